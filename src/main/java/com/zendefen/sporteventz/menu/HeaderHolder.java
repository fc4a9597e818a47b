/*
 * Holds the title text view of one sticky section header, which the categories adapter fills with
 * the section label.
 */
package com.zendefen.sporteventz.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendefen.sporteventz.R;

/**
 * ViewHolder for headers in MenuFragment
 */
class HeaderHolder
        extends RecyclerView.ViewHolder{

    public TextView         title;

    public HeaderHolder(View headerView) {
        super(headerView);
        // If the header layout lacks this id, findViewById returns null and title stays null.
        this.title = (TextView) headerView.findViewById(R.id.menu_header_title);
    }
}
