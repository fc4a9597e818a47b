/*
 * Holds the three text views of one sport row; the constructor binds them through ButterKnife so
 * the adapter can fill them right after creating the holder.
 */
package com.zendefen.sporteventz.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * ViewHolder for sport items in MenuFragment
 */
class SportViewHolder
        extends RecyclerView.ViewHolder{

    @Bind(R.id.menu_list_item_title)
    public TextView         sportName;

    @Bind(R.id.menu_list_item_number_of_matches)
    public TextView         tvNumberOfMatches;

    @Bind(R.id.menu_list_item_filtered_number_of_matches)
    public TextView         tvFilteredNumberOfMatches;

    public SportViewHolder(View itemView) {
        super(itemView);
        // Binding runs once per holder, and RecyclerView reuses these same views whenever it binds
        // the holder to a new position.
        ButterKnife.bind(this, itemView);
    }
}
