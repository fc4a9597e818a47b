package com.zendefen.sporteventz.matchDetail;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.zendefen.sporteventz.R;

/**
 * Parent ViewHolder for the layout R.layout.match_detail_list_parent_item.
 */
public class ChannelParentViewHolder extends ParentViewHolder {

    /* setRotation() is only available from Honeycomb on */
    private static final boolean rotationSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /* Views bound by Butterknife. */
    @Bind(R.id.tvDetailChannelTitle)
    public TextView tvChannelName;
    @Bind(R.id.ivDetailDropDownArrow)
    public ImageView ivDropDownArrow;
    @Bind(R.id.ivDetailIsLocked)
    public ImageView ivIsLocked;

    /**
     * Binds the annotated fields through the generated ChannelParentViewHolder$$ViewBinder, so the
     * layout must contain all three ids.
     */
    public ChannelParentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /* Rotates the drop-down arrow to reflect the expanded state. The @SuppressLint is safe because
     * #setRotation() is only called when rotationSupported is true.
     */
    @SuppressLint("NewApi")
    @Override
    public void onExpansionToggled(boolean expanded) {
        // The superclass call runs first. The arrow then shows 180 degrees when expanded and 0
        // when collapsed, and below Honeycomb it is never rotated. The argument is the state
        // before the toggle, so the new state is read from isExpanded.
        super.onExpansionToggled(expanded);
        if (!rotationSupported) {
            return;
        }
        if (isExpanded()) {
            ivDropDownArrow.setRotation(180f);
        } else {
            ivDropDownArrow.setRotation(0f);
        }
    }
}
