package com.zendefen.sporteventz.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * Sub-header row with a title and a flag image. Both fields are null until ButterKnife.bind runs.
 */
public class FavoritesAdapter$SubHeaderHolder extends RecyclerView.ViewHolder {
    final FavoritesAdapter adapter;
    @Bind(R.id.tvHeaderTitle)
    public TextView tvHeaderTitle;
    @Bind(R.id.ivFlagHeader)
    public ImageView ivFlagHeader;

    public FavoritesAdapter$SubHeaderHolder(FavoritesAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}
