/*
 * ButterKnife view binder for TimeAdapter.ViewHolder. bind finds the two team-name views, the
 * start-time view, and the lock and favorite icons by id in the row layout and stores them on the
 * holder. TimeAdapter.bindItemViewHolder reads these fields on every bind. unbind sets all five
 * fields back to null.
 */
package com.zendefen.sporteventz.time;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

public class TimeAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<TimeAdapter.ViewHolder> {
   public TimeAdapter$ViewHolder$$ViewBinder() {
   }

   @Override
   public void bind(final ButterKnife.Finder finder, final TimeAdapter.ViewHolder target, Object source) {
      // Each lookup is required, so a row layout missing any of these ids fails here rather than
      // later with a null field.
      target.tvTeamOne = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTeamOne, "field \'tvTeamOne\'"), R.id.tvTeamOne, "field \'tvTeamOne\'");
      target.tvTeamTwo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTeamTwo, "field \'tvTeamTwo\'"), R.id.tvTeamTwo, "field \'tvTeamTwo\'");
      target.tvStartTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvStartTime, "field \'tvStartTime\'"), R.id.tvStartTime, "field \'tvStartTime\'");
      target.ivIsLocked = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivIsLocked, "field \'ivIsLocked\'"), R.id.ivIsLocked, "field \'ivIsLocked\'");
      target.ivIsFavorite = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivIsFavorite, "field \'ivIsFavorite\'"), R.id.ivIsFavorite, "field \'ivIsFavorite\'");
   }

   @Override
   public void unbind(TimeAdapter.ViewHolder target) {
      // Clearing every field keeps the holder from referring to views after unbinding.
      target.tvTeamOne = null;
      target.tvTeamTwo = null;
      target.tvStartTime = null;
      target.ivIsLocked = null;
      target.ivIsFavorite = null;
   }
}
