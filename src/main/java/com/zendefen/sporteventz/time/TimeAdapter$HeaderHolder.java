package com.zendefen.sporteventz.time;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * Holds the header title and flag views. ButterKnife fills the annotated fields in the
 * constructor, so they are set once construction returns.
 */
public class TimeAdapter$HeaderHolder extends RecyclerView.ViewHolder {
   @Bind(R.id.tvHeaderTitle)
   public TextView tvHeaderTitle;
   @Bind(R.id.ivFlagHeader)
   public ImageView ivFlagHeader;
   final TimeAdapter adapter;

   public TimeAdapter$HeaderHolder(TimeAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      ButterKnife.bind(this, view);
   }
}
