/*
 * Supplies two grouping keys per row and builds and fills the views drawn for them.
 * DoubleHeaderDecoration compares neighbouring rows' ids to find where groups start, and binds
 * each header view once, from the first position it meets with that id.
 */
package com.zendefen.sporteventz.third_party.header_decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter with two levels of groups: headers above sub-headers. A new header group always
 * starts a new sub-header group.
 */
public interface DoubleHeaderAdapter {
    long getHeaderId(int position);

    long getSubHeaderId(int position);

    RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    RecyclerView.ViewHolder createSubHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    void bindSubHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
}
