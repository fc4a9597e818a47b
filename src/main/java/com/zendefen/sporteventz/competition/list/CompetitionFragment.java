/*
 * Groups the fetched matches into competitions by their subtitle. NetworkService posts
 * MatchesFetchedEvent as a sticky event, so onEvent receives it as soon as the fragment registers
 * in onCreate and again after every later fetch. Each delivery rebuilds the adapter's two parallel
 * lists from scratch. A tap on row i sends names[i] and matches[i] to CompetitionMatchesActivity,
 * so the two lists must keep the same length and order.
 */
package com.zendefen.sporteventz.competition.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.base.BaseDecorationFragment;
import com.zendefen.sporteventz.competition.detail.CompetitionMatchesActivity;
import com.zendefen.sporteventz.events.MatchesFetchedEvent;
import com.zendefen.sporteventz.helpers.ItemClickSupport;
import com.zendefen.sporteventz.models.Match;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * Lists the competitions of the last fetched matches, in alphabetical order, each with its number
 * of matches; a tap opens that competition's matches.
 */
public class CompetitionFragment extends BaseDecorationFragment {
    private final CompetitionAdapter adapter = new CompetitionAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registering in onCreate rather than onCreateView means the sticky list fills the adapter
        // even before the view exists; the adapter is a field, so it is already there to receive
        // the data.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Deleting belongs to the favorites tab.
        menu.findItem(R.id.action_delete).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; if the fragment stayed registered, the bus
        // would keep delivering events to it and keep it reachable.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The default thread mode delivers on the posting thread. NetworkService posts from Volley's
     * response callback on the main thread, so updating the adapter here is allowed.
     */
    @Subscribe(sticky = true)
    public void onEvent(MatchesFetchedEvent event) {
        // Case-insensitive keys sort the names alphabetically, ignoring case, and merge spellings
        // that differ only in case under the first one seen. A null subtitle throws, because this
        // comparator can't take null. Example: the subtitles Ligue 1, bundesliga, LIGUE 1 give the
        // names [bundesliga, Ligue 1] with counts 1 and 2.
        Map<String, JSONArray> competitions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Match match : (List<Match>) event.matches) {
            if (!competitions.containsKey(match.getSubtitle())) {
                competitions.put(match.getSubtitle(), new JSONArray());
            }
            competitions.get(match.getSubtitle()).put(match.getJsonObject());
        }
        // keySet and values of the same TreeMap iterate in the same order, which keeps names and
        // matches aligned by index.
        adapter.names = new ArrayList<>(competitions.keySet());
        adapter.matches = new ArrayList<>(competitions.values());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        ItemClickSupport.attach(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                Intent intent = new Intent(getContext(), CompetitionMatchesActivity.class);
                intent.putExtra(CompetitionMatchesActivity.EXTRA_TITLE, adapter.names.get(position));
                intent.putExtra(CompetitionMatchesActivity.EXTRA_MATCHES, adapter.matches.get(position).toString());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shared_recycler;
    }

    static class CompetitionAdapter extends RecyclerView.Adapter<CompetitionAdapter.ViewHolder> {
        List<String> names = new ArrayList<>();
        List<JSONArray> matches = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.competition_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.name.setText(names.get(position));
            // The count is the length of that competition's JSON array, which is how many fetched
            // matches it groups.
            holder.count.setText(Integer.toString(matches.get(position).length()));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView count;

            ViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.tvCompetitionName);
                count = (TextView) view.findViewById(R.id.tvCompetitionCount);
            }
        }
    }
}
