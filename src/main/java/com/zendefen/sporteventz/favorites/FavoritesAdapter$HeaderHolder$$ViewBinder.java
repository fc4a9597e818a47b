/*
 * Fills a HeaderHolder's sport name field from its row view and clears it on unbind;
 * ButterKnife.bind in the holder's constructor is what runs this.
 */
package com.zendefen.sporteventz.favorites;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zendefen.sporteventz.R;

public class FavoritesAdapter$HeaderHolder$$ViewBinder implements ViewBinder<FavoritesAdapter.HeaderHolder> {
    public FavoritesAdapter$HeaderHolder$$ViewBinder() {
    }

    public void bind(Finder finder, FavoritesAdapter.HeaderHolder target, Object source) {
        // findRequiredView fails with an error naming the field if the layout lacks tvSportName;
        // castView reports a wrong widget type the same way.
        target.sportName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvSportName, "field \'sportName\'"), R.id.tvSportName, "field \'sportName\'");
    }

    public void unbind(FavoritesAdapter.HeaderHolder target) {
        // Dropping the reference lets the holder outlive its view without keeping it.
        target.sportName = null;
    }
}
