/*
 * Sizes and places the decorations' header views without a parent layout pass, then paints them at
 * a chosen top. measure must run before draw, since a view that was never laid out has zero size.
 */
package com.zendefen.sporteventz.third_party.header_decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures and draws the header views of the decorations, which never join the view hierarchy.
 */
final class HeaderViews {
    private HeaderViews() {
    }

    static void measure(RecyclerView parent, View header) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Width is fixed to the list's; height is UNSPECIFIED so a WRAP_CONTENT header takes its
        // full natural height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Without layout params the header fills the width inside the horizontal padding and wraps
        // its content in height.
        int width = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width);
        int height = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
        header.measure(width, height);
        // Laid out at the origin; draw moves the canvas instead of the view.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    static void draw(Canvas canvas, RecyclerView parent, View header, int top) {
        // save and restore keep the translation from shifting whatever is drawn after the header.
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }
}
