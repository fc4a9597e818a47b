/*
 * Binds the six widgets of a favorite row, four text views and two images, into a
 * FavoritesAdapter.ViewHolder, and clears them all on unbind. ButterKnife.bind in the holder's
 * constructor runs bind, so every field is set before that constructor attaches the remove
 * listener to ivIsFavorite.
 */
package com.zendefen.sporteventz.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zendefen.sporteventz.R;

public class FavoritesAdapter$ViewHolder$$ViewBinder implements ViewBinder<FavoritesAdapter.ViewHolder> {
    public FavoritesAdapter$ViewHolder$$ViewBinder() {
    }

    public void bind(Finder finder, FavoritesAdapter.ViewHolder target, Object source) {
        // Every lookup goes through findRequiredView, so favorite_list_item has to contain all six
        // ids. The first absent id stops binding with an error naming its field, and castView does
        // the same for a view of the wrong type.
        target.tvTeamOne = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTeamOne, "field \'tvTeamOne\'"), R.id.tvTeamOne, "field \'tvTeamOne\'");
        target.tvTeamTwo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTeamTwo, "field \'tvTeamTwo\'"), R.id.tvTeamTwo, "field \'tvTeamTwo\'");
        target.tvStartTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvStartTime, "field \'tvStartTime\'"), R.id.tvStartTime, "field \'tvStartTime\'");
        target.tvStartDate = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvStartDate, "field \'tvStartDate\'"), R.id.tvStartDate, "field \'tvStartDate\'");
        target.ivIsLocked = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivIsLocked, "field \'ivIsLocked\'"), R.id.ivIsLocked, "field \'ivIsLocked\'");
        target.ivIsFavorite = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivIsFavorite, "field \'ivIsFavorite\'"), R.id.ivIsFavorite, "field \'ivIsFavorite\'");
    }

    public void unbind(FavoritesAdapter.ViewHolder target) {
        // Nulls each field set in bind, so the holder no longer refers to the row's views.
        target.tvTeamOne = null;
        target.tvTeamTwo = null;
        target.tvStartTime = null;
        target.tvStartDate = null;
        target.ivIsLocked = null;
        target.ivIsFavorite = null;
    }
}
