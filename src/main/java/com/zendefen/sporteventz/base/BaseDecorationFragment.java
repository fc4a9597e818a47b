/*
 * Base for the list tabs: subclasses supply the layout and the adapter setup, and they may
 * override the divider colour or switch the divider off. All the work happens in onCreateView, so
 * the list exists only while the fragment has a view.
 */
package com.zendefen.sporteventz.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.third_party.header_decoration.DividerDecoration;

/**
 * A fragment around one vertical list: it inflates getLayoutResId, binds the list, adds a divider
 * in getSectionColor unless getDecorationOffset is 0, and hands the list to setupRecyclerView.
 */
public abstract class BaseDecorationFragment extends Fragment {
    @Bind(R.id.list)
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding has to come before the list is touched, because recyclerView stays null until
        // this call.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (getDecorationOffset() != 0) {
            recyclerView.addItemDecoration(new DividerDecoration.Builder(getActivity())
                    .setHeight(R.dimen.default_divider_height)
                    .setColorResource(getSectionColor())
                    .build());
        }
        // Called last so that subclasses get a list that already has its layout manager and
        // divider.
        setupRecyclerView(recyclerView);
        return view;
    }

    protected abstract void setupRecyclerView(RecyclerView recyclerView);

    protected abstract int getLayoutResId();

    protected int getSectionColor() {
        return R.color.sectionColor;
    }

    /**
     * Any non-zero value keeps the divider; a subclass that returns 0 gets a plain list.
     */
    protected int getDecorationOffset() {
        return 1;
    }
}
