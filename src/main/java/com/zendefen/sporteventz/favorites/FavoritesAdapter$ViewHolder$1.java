package com.zendefen.sporteventz.favorites;

import android.view.View;

/**
 * Handles taps on the favourite icon by removing that match from favourites.
 */
class FavoritesAdapter$ViewHolder$1 implements View.OnClickListener {
    final FavoritesAdapter$ViewHolder holder;
    final FavoritesAdapter adapter;

    FavoritesAdapter$ViewHolder$1(FavoritesAdapter$ViewHolder holder, FavoritesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The teams label goes in as the title that removeFavorite reports.
        FavoriteManager.getInstance(v.getContext()).removeFavorite(this.holder.adapter.getMatch(this.holder.getAdapterPosition()).getId(), this.holder.adapter.getMatch(this.holder.getAdapterPosition()).getIdKey(), this.holder.adapter.getMatch(this.holder.getAdapterPosition()).getTeamsLabel());
    }
}
