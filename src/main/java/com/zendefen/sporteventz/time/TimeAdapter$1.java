package com.zendefen.sporteventz.time;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.favorites.FavoriteManager;
import com.zendefen.sporteventz.models.Match;

/**
 * Toggles the favorite for the match at the position captured at bind time. It swaps the star
 * image directly instead of rebinding the row.
 */
class TimeAdapter$1 implements View.OnClickListener {
   final TimeAdapter adapter;
   final int position;
   final TimeAdapter$ViewHolder holder;

   TimeAdapter$1(TimeAdapter adapter, int position, TimeAdapter$ViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   public void onClick(View v) {
      // Adding needs the match JSON, id, teams label and date. Removal instead passes id, id key
      // and teams label.
      if(!FavoriteManager.getInstance(App.getAppContext()).isFavorite(((Match)this.adapter.displayedMatches.get(this.position)).getId())) {
         FavoriteManager.getInstance(App.getAppContext()).addFavorite(((Match)this.adapter.displayedMatches.get(this.position)).getJsonObject(), ((Match)this.adapter.displayedMatches.get(this.position)).getId(), ((Match)this.adapter.displayedMatches.get(this.position)).getTeamsLabel(), ((Match)this.adapter.displayedMatches.get(this.position)).getDate());
         this.holder.ivIsFavorite.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_star_blue_on));
      } else {
         this.holder.ivIsFavorite.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.ic_star_blue_off));
         FavoriteManager.getInstance(App.getAppContext()).removeFavorite(((Match)this.adapter.displayedMatches.get(this.position)).getId(), ((Match)this.adapter.displayedMatches.get(this.position)).getIdKey(), ((Match)this.adapter.displayedMatches.get(this.position)).getTeamsLabel());
      }

   }
}
