/*
 * Connects the detail screen's seven views to its fields: the list, the header title, the flag,
 * the two team names, the start time and the ad view. Each view is looked up by id in the source,
 * cast to the field's type and assigned, and unbind sets them all back to null.
 */
package com.zendefen.sporteventz.matchDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;
import com.google.android.gms.ads.AdView;

public class MatchDetailActivity$$ViewBinder implements ButterKnife.ViewBinder<MatchDetailActivity> {
    @Override
    public void bind(ButterKnife.Finder finder, MatchDetailActivity target, Object source) {
        // The list uses the generic id list, and the quoted text names the field in the error
        // raised if that view is missing.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'");
        target.tvHeaderTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'"), R.id.tvHeaderTitle, "field 'tvHeaderTitle'");
        target.ivFlagHeader = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivFlagHeader, "field 'ivFlagHeader'"), R.id.ivFlagHeader, "field 'ivFlagHeader'");
        target.tvTeamOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTeamOne, "field 'tvTeamOne'"), R.id.tvTeamOne, "field 'tvTeamOne'");
        target.tvTeamTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTeamTwo, "field 'tvTeamTwo'"), R.id.tvTeamTwo, "field 'tvTeamTwo'");
        target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
        // The ad view is bound like the others, so updateAdVisibility can use it right after
        // ButterKnife.bind in onCreate.
        target.mAdView = (AdView) finder.castView((View) finder.findRequiredView(source, R.id.adView, "field 'mAdView'"), R.id.adView, "field 'mAdView'");
    }

    /**
     * After unbind none of these fields may be used until bind runs again.
     */
    @Override
    public void unbind(MatchDetailActivity target) {
        target.recyclerView = null;
        target.tvHeaderTitle = null;
        target.ivFlagHeader = null;
        target.tvTeamOne = null;
        target.tvTeamTwo = null;
        target.tvStartTime = null;
        target.mAdView = null;
    }
}
