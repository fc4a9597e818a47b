/*
 * Looks up the three views of a channel header row in the source by resource id, casts each one to
 * its field's type and assigns it to the holder's public fields. unbind sets the same fields back
 * to null. The quoted field name is the description used in the error raised when a required view
 * is missing.
 */
package com.zendefen.sporteventz.matchDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

public class ChannelParentViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ChannelParentViewHolder> {
    @Override
    public void bind(ButterKnife.Finder finder, ChannelParentViewHolder target, Object source) {
        target.tvChannelName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDetailChannelTitle, "field 'tvChannelName'"), R.id.tvDetailChannelTitle, "field 'tvChannelName'");
        target.ivDropDownArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivDetailDropDownArrow, "field 'ivDropDownArrow'"), R.id.ivDetailDropDownArrow, "field 'ivDropDownArrow'");
        target.ivIsLocked = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivDetailIsLocked, "field 'ivIsLocked'"), R.id.ivDetailIsLocked, "field 'ivIsLocked'");
    }

    @Override
    public void unbind(ChannelParentViewHolder target) {
        target.tvChannelName = null;
        target.ivDropDownArrow = null;
        target.ivIsLocked = null;
    }
}
