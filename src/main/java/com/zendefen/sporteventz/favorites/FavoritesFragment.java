/*
 * Shows the user's favorite matches in a sectioned list and lets the user clear them all. The
 * presenter loads favorites from setupRecyclerView and pushes each new list back through
 * showFavorites. showFavorites swaps the adapter's data and refreshes the delete menu item. The
 * favorites field holds the list last shown, and confirmDelete reads it to build the ids it hands
 * back to the presenter. The delete item's state is set in both onCreateOptionsMenu and
 * showFavorites, because either may run first.
 */
package com.zendefen.sporteventz.favorites;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.base.BaseDecorationFragment;
import com.zendefen.sporteventz.helpers.ItemClickSupport;
import com.zendefen.sporteventz.matchDetail.MatchDetailActivity;
import com.zendefen.sporteventz.models.Match;
import com.zendefen.sporteventz.third_party.header_decoration.DoubleHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends BaseDecorationFragment implements FavoritesView {
    public FavoritesPresenter presenter;
    /**
     * Null until onCreateOptionsMenu runs, which is why showFavorites checks it before touching
     * it.
     */
    MenuItem deleteMenuItem;
    /**
     * Starts empty so the adapter and the menu have a list before the first load; showFavorites
     * replaces it as a whole.
     */
    List favorites = new ArrayList<>();
    private DoubleHeaderDecoration headerDecoration;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment and the delete item is
        // never looked up.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupRecyclerView calls presenter.loadFavorites, so the presenter is created before the
        // base view setup runs. Only the first view creation makes it; onDetach unregisters it.
        if (presenter == null) {
            presenter = new FavoritesPresenter(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        presenter.unregister();
        super.onDetach();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // The adapter starts with the current favorites list; loadFavorites below replaces it
        // through showFavorites.
        final FavoritesAdapter adapter = new FavoritesAdapter(getActivity(), favorites);
        headerDecoration = new DoubleHeaderDecoration(adapter);

        this.setHasOptionsMenu(true);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(headerDecoration);

        // Runs after setAdapter and after headerDecoration is assigned, because loadFavorites
        // calls showFavorites directly and that method reads both.
        presenter.loadFavorites();

        ItemClickSupport.attach(recyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int position, View v) {
                        Intent startMatchDetailIntent = new Intent(getContext(), MatchDetailActivity.class);
                        // Passes the clicked match as JSON text; the position is the holder's
                        // adapter position at click time.
                        startMatchDetailIntent.putExtra("EXTRA_JSON_MATCH_DETAIL", adapter.getMatch(position).getJsonObject().toString());
                        getContext().startActivity(startMatchDetailIntent);
                    }
                });
    }

    @Override
    protected int getSectionColor() {
        return R.color.sectionColor;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shared_recycler;
    }


    @Override
    public void showFavorites(List matches) {
        if (deleteMenuItem != null) {
            // With an empty list the item is disabled and its icon dimmed to alpha 130 of 255;
            // otherwise it is enabled and fully opaque.
            deleteMenuItem.setEnabled(matches.size() > 0);
            deleteMenuItem.getIcon().setAlpha(matches.size() > 0 ? 255 : 130);
        }

        favorites = matches;

        // Cached headers were computed for the old list, so they are cleared before the adapter
        // gets the new one.
        headerDecoration.clearHeaderCache();
        ((FavoritesAdapter) recyclerView.getAdapter()).replaceMatches(matches);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            confirmDelete();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    private void confirmDelete() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Collects the id of every match currently shown, so the presenter is
                        // asked to clear all of them; the list on screen changes only when
                        // showFavorites is called again.
                        List ids = new ArrayList();
                        for(Match match: (List<Match>) favorites) {
                            ids.add(match.getId());
                        }
                        presenter.saveFavorites(ids);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(App.getAppContext().getResources().getString(R.string.delete_favorites_question)).setPositiveButton(App.getAppContext().getResources().getString(R.string.yes), dialogClickListener)
                .setNegativeButton(App.getAppContext().getResources().getString(R.string.no), dialogClickListener).show();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        deleteMenuItem = menu.findItem(R.id.action_delete);
        deleteMenuItem.setEnabled(favorites.size() > 0);
        deleteMenuItem.getIcon().setAlpha(favorites.size() > 0 ? 255 : 130);

        // Hides the search and date-select items while this fragment's menu is shown.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_dateselect).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
