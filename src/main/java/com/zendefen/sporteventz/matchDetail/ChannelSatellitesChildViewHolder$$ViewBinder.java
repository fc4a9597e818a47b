/*
 * Binds a satellites child row by finding the horizontal scroll view and the column-holding
 * LinearLayout in the source by id, casting them and storing them on the holder; unbind clears
 * both fields. Both lookups are required, so a layout that lacks either id fails at bind time
 * rather than leaving a field null.
 */
package com.zendefen.sporteventz.matchDetail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

public class ChannelSatellitesChildViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ChannelSatellitesChildViewHolder> {
    @Override
    public void bind(ButterKnife.Finder finder, ChannelSatellitesChildViewHolder target, Object source) {
        target.hsv = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsvHorizontalScrollView, "field 'hsv'"), R.id.hsvHorizontalScrollView, "field 'hsv'");
        target.llChildHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llChildColumnHolder, "field 'llChildHolder'"), R.id.llChildColumnHolder, "field 'llChildHolder'");
    }

    @Override
    public void unbind(ChannelSatellitesChildViewHolder target) {
        target.hsv = null;
        target.llChildHolder = null;
    }
}
