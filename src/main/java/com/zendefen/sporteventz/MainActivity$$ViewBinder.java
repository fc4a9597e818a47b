/*
 * Wires MainActivity's banner: bind looks up adView in the given source and casts it into mAdView,
 * and throws with the quoted field name if the view is absent. unbind clears the field so the
 * activity stops holding the view.
 */
package com.zendefen.sporteventz;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

/**
 * Binds the banner ad view; activity_main must contain adView.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
        target.mAdView = (AdView) finder.castView(view, R.id.adView, "field 'mAdView'");
    }

    @Override
    public void unbind(T target) {
        target.mAdView = null;
    }
}
