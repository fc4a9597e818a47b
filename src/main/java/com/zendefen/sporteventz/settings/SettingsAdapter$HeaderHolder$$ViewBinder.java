/*
 * Used by SettingsAdapter's header rows: bind finds tvSettingsHeaderName in the row view and
 * stores it in headerName, and fails with that field name if the view is absent. unbind clears the
 * field.
 */
package com.zendefen.sporteventz.settings;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * Binds the section title of settings_header.
 */
public class SettingsAdapter$HeaderHolder$$ViewBinder implements ButterKnife.ViewBinder<SettingsAdapter.HeaderHolder> {
    @Override
    public void bind(ButterKnife.Finder finder, SettingsAdapter.HeaderHolder target, Object source) {
        target.headerName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvSettingsHeaderName, "field 'headerName'"), R.id.tvSettingsHeaderName, "field 'headerName'");
    }

    @Override
    public void unbind(SettingsAdapter.HeaderHolder target) {
        target.headerName = null;
    }
}
