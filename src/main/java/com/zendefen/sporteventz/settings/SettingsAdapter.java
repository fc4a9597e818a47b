/*
 * Supplies a fixed list of eight setting rows and groups them under three sticky headers through
 * StickyHeaderAdapter. Positions 0 to 3 fall under the first header, 4 and 5 under the second, and
 * 6 and 7 under the third. The same position order is used by SettingsFragment.handleOptionClick,
 * so rows, header ranges and click handling must change together. Rows 6 and 7 show a lock icon
 * unless the user is premium, and that status is read each time a row is bound.
 */
package com.zendefen.sporteventz.settings;

import android.content.Context;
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
import com.zendefen.sporteventz.third_party.header_decoration.StickyHeaderAdapter;

public class SettingsAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    /**
     * Created once in the constructor and reused to inflate both option rows and header views.
     */
    private LayoutInflater inflater;

    /**
     * viewType is passed on but not used, since every row uses the same layout.
     */
    @Override
    public SettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOptionViewHolder((ViewHolder) holder, position);
    }

    @Override
    public SettingsAdapter.HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderHolder) holder, position);
    }

    public SettingsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public SettingsAdapter.ViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.settings_list_item, parent, false);
        return new SettingsAdapter.ViewHolder(view);
    }

    public void bindOptionViewHolder(SettingsAdapter.ViewHolder holder, int position) {
        // Reset first because holders are recycled: a holder last used for row 6 or 7 could still
        // show the lock icon on another row.
        holder.ivProLocked.setVisibility(View.INVISIBLE);
        // Only positions 0 to 7 set text; this matches getItemCount, so no other position is
        // bound.
        switch(position) {
            case 0:
                holder.optionName.setText(App.getAppContext().getString(R.string.about_us));
                break;
            case 1:
                holder.optionName.setText(App.getAppContext().getString(R.string.tell_a_friend));
                break;
            case 2:
                holder.optionName.setText(App.getAppContext().getString(R.string.blog));
                break;
            case 3:
                holder.optionName.setText(App.getAppContext().getString(R.string.privacy));
                break;
            case 4:
                holder.optionName.setText(App.getAppContext().getString(R.string.feedback));
                break;
            case 5:
                holder.optionName.setText(App.getAppContext().getString(R.string.rate));
                break;
            case 6:
                holder.optionName.setText(App.getAppContext().getString(R.string.choose_satellites));
                // Lock is visible only for non-premium users; a notifyDataSetChanged after an
                // upgrade rebinds this row and hides it.
                holder.ivProLocked.setVisibility(App.getInstance().isPremium() ? View.INVISIBLE : View.VISIBLE);
                break;
            case 7:
                holder.optionName.setText(App.getAppContext().getString(R.string.primary_sport));
                holder.ivProLocked.setVisibility(App.getInstance().isPremium() ? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {

        // Fixed count that must match the switch cases in bindOptionViewHolder and the header
        // ranges below.
        return 8;
    }

    // The Sticky header part

    @Override
    public long getHeaderId(int position) {
        // Rows with the same id share one header. For example, position 5 is not below 4 but is
        // below 6, so it gets 2, the same as position 4.
        long value = 0;
        if (position < 4)
            value = 1;
        else if(position < 6)
            value = 2;
        else
            value = 3;

        return value;
    }

    public SettingsAdapter.HeaderHolder createHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.settings_header, parent, false);
        return new SettingsAdapter.HeaderHolder(view);
    }

    public void bindHeaderViewHolder(SettingsAdapter.HeaderHolder holder, int position) {
        // Uses the same thresholds as getHeaderId so each header text matches its group; position
        // 6, for example, gets the app settings title.
        if (position < 4)
            holder.headerName.setText(App.getAppContext().getString(R.string.about));
        else if(position < 6)
            holder.headerName.setText(App.getAppContext().getString(R.string.user_ratings));
        else
            holder.headerName.setText(App.getAppContext().getString(R.string.app_settings));
    }

    // Header Class
    public class HeaderHolder extends RecyclerView.ViewHolder
    {
        /**
         * Bound in the constructor by ButterKnife.bind(this, view).
         */
        @Bind(R.id.tvSettingsHeaderName) public TextView headerName;

        public HeaderHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Single Option Class
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Package-private and set by ButterKnife in the constructor; bindOptionViewHolder toggles
         * it per row.
         */
        @Bind(R.id.ivProLocked) ImageView ivProLocked;
        @Bind(R.id.tvSettingsOptionName) public TextView optionName;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
