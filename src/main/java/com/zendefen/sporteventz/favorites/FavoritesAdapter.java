/*
 * Lists favorite matches in a RecyclerView, sorted by title, with two levels of headers supplied
 * through DoubleHeaderAdapter: a sport name header, and a sub-header with a flag image and title.
 * updateItems copies and sorts the incoming list, then walks it once to give each position a
 * header id and a sub-header id; positions that share an id share one header. The row, header and
 * sub-header binders all read that same sorted list by position. Tapping a row's favorite icon
 * asks FavoriteManager to remove that match; the list shown here changes only when replaceMatches
 * is called.
 */
package com.zendefen.sporteventz.favorites;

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
import com.zendefen.sporteventz.models.Match;
import com.zendefen.sporteventz.third_party.header_decoration.DoubleHeaderAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> implements DoubleHeaderAdapter{
    private LayoutInflater inflater;
    /**
     * Sorted copy of the caller's list; every element is cast to Match on read.
     */
    private List matches;
    /**
     * Position-to-id maps filled by updateItems and read by the DoubleHeaderAdapter getters.
     */
    private HashMap subHeaderIds;
    private HashMap headerIds;

    FavoritesAdapter(Context context,List m){
        super();
        // The maps must exist before updateItems runs, because it writes into them.
        this.subHeaderIds=new HashMap();
        this.headerIds= new HashMap();
        this.inflater=LayoutInflater.from(context);
        updateItems(m);
    }

    public void replaceMatches(List m){
        updateItems(m);
        // Rebinds every row and header against the newly sorted list and ids.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent,viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder inflateItem(ViewGroup parent, int viewType) {
        View v =inflater.inflate(R.layout.favorite_list_item, parent, false);
        ViewHolder holder= new ViewHolder(this, v);
        return holder;
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.tvTeamOne.setText(((Match)matches.get(position)).getTeam1Name());
        holder.tvTeamTwo.setText(((Match)matches.get(position)).getTeam2Name());
        holder.tvStartTime.setText(((Match)matches.get(position)).formatTime());

        // The start date shows only when these two strings from Match are equal; otherwise GONE
        // removes its space from the row.
        if(((Match)matches.get(position)).formatShortDate().equals(((Match)matches.get(position)).getDateLabel())){
            holder.tvStartDate.setVisibility(View.VISIBLE);
            holder.tvStartDate.setText(((Match)matches.get(position)).formatShortDate());
        }else{
            holder.tvStartDate.setVisibility(View.GONE);
        }

        // A match with a free satellite gets the open lock icon; every other match gets the closed
        // one.
        if(((Match)matches.get(position)).hasFreeSatellite()){
            holder.ivIsLocked.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_lock_off));
        }else{
            holder.ivIsLocked.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(),R.drawable.ic_lock_on));
        }

    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public long getSubHeaderId(int position) {
        // The Integer stored for the position is unboxed and widened to long.
        return (int)subHeaderIds.get(position);
    }

    @Override
    public long getHeaderId(int position) {
        return (int)headerIds.get(position);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return inflateHeader(parent);
    }

    @Override
    public RecyclerView.ViewHolder createSubHeaderViewHolder(ViewGroup parent) {
        return inflateSubHeader(parent);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderHolder) holder, position);
    }

    @Override
    public void bindSubHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubHeader((SubHeaderHolder) holder, position);
    }

    /**
     * Header rows use their own layout and holder, separate from the match rows created in
     * inflateItem.
     */
    public HeaderHolder inflateHeader(ViewGroup parent) {
        View v =inflater.inflate(R.layout.favorite_header_extended, parent, false);
        HeaderHolder holder= new HeaderHolder(this, v);
        return holder;
    }

    public SubHeaderHolder inflateSubHeader(ViewGroup parent) {
        View v =inflater.inflate(R.layout.time_header, parent, false);
        SubHeaderHolder holder= new SubHeaderHolder(this, v);
        return holder;
    }

    public void bindHeader(HeaderHolder holder, int position) {
        holder.sportName.setText(((Match)matches.get(position)).getSportName());
    }

    public void bindSubHeader(SubHeaderHolder holder, int position) {
        // Picasso loads the flag URL asynchronously into the image, using the image view's
        // context.
        Picasso.with(holder.ivFlagHeader.getContext())
                .load(((Match)matches.get(position)).getFlagUrl())
                .into(holder.ivFlagHeader);
        holder.tvHeaderTitle.setText(((Match)matches.get(position)).getSubtitleUpperCase());
    }

    public Match getMatch(int position){
        return ((Match)matches.get(position));
    }

    // Sorts the matches by title and assigns a new header id whenever the title or sport changes
    private void updateItems(List m){
        // Copying keeps the sort from reordering the caller's list.
        matches = new ArrayList<>(m);
        Collections.sort(matches,new TitleComparator(this));

        int headerIdCounter=0;
        int subheaderIdCounter=0;
        // Worked case: sorted titles A, A, B with sports Football, Football, Tennis give
        // sub-header ids 0, 0, 1 and header ids 0, 0, 1. Because sorting is by title only,
        // A/Football, B/Tennis, C/Football give header ids 0, 1, 2, so one sport can get two
        // headers.
        for(int count=0;count<matches.size();count++){
            if(count==0){
                subHeaderIds.put(count,subheaderIdCounter);
            }else{
                // Titles compare ignoring case, matching TitleComparator, so "Cup" and "cup" share
                // one sub-header.
                if(((Match)matches.get(count)).getTitle().compareToIgnoreCase(((Match)matches.get(count-1)).getTitle())==0){
                    subHeaderIds.put(count,subheaderIdCounter);
                }else{
                    subheaderIdCounter++;
                    subHeaderIds.put(count,subheaderIdCounter);
                    // The sport check below runs for every position after the first and writes
                    // headerIds again, so the stored header id follows sport changes only.
                    headerIds.put(count, subheaderIdCounter);
                }
            }
            if (count==0){
                headerIds.put(count,headerIdCounter);
            }else{
                if (((Match)matches.get(count)).getSportName().compareToIgnoreCase(((Match)matches.get(count-1)).getSportName()) == 0 ){
                    headerIds.put(count,headerIdCounter);
                }else{
                    headerIdCounter++;
                    headerIds.put(count,headerIdCounter);
                }
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final FavoritesAdapter adapter;
        @Bind(R.id.tvTeamOne)
        public TextView tvTeamOne;
        @Bind(R.id.tvTeamTwo)
        public TextView tvTeamTwo;
        @Bind(R.id.tvStartTime)
        public TextView tvStartTime;
        @Bind(R.id.tvStartDate)
        public TextView tvStartDate;
        @Bind(R.id.ivIsLocked)
        public ImageView ivIsLocked;
        @Bind(R.id.ivIsFavorite)
        public ImageView ivIsFavorite;

        public ViewHolder(FavoritesAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Bind must run first: it fills ivIsFavorite, which the next line uses.
            ButterKnife.bind(this, itemView);
            this.ivIsFavorite.setOnClickListener(new RemoveClickListener(this, adapter));
        }

        static class RemoveClickListener implements View.OnClickListener {
            final ViewHolder holder;
            final FavoritesAdapter adapter;

            RemoveClickListener(ViewHolder holder, FavoritesAdapter adapter) {
                this.holder = holder;
                this.adapter = adapter;
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so a recycled holder removes the match
                // it shows now. The match's id, id key and teams label go to removeFavorite, which
                // posts FavoritesUpdatedEvent; this adapter's list is not changed here.
                FavoriteManager.getInstance(v.getContext()).removeFavorite(this.holder.adapter.getMatch(this.holder.getAdapterPosition()).getId(), this.holder.adapter.getMatch(this.holder.getAdapterPosition()).getIdKey(), this.holder.adapter.getMatch(this.holder.getAdapterPosition()).getTeamsLabel());
            }
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        final FavoritesAdapter adapter;
        @Bind(R.id.tvSportName)
        public TextView sportName;

        public HeaderHolder(FavoritesAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            // Fills sportName through the matching ViewBinder before the holder is used.
            ButterKnife.bind(this, v);
        }
    }

    public static class SubHeaderHolder extends RecyclerView.ViewHolder {
        final FavoritesAdapter adapter;
        @Bind(R.id.tvHeaderTitle)
        public TextView tvHeaderTitle;
        @Bind(R.id.ivFlagHeader)
        public ImageView ivFlagHeader;

        public SubHeaderHolder(FavoritesAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            ButterKnife.bind(this, v);
        }
    }

    static class TitleComparator implements Comparator {
        final FavoritesAdapter adapter;

        TitleComparator(FavoritesAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return this.compareMatches((Match)o1, (Match)o2);
        }

        public int compareMatches(Match a, Match b) {
            // Case-insensitive title order; Collections.sort is stable, so matches with equal
            // titles keep the order they arrived in.
            return a.getTitle().compareToIgnoreCase(b.getTitle());
        }
    }
}
