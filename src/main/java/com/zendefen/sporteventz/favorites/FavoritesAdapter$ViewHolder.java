package com.zendefen.sporteventz.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * Row for one favourite match. The favourite icon removes the match when tapped.
 */
public class FavoritesAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final FavoritesAdapter adapter;
    @Bind(R.id.tvTeamOne)
    public TextView tvTeamOne;
    @Bind(R.id.tvTeamTwo)
    public TextView tvTeamTwo;
    @Bind(R.id.tvStartTime)
    public TextView tvStartTime;
    @Bind(R.id.tvStartDate)
    public TextView tvStartDate;
    @Bind(R.id.ivIsLocked)
    public ImageView ivIsLocked;
    @Bind(R.id.ivIsFavorite)
    public ImageView ivIsFavorite;

    public FavoritesAdapter$ViewHolder(FavoritesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        // The listener must be set after binding, because ivIsFavorite is null until then.
        this.ivIsFavorite.setOnClickListener(new FavoritesAdapter$ViewHolder$1(this, adapter));
    }
}
