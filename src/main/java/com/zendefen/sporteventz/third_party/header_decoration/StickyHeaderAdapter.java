/*
 * Gives each row a group id and builds and fills that group's header view; the type parameter
 * carries one holder type from create to bind.
 */
package com.zendefen.sporteventz.third_party.header_decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose rows fall into groups; consecutive rows with the same header id share one
 * header.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
