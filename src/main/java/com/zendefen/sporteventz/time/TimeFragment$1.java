package com.zendefen.sporteventz.time;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendefen.sporteventz.helpers.ItemClickSupport;
import com.zendefen.sporteventz.matchDetail.MatchDetailActivity;

/**
 * Opens match detail with the match JSON as a string extra. The position is looked up in the
 * adapter's current sort order.
 */
class TimeFragment$1 implements ItemClickSupport.OnItemClickListener {
   final TimeFragment fragment;
   final TimeAdapter timeAdapter;

   TimeFragment$1(TimeFragment fragment, TimeAdapter timeAdapter) {
      this.fragment = fragment;
      this.timeAdapter = timeAdapter;
   }

   public void onItemClick(RecyclerView parent, int position, View view) {
      Intent i = new Intent(this.fragment.getContext(), MatchDetailActivity.class);
      i.putExtra("EXTRA_JSON_MATCH_DETAIL", this.timeAdapter.getMatch(position).getJsonObject().toString());
      this.fragment.getContext().startActivity(i);
   }
}
