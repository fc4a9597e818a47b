/*
 * ButterKnife view binder for TimeAdapter.HeaderHolder. It looks up the header's title text view
 * and flag image by id in the given source and stores them on the holder. unbind clears both
 * fields so the holder no longer holds the views.
 */
package com.zendefen.sporteventz.time;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

public class TimeAdapter$HeaderHolder$$ViewBinder implements ButterKnife.ViewBinder<TimeAdapter.HeaderHolder> {
   public TimeAdapter$HeaderHolder$$ViewBinder() {
   }

   @Override
   public void bind(final ButterKnife.Finder finder, final TimeAdapter.HeaderHolder target, Object source) {
      // findRequiredView fails with the given field description when the id is absent, so the
      // header layout must contain both views.
      target.tvHeaderTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvHeaderTitle, "field \'tvHeaderTitle\'"), R.id.tvHeaderTitle, "field \'tvHeaderTitle\'");
      target.ivFlagHeader = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivFlagHeader, "field \'ivFlagHeader\'"), R.id.ivFlagHeader, "field \'ivFlagHeader\'");
   }

   @Override
   public void unbind(TimeAdapter.HeaderHolder target) {
      target.tvHeaderTitle = null;
      target.ivFlagHeader = null;
   }
}
