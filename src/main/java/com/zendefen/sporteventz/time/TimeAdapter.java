/*
 * RecyclerView adapter that lists matches under sticky headers and can show them grouped by either
 * of two keys. Every incoming list is copied and sorted twice, once by full title and once by
 * subtitle. For each sorted copy, a map is built from each position to the number of the group
 * that position belongs to. setSortOrder and rebuildIndexes point displayedMatches and headerIds
 * at one sorted list and its map. Item binding, header binding, the item count and the favorite
 * click listener all read through that pair. filter and resetFilter rebuild the two sorted lists
 * from a subset of allMatches, or from all of it, without changing allMatches.
 */
package com.zendefen.sporteventz.time;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.favorites.FavoriteManager;
import com.zendefen.sporteventz.helpers.DateFormatter;
import com.zendefen.sporteventz.helpers.DateUtils;
import com.zendefen.sporteventz.models.Match;
import com.zendefen.sporteventz.network.SportManager;
import com.zendefen.sporteventz.third_party.header_decoration.StickyHeaderAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder>
        implements StickyHeaderAdapter<TimeAdapter.HeaderHolder> {
    /**
     * Always refers to one of the two index maps below, never to a separate copy. Keys are list
     * positions and values are group numbers.
     */
    private HashMap headerIds;
    private HashMap timeHeaderIndexes = new HashMap<>();
    private HashMap competitionHeaderIndexes = new HashMap<>();
    /**
     * Unfiltered copy of the last list given to the constructor or setMatches; filter reads from
     * it and resetFilter restores it.
     */
    private List allMatches;
    private MatchSort sortOrder = MatchSort.TIME;
    /**
     * Package-private so FavoriteClickListener can read the match at its position; it always
     * refers to one of the two sorted lists.
     */
    List displayedMatches;
    private List sortedByTime;
    private List sortedByCompetition;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private LayoutInflater inflater;


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        bindHeaderViewHolder(holder, position);
    }

    /**
     * rebuildIndexes must run here because it is what first sets displayedMatches and headerIds,
     * which getItemCount and getHeaderId read.
     */
    public TimeAdapter(Context context, List list) {
        inflater = LayoutInflater.from(context);
        this.allMatches = new ArrayList<Match>(list);
        rebuildIndexes(list);
    }

    public void setMatches(List list) {
        // The caller's list is copied, so later changes to it do not reach allMatches.
        this.allMatches = new ArrayList(list);
        rebuildIndexes(list);
        notifyDataSetChanged();
    }

    public void setSortOrder(MatchSort sortOrder) {
        this.sortOrder = sortOrder;
        // Only the references are swapped; both sorted lists and maps already exist from the last
        // rebuildIndexes, so no sorting happens here.
        displayedMatches = this.sortOrder == MatchSort.COMPETITION ? sortedByCompetition : sortedByTime;
        headerIds = this.sortOrder == MatchSort.COMPETITION ? competitionHeaderIndexes : timeHeaderIndexes;
        notifyDataSetChanged();
    }

    /**
     * The query is matched as given against lowercased fields, so callers must lowercase it;
     * TimeFragment.filterMatches does. An empty query matches every match.
     */
    public void filter(String query) {
        List filteredList = new ArrayList();

        for (Match m : (List<Match>) allMatches) {
            // A match is kept if any of the two team names, the category or the tournament
            // contains the query; each match is added at most once.
            if (m.getTeam1Name().toLowerCase().contains(query) ||
                    m.getTeam2Name().toLowerCase().contains(query) ||
                    m.getCategoryName().toLowerCase().contains(query) ||
                    m.getTournamentName().toLowerCase().contains(query))
                filteredList.add(m);
        }

        // Only the sorted lists and maps are rebuilt, so allMatches still holds the full list for
        // resetFilter.
        rebuildIndexes(filteredList);
        notifyDataSetChanged();
    }

    public void resetFilter() {
        // The filtered list is a subset of allMatches, so equal sizes mean it already holds every
        // match and there is nothing to restore.
        if (displayedMatches.size() != allMatches.size()) {
            rebuildIndexes(allMatches);
            notifyDataSetChanged();
        }
    }

    public Match getMatch(int position) {
        // This picks the same list that displayedMatches refers to, so a position from the
        // RecyclerView maps to the match shown there.
        return sortOrder == MatchSort.COMPETITION ? (Match) sortedByCompetition.get(position) : (Match) sortedByTime.get(position);
    }

    // Number of leading matches that started at least two hours ago, counted only for today's time-sorted list.
    public int countFinishedMatches() {
        int count = 0;
        Date currentDate = new Date();

        if (sortOrder == MatchSort.TIME) {
            // Counting is skipped when the saved date parsed from SportManager is not today,
            // leaving the count at 0 and scrolling at the top.
            if (DateUtils.isToday(DateFormatter.parseIsoDate(SportManager.getSavedDate()))) {
                for (int i = 0; i < sortedByTime.size(); i++) {
                    // The loop stops at the first match whose difference from now is under 120
                    // minutes. With differences of 180, 130 and 60 minutes, the result is 2.
                    if (DateUtils.convertDifference(((Match) sortedByTime.get(i)).getDate(),
                            currentDate,
                            TimeUnit.MINUTES) >= 120) {
                        count++;
                    } else {
                        break;
                    }
                }
            }
        }
        return count;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.time_list_item, parent, false);
        return new ViewHolder(this, view);
    }


    /**
     * Sets both team names, the start time, a lock icon that is off when the match has a free
     * satellite and on otherwise, and a favorite star taken from FavoriteManager.
     */
    public void bindItemViewHolder(ViewHolder holder, final int position) {
        holder.tvTeamOne.setText(((Match) displayedMatches.get(position)).getTeam1Name());
        holder.tvTeamTwo.setText(((Match) displayedMatches.get(position)).getTeam2Name());
        holder.tvStartTime.setText(((Match) displayedMatches.get(position)).formatTime());
        holder.ivIsLocked.setImageDrawable(((Match) displayedMatches.get(position)).hasFreeSatellite() ?
                ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_lock_off) :
                ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_lock_on));

        holder.ivIsFavorite.setImageDrawable(
                FavoriteManager.getInstance(App.getAppContext()).isFavorite((
                        (Match) displayedMatches.get(position)).getId()) ?
                        ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_star_blue_on) :
                        ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_star_blue_off)
        );
        // A new listener captures this position and holder on every bind. notifyDataSetChanged
        // rebinds visible rows, which replaces their listeners after the list changes.
        holder.ivIsFavorite.setOnClickListener(new FavoriteClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return displayedMatches.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Values were stored as boxed Integers keyed by Integer position, so the cast unboxes the
        // group number, which then widens to long.
        return (int) headerIds.get(position);
    }

    public HeaderHolder createHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.time_header, parent, false);
        return new HeaderHolder(this, view);
    }

    /**
     * The flag and title come from the match at the given position in the list currently
     * displayed.
     */
    public void bindHeaderViewHolder(HeaderHolder holder, int position) {
        Picasso.with(inflater.getContext()).load(((Match) displayedMatches.get(position)).getFlagUrl()).fetch();
        Picasso.with(inflater.getContext()).load(((Match) displayedMatches.get(position)).getFlagUrl()).into(holder.ivFlagHeader);
        holder.tvHeaderTitle.setText(((Match) displayedMatches.get(position)).getSubtitleUpperCase());
    }

    // Sorts the list both ways and maps each position to the index of its header group.
    private void rebuildIndexes(List list) {
        int index = 0;

        timeHeaderIndexes.clear();
        sortedByTime = new ArrayList(list);

        Collections.sort(sortedByTime, new TimeComparator(this));

        // Groups are numbered from 0 and go up by one whenever an item's full title differs,
        // ignoring case, from the one before it. For titles "A", "a", "B", positions 0, 1 and 2
        // map to groups 0, 0 and 1.
        for (int i = 0; i < sortedByTime.size(); i++) {
            if (i == 0) {
                timeHeaderIndexes.put(i, index);
            } else if (((Match) sortedByTime.get(i)).getFullTitle().compareToIgnoreCase(
                    ((Match) sortedByTime.get(i - 1)).getFullTitle()) != 0) {
                timeHeaderIndexes.put(i, ++index);
            } else {
                timeHeaderIndexes.put(i, index);
            }

        }

        // The counter restarts so the group numbers for the second ordering also begin at 0.
        index = 0;
        competitionHeaderIndexes.clear();
        sortedByCompetition = new ArrayList(list);

        Collections.sort(sortedByCompetition, new CompetitionComparator(this));

        // Same numbering as above, but it compares subtitles, matching the key
        // CompetitionComparator sorts on.
        for (int i = 0; i < sortedByCompetition.size(); i++) {
            if (i == 0) {
                competitionHeaderIndexes.put(i, index);
            } else if (((Match) sortedByCompetition.get(i)).getSubtitle().compareToIgnoreCase(
                    ((Match) sortedByCompetition.get(i - 1)).getSubtitle()) != 0) {
                competitionHeaderIndexes.put(i, ++index);
            } else {
                competitionHeaderIndexes.put(i, index);
            }

        }

        // The current sort order is kept across setMatches, filter and resetFilter by picking the
        // list and map again here.
        displayedMatches = sortOrder == MatchSort.COMPETITION ? sortedByCompetition : sortedByTime;
        headerIds = sortOrder == MatchSort.COMPETITION ? competitionHeaderIndexes : timeHeaderIndexes;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTeamOne)
        public TextView tvTeamOne;
        @Bind(R.id.tvTeamTwo)
        public TextView tvTeamTwo;
        @Bind(R.id.tvStartTime)
        public TextView tvStartTime;
        @Bind(R.id.ivIsLocked)
        public ImageView ivIsLocked;
        @Bind(R.id.ivIsFavorite)
        public ImageView ivIsFavorite;
        final TimeAdapter adapter;

        public ViewHolder(TimeAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Header counterpart of ViewHolder; its title and flag views are filled through
     * TimeAdapter$HeaderHolder$$ViewBinder.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvHeaderTitle)
        public TextView tvHeaderTitle;
        @Bind(R.id.ivFlagHeader)
        public ImageView ivFlagHeader;
        final TimeAdapter adapter;

        public HeaderHolder(TimeAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Toggles the favorite state of the match at the captured position in displayedMatches and
     * updates the star on the captured holder.
     */
    static class FavoriteClickListener implements View.OnClickListener {
        final TimeAdapter adapter;
        final int position;
        final ViewHolder holder;

        FavoriteClickListener(TimeAdapter adapter, int position, ViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        public void onClick(View v) {
            if(!FavoriteManager.getInstance(App.getAppContext()).isFavorite(((Match)this.adapter.displayedMatches.get(this.position)).getId())) {
                // Adding passes the match's JSON, id, teams label and date to FavoriteManager,
                // then shows the filled star.
                FavoriteManager.getInstance(App.getAppContext()).addFavorite(((Match)this.adapter.displayedMatches.get(this.position)).getJsonObject(), ((Match)this.adapter.displayedMatches.get(this.position)).getId(), ((Match)this.adapter.displayedMatches.get(this.position)).getTeamsLabel(), ((Match)this.adapter.displayedMatches.get(this.position)).getDate());
                this.holder.ivIsFavorite.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_star_blue_on));
            } else {
                this.holder.ivIsFavorite.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_star_blue_off));
                // Removing shows the empty star first, then passes the id, id key and teams label
                // to FavoriteManager.
                FavoriteManager.getInstance(App.getAppContext()).removeFavorite(((Match)this.adapter.displayedMatches.get(this.position)).getId(), ((Match)this.adapter.displayedMatches.get(this.position)).getIdKey(), ((Match)this.adapter.displayedMatches.get(this.position)).getTeamsLabel());
            }

        }
    }

    /**
     * Orders matches by full title, ignoring case. Collections.sort is stable, so matches with
     * equal titles keep their incoming order.
     */
    static class TimeComparator implements Comparator {
        final TimeAdapter adapter;

        TimeComparator(TimeAdapter adapter) {
            this.adapter = adapter;
        }

        public int compare(Object m, Object n) {
            return this.compareByTime((Match)m, (Match)n);
        }

        public int compareByTime(Match m1, Match m2) {
            return m1.getFullTitle().compareToIgnoreCase(m2.getFullTitle());
        }
    }

    /**
     * Orders matches by subtitle, ignoring case. This is the same key rebuildIndexes uses to split
     * competition groups.
     */
    static class CompetitionComparator implements Comparator {
        final TimeAdapter adapter;

        CompetitionComparator(TimeAdapter adapter) {
            this.adapter = adapter;
        }

        public int compare(Object m, Object n) {
            return this.compareByCompetition((Match)m, (Match)n);
        }

        public int compareByCompetition(Match m1, Match m2) {
            return m1.getSubtitle().compareToIgnoreCase(m2.getSubtitle());
        }
    }
}
