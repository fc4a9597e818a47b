/*
 * Fills the fragment's recyclerView field from the inflated layout when ButterKnife.bind runs in
 * onCreateView, and fails with the quoted field name if R.id.list is missing; unbind clears the
 * field again.
 */
package com.zendefen.sporteventz.base;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * Binds the list every BaseDecorationFragment layout holds under R.id.list.
 */
public class BaseDecorationFragment$$ViewBinder<T extends BaseDecorationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
