package com.zendefen.sporteventz.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * Header row showing the sport name. The field is filled by ButterKnife.bind in the constructor.
 */
public class FavoritesAdapter$HeaderHolder extends RecyclerView.ViewHolder {
    final FavoritesAdapter adapter;
    @Bind(R.id.tvSportName)
    public TextView sportName;

    public FavoritesAdapter$HeaderHolder(FavoritesAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}
