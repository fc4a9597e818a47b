/*
 * ButterKnife binder for SportViewHolder: bind finds the three required text views of a sport row
 * by id and stores them in the holder's fields, and unbind sets those same three fields back to
 * null.
 */
package com.zendefen.sporteventz.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

public class SportViewHolder$$ViewBinder implements ButterKnife.ViewBinder<SportViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final SportViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the row layout lacks the id, so
    // changing an id in the layout needs matching changes here and in SportViewHolder.
    view = finder.findRequiredView(source, R.id.menu_list_item_title, "field 'sportName'");
    target.sportName = finder.castView(view, R.id.menu_list_item_title, "field 'sportName'");
    view = finder.findRequiredView(source, R.id.menu_list_item_number_of_matches, "field 'tvNumberOfMatches'");
    target.tvNumberOfMatches = finder.castView(view, R.id.menu_list_item_number_of_matches, "field 'tvNumberOfMatches'");
    view = finder.findRequiredView(source, R.id.menu_list_item_filtered_number_of_matches, "field 'tvFilteredNumberOfMatches'");
    target.tvFilteredNumberOfMatches = finder.castView(view, R.id.menu_list_item_filtered_number_of_matches, "field 'tvFilteredNumberOfMatches'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(SportViewHolder target) {
    target.sportName = null;
    target.tvNumberOfMatches = null;
    target.tvFilteredNumberOfMatches = null;
  }
}
