/*
 * ButterKnife binder for MenuFragment: after the base binder runs, bind looks up the required
 * settings button and stores it in btnShowSettings, and unbind clears that field after the base
 * unbind.
 */
package com.zendefen.sporteventz.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.base.BaseDecorationFragment$$ViewBinder;

public class MenuFragment$$ViewBinder<T extends MenuFragment> extends BaseDecorationFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the layout has no view with this id, and the string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.btnSettings, "field 'btnShowSettings'");
    target.btnShowSettings = finder.castView(view, R.id.btnSettings, "field 'btnShowSettings'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnShowSettings = null;
  }
}
