package com.zendefen.sporteventz.time;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * Row views for one match. The annotated fields are set by ButterKnife.bind in the constructor and
 * are null again after unbind.
 */
public class TimeAdapter$ViewHolder extends RecyclerView.ViewHolder {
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

   public TimeAdapter$ViewHolder(TimeAdapter adapter, View v) {
      super(v);
      this.adapter = adapter;
      ButterKnife.bind(this, v);
   }
}
