/*
 * Leaves a header-sized gap above each group's first row and paints header views there, the first
 * visible row's header pinned under the top padding until the next group's header pushes it up.
 * Header views come from a cache keyed by header id: each is created, bound and measured once for
 * the first position that needs it and kept until clearHeaderCache.
 */
package com.zendefen.sporteventz.third_party.header_decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first row of each group and keeps the current group's header stuck to
 * the top of the list; the next group's header pushes it out.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    /**
     * Rows in separate groups that share an id share this one view.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the header views built so far; call it whenever the rows or their groups change.
     */
    public void clearHeaderCache() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            // The offset is assigned, not added, so it replaces any top offset set before this
            // decoration.
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Apart from the first visible child, only rows that start a group draw their header.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            // With paddingTop 0 and a 40-high header, a first row at top -10 puts the header at
            // -50, raised to 0; if the next group's header starts at 30, top becomes min(0, 30 -
            // 40) = -10, so it slides up by the overlap.
            if (i == 0) {
                top = Math.max(parent.getPaddingTop(), top);
                int next = nextGroupTop(parent, adapter.getHeaderId(position));
                top = Math.min(top, next - header.getHeight());
            }
            HeaderViews.draw(canvas, parent, header, top);
        }
    }

    private int nextGroupTop(RecyclerView parent, long headerId) {
        // Index 0 is skipped as the row whose header is pinned; the first later child with another
        // id marks where the next header begins.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId) {
                return child.getTop() - getHeader(parent, position).getHeight();
            }
        }
        // No other group on screen, so the min step keeps the pinned header where the max step put
        // it.
        return Integer.MAX_VALUE;
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            HeaderViews.measure(parent, holder.itemView);
            headerCache.put(id, holder);
        }
        return holder.itemView;
    }
}
