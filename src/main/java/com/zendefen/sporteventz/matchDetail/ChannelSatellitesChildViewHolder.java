/*
 * Holds a child row of the channel list and exposes its horizontal scroll view and the
 * LinearLayout that SatellitesAdapter fills with satellite columns.
 */
package com.zendefen.sporteventz.matchDetail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.zendefen.sporteventz.R;

/**
 * Child ViewHolder for the layout R.layout.match_detail_list_child_item.
 */
public class ChannelSatellitesChildViewHolder extends ChildViewHolder {

    @Bind(R.id.hsvHorizontalScrollView)
    public HorizontalScrollView hsv;
    @Bind(R.id.llChildColumnHolder)
    public LinearLayout llChildHolder;

    public ChannelSatellitesChildViewHolder(View itemView) {
        super(itemView);
        // Binding right after super fills both fields before any bind call can reach them.
        ButterKnife.bind(this, itemView);
    }

}
