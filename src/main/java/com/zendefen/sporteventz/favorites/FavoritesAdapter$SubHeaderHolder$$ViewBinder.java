/*
 * Looks up the sub-header's title text and flag image in its row view, writes them into a
 * SubHeaderHolder, and nulls both on unbind; ButterKnife.bind in the holder's constructor invokes
 * it.
 */
package com.zendefen.sporteventz.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zendefen.sporteventz.R;

public class FavoritesAdapter$SubHeaderHolder$$ViewBinder implements ViewBinder<FavoritesAdapter.SubHeaderHolder> {
    public FavoritesAdapter$SubHeaderHolder$$ViewBinder() {
    }

    public void bind(Finder finder, FavoritesAdapter.SubHeaderHolder target, Object source) {
        // Each lookup is required: a missing id, or a view of another type, stops binding with an
        // error that quotes the field name given here.
        target.tvHeaderTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvHeaderTitle, "field \'tvHeaderTitle\'"), R.id.tvHeaderTitle, "field \'tvHeaderTitle\'");
        target.ivFlagHeader = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivFlagHeader, "field \'ivFlagHeader\'"), R.id.ivFlagHeader, "field \'ivFlagHeader\'");
    }

    public void unbind(FavoritesAdapter.SubHeaderHolder target) {
        // Cleared together so no half-bound holder keeps a view after unbind.
        target.tvHeaderTitle = null;
        target.ivFlagHeader = null;
    }
}
