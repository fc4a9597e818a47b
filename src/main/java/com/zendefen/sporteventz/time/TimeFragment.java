/*
 * Fragment that shows a day's matches in a RecyclerView with sticky headers and pull-to-refresh,
 * acting as the TimeView for a TimePresenter. Matches come either as a JSON array in the
 * arguments, parsed in onCreate, or later through showMatches. setupRecyclerView wraps the parsed
 * list in a TimeAdapter and a StickyHeaderDecoration. Filtering, sorting and showMatches all reach
 * the adapter through recyclerView and clear the decoration's header cache afterwards, so they
 * need setupRecyclerView to have run first. After new data or a new sort order, the list scrolls
 * to the first match that has not been running for two hours.
 */
package com.zendefen.sporteventz.time;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.MainView;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.base.BaseDecorationFragment;
import com.zendefen.sporteventz.helpers.DateFormatter;
import com.zendefen.sporteventz.helpers.ItemClickSupport;
import com.zendefen.sporteventz.matchDetail.MatchDetailActivity;
import com.zendefen.sporteventz.models.Match;
import com.zendefen.sporteventz.network.SportManager;
import com.zendefen.sporteventz.third_party.header_decoration.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeFragment extends BaseDecorationFragment implements SwipeRefreshLayout.OnRefreshListener, TimeView {
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tvNoMatches)
    TextView tvNoMatches;

    /**
     * Created in onCreateView if missing and unregistered in onDetach.
     */
    public TimePresenter presenter;
    private List matches = new ArrayList();
    private StickyHeaderDecoration headerDecoration;
    /**
     * Read only in onCreateView, so setSwipeEnabled has effect only when called before the view is
     * created.
     */
    private boolean swipeEnabled = true;
    Handler handler = new Handler();

    /**
     * The JSON string is stored under "MATCHES" and parsed back in onCreate.
     */
    public static TimeFragment newInstance(String matchesJSon) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCHES", matchesJSon);
        TimeFragment tf = new TimeFragment();
        tf.setArguments(bundle);
        return tf;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        if (getArguments() != null) {
            String matchesJSon = getArguments().getString("MATCHES");
            if (matchesJSon != null) {
                try {
                    JSONArray jsonMatches = new JSONArray(matchesJSon);

                    // Entries are read with optJSONObject, so a non-object entry does not throw
                    // here. If the string is not a valid array, the stack trace is printed and
                    // matches stays empty.
                    for (int i = 0; i < jsonMatches.length(); i++) {
                        JSONObject jsonMatch = jsonMatches.optJSONObject(i);
                        matches.add(new Match(jsonMatch));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Only a fragment created without arguments takes part in the options menu.
            setHasOptionsMenu(true);
        }
    }

    public void setSwipeEnabled(boolean enable) {
        swipeEnabled = enable;
    }

    @Override
    public void onDetach() {
        presenter.unregister();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TimeAdapter) recyclerView.getAdapter()).resetFilter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = new TimePresenter(this);
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(swipeEnabled);
        return v;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && recyclerView != null) {
            TimeAdapter adapter = (TimeAdapter) recyclerView.getAdapter();
            adapter.resetFilter();
        }
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        final TimeAdapter timeAdapter = new TimeAdapter(getActivity(), matches);
        headerDecoration = new StickyHeaderDecoration(timeAdapter);

        recyclerView.setAdapter(timeAdapter);
        recyclerView.addItemDecoration(headerDecoration);

        ItemClickSupport.attach(recyclerView).setOnItemClickListener(new MatchClickListener(this, timeAdapter));
    }

    /**
     * A non-empty query is lowercased because TimeAdapter.filter compares against lowercased
     * fields.
     */
    public void filterMatches(String query) {
        if (query.length() > 0) {
            ((TimeAdapter) recyclerView.getAdapter()).filter(query.toLowerCase());
        } else {
            ((TimeAdapter) recyclerView.getAdapter()).resetFilter();
        }
        // The group of each position may have changed, so cached header views are discarded.
        headerDecoration.clearHeaderCache();
    }

    public void setSortOrder(MatchSort sortOrder) {
        ((TimeAdapter) recyclerView.getAdapter()).setSortOrder(sortOrder);
        headerDecoration.clearHeaderCache();

        // Scrolls to the count of finished matches, which is 0 unless the list is sorted by time
        // and shows today.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            recyclerView.getLayoutManager().scrollToPosition(((TimeAdapter) recyclerView.getAdapter()).countFinishedMatches());
        }
    }

    @Override
    public void showMatches(List matches) {
        // The text view is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        tvNoMatches.setVisibility(matches.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        if (matches.size() == 0) {
            // The message is built from two string resources, the activity's toolbar title and the
            // saved date formatted by DateFormatter.
            tvNoMatches.setText(App.getAppContext().getString(R.string.there_are_no) +
                    " " + ((MainView) getActivity()).getToolbarTitle() +
                    " " + App.getAppContext().getString(R.string.live_matches_for) +
                    " " + DateFormatter.formatIsoDate(SportManager.getSavedDate()));
        }
        headerDecoration.clearHeaderCache();
        ((TimeAdapter) recyclerView.getAdapter()).setMatches(matches);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int position = ((TimeAdapter) recyclerView.getAdapter()).countFinishedMatches();
            recyclerView.getLayoutManager().scrollToPosition(position);
            // One second after the jump, the list is scrolled by one pixel through ScrollNudge.
            handler.postDelayed(scrollRunnable, 1000);
        }
    }

    /**
     * Created once with the fragment, so repeated showMatches calls post the same runnable.
     */
    private Runnable scrollRunnable = new ScrollNudge(this);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.action_delete);
        // The delete action from the shared menu is hidden for this screen.
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showLoading() {
        // Checking first avoids setting the refreshing state again while it is already shown.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void refreshFavorites() {
        // Rebinding every row re-reads each star from FavoriteManager.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refreshable_recycler;
    }

    @Override
    protected int getSectionColor() {
        return R.color.sectionColor;
    }

    @Override
    public void onRefresh() {
        ((MainView) getActivity()).refreshContent();
    }

    static class MatchClickListener implements ItemClickSupport.OnItemClickListener {
        final TimeFragment fragment;
        final TimeAdapter timeAdapter;

        MatchClickListener(TimeFragment fragment, TimeAdapter timeAdapter) {
            this.fragment = fragment;
            this.timeAdapter = timeAdapter;
        }

        /**
         * The match is taken through getMatch, which uses the adapter's current order, and its
         * JSON is passed as a string extra to MatchDetailActivity.
         */
        public void onItemClick(RecyclerView parent, int position, View view) {
            Intent i = new Intent(this.fragment.getContext(), MatchDetailActivity.class);
            i.putExtra("EXTRA_JSON_MATCH_DETAIL", this.timeAdapter.getMatch(position).getJsonObject().toString());
            this.fragment.getContext().startActivity(i);
        }
    }

    static class ScrollNudge implements Runnable {
        final TimeFragment fragment;

        ScrollNudge(TimeFragment fragment) {
            this.fragment = fragment;
        }

        public void run() {
            // Moves the list down by one pixel.
            this.fragment.recyclerView.scrollBy(0, 1);
        }
    }
}
