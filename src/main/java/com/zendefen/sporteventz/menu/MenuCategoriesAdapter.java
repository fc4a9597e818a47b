/*
 * Shows sports in a RecyclerView as two sticky-header sections: ranked sports first, then unranked
 * ones, each part sorted by Sport's own ordering. Every list given to the constructor or setSports
 * goes through arrangeSports, which reorders it and records in popularCount how many ranked sports
 * lead it. Both getHeaderId and bindHeaderViewHolder read that count, so it must change together
 * with the list. Row and header views are inflated here, and header labels come from string
 * resources through the application context.
 */
package com.zendefen.sporteventz.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.models.Sport;
import com.zendefen.sporteventz.third_party.header_decoration.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for sports categories.
 */
public class MenuCategoriesAdapter
        extends RecyclerView.Adapter<SportViewHolder>
        implements StickyHeaderAdapter<HeaderHolder> {

    /**
     * Number of ranked sports at the start of sports, so positions below it are in the Popular
     * section; arrangeSports sets it each time the list is replaced.
     */
    private int         popularCount = 0;

    /**
     * Raw list that holds Sport objects only, so every read casts its element to Sport.
     */
    private List        sports;
    private LayoutInflater inflater;

    public MenuCategoriesAdapter(Context context, List sports) {
        this.inflater = LayoutInflater.from(context);
        this.sports = arrangeSports(sports);

    }

    public void setSports(List sports) {
        this.sports = arrangeSports(sports);
        // Without this notification the RecyclerView keeps showing the old rows and item count.
        notifyDataSetChanged();
    }

    public Sport getSport(int position) {
        return (Sport) sports.get(position);
    }

    @Override
    public int getItemCount() {
        return sports.size();
    }

    @Override
    public void onBindViewHolder(SportViewHolder holder, int position) {
        this.bindSportViewHolder(holder, position);
    }

    @Override
    public SportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createSportViewHolder(parent, viewType);
    }

    @Override
    public long getHeaderId(int position) {
        // Two header ids split the list: ranked positions get 0 and the rest get 1. With 3 ranked
        // sports, positions 0 to 2 return 0 and position 3 returns 1; with none ranked, every
        // position returns 1.
        return (position < popularCount) ? 0 : 1;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return this.createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        this.bindHeaderViewHolder(holder, position);
    }

    public SportViewHolder createSportViewHolder(ViewGroup container, int viewType) {
        View                    itemView;
        SportViewHolder sportViewHolder;

        itemView = inflater.inflate(R.layout.menu_list_item, container, false);

        sportViewHolder = new SportViewHolder(itemView);

        return sportViewHolder;
    }

    public void bindSportViewHolder(SportViewHolder holder, int position) {
        // Each row takes the name and the two match counts of the sport at this position.
        holder.sportName.setText(((Sport) sports.get(position)).getName());
        holder.tvNumberOfMatches.setText(((Sport) sports.get(position)).getNumber());
        holder.tvFilteredNumberOfMatches.setText(((Sport) sports.get(position)).getFilteredNumber());
    }

    public HeaderHolder createHeaderViewHolder(ViewGroup parent) {
        View                headerView;
        HeaderHolder        headerHolder;

        headerView = inflater.inflate(R.layout.menu_header, parent, false);

        headerHolder = new HeaderHolder(headerView);

        return headerHolder;
    }

    public void bindHeaderViewHolder(HeaderHolder holder, int position) {
        // Uses the same boundary as getHeaderId, so each header's label matches the group its id
        // stands for.
        boolean isPopularHeader = position < popularCount;
        holder.title.setText(isPopularHeader ?
                                    App.getAppContext().getString(R.string.popular_sports) : App.getAppContext().getString(R.string.other_sports));
    }

    /**
     * The method divides whole sports list into two parts and sorts each of them.
     * First part containing the ranked sports - Popular, and second containing the ones without rank - Other
     * @param sports list, containing all sports with different ranks(+ unranked).
     * @return sorted list of sports, containing at first the sports with rank - Popular, and second the ones without - Other.
     */
    private List arrangeSports(List sports) {
        List                    popularSports;
        List                    otherSports;

        popularSports = new ArrayList<>();
        otherSports = new ArrayList<>();

        // Each element must be a Sport; any other object makes this cast throw ClassCastException.
        for (Object object : sports) {
            Sport sport = (Sport) object;
            if (sport.isRanked()) {
                popularSports.add(sport);
            } else {
                otherSports.add(sport);
            }
        }

        // Sorting each part on its own keeps every ranked sport ahead of every unranked one,
        // whatever order Sport's comparison gives.
        Collections.sort(popularSports);
        Collections.sort(otherSports);

        // Read before the unranked sports are appended, so it counts ranked ones only; an empty
        // input sets it to 0.
        popularCount = popularSports.size();
        // The result is a new list, and the list passed in is left in its original order.
        popularSports.addAll(otherSports);

        return popularSports;
    }
}
