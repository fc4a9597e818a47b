/*
 * Adapts a list of Channel parents to an expandable RecyclerView. Each channel row shows its name
 * and a lock icon, and its expanded child shows that channel's satellites as a table. The library
 * calls the four overrides, which pass to public create and bind methods that cast to the concrete
 * holders and models, so parents must be Channel objects and child objects must be a List of
 * Satellite. The table is rebuilt in code on each bind as one vertical column per satellite field,
 * with one text row per satellite in each column.
 */
package com.zendefen.sporteventz.matchDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.models.Channel;
import com.zendefen.sporteventz.models.Satellite;

import java.util.List;

public class SatellitesAdapter extends ExpandableRecyclerAdapter {

    /**
     * Created from the constructor's context and also used as the Context for every view built in
     * code.
     */
    private LayoutInflater inflater;

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return createChannelParentViewHolder(parentViewGroup);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int position, Object childObject) {
        // The cast holds because onCreateChildViewHolder only returns
        // ChannelSatellitesChildViewHolder, and the parent cast holds for the same reason.
        bindSatelliteChildViewHolder( (ChannelSatellitesChildViewHolder) childViewHolder, position, childObject);
    }

    @Override
    public void onBindParentViewHolder(ParentViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        bindChannelParentViewHolder( (ChannelParentViewHolder) parentViewHolder, position, parentListItem );
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        return createSatellitesChildViewHolder(childViewGroup);
    }

    /**
     * @param parentList List of all parents to be displayed in the RecyclerView that this adapter is linked to
     */
    public SatellitesAdapter(Context context, List parentList) {
        super(parentList);
        inflater = LayoutInflater.from(context);
    }

    public ChannelParentViewHolder createChannelParentViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View channelView = inflater.inflate(R.layout.match_detail_list_parent_item, parent, false);
        return new ChannelParentViewHolder(channelView);
    }

    public ChannelSatellitesChildViewHolder createSatellitesChildViewHolder(ViewGroup parent) {
        View satellitesView = inflater.inflate(R.layout.match_detail_list_child_item, parent, false);
        return new ChannelSatellitesChildViewHolder(satellitesView);
    }

    public void bindChannelParentViewHolder(ChannelParentViewHolder channelParentViewHolder, int position, ParentListItem parentListItem) {
        Channel channel = (Channel) parentListItem;
        channelParentViewHolder.tvChannelName.setText(channel.getName());

        // Shows ic_lock_off when hasFreeSatellite returns true and ic_lock_on otherwise, with both
        // drawables taken from the application context.
        channelParentViewHolder.ivIsLocked.setImageDrawable(channel.hasFreeSatellite() ? ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_lock_off) :
                                                                                         ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_lock_on));

    }

    public void bindSatelliteChildViewHolder(ChannelSatellitesChildViewHolder childViewHolder, int position, Object childObject) {
        float scale = inflater.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5 the row height
        // is 32*1.5+0.5=48.5, so 48 px, the margin is 36 px and the separator is 1.5+0.5=2 px.
        int headerRowHeight = (int) (32 * scale + 0.5f); // Convert the dps to pixels, based on density scale
        int columnMarginRight = (int) (24 * scale + 0.5f); // Convert the dps to pixels, based on density scale
        int separatorHeight = (int) (1 * scale + 0.5f); // Convert the dps to pixels, based on density scale

        List<Satellite> satellites = (List<Satellite>) childObject;
        // Holders are recycled, so the previous child's columns are removed first, or they would
        // pile up.
        childViewHolder.llChildHolder.removeAllViews();

        View v2 = new View(inflater.getContext());
        // Index i picks which satellite field this column shows, so the columns run left to right
        // in field order.
        for ( int i = 0 ; i < Satellite.getFieldCount() ; i++){

            LinearLayout column = new LinearLayout(inflater.getContext());
            column.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            column.setOrientation(LinearLayout.VERTICAL);


            // Each satellite adds one text row and one separator, so at density 1.5 a column for
            // three satellites is 3*(48+2)=150 px tall. An empty list still adds empty columns.
            for (Satellite satellite : satellites) {
                TextView textView = new TextView(inflater.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerRowHeight);
                params.setMargins(0,0,columnMarginRight,0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                // The text colour marks the satellite as free or not, using one fixed colour for
                // each case.
                textView.setTextColor( Color.parseColor( satellite.isFree() ? "#78ac3e" : "#e9573f" ));
                textView.setText(satellite.getField(i));
                column.addView(textView, params);

                View v = new View(inflater.getContext());
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, separatorHeight));
                v.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.separatorSettingsColor ));
                column.addView(v);
            }
            childViewHolder.llChildHolder.addView(column);
        }


    }

}
