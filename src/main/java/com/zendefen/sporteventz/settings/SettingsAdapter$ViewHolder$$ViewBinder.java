/*
 * Used for each option row of SettingsAdapter: bind looks up the lock image and the name text in
 * the row view and casts them into the holder's fields, and unbind nulls both.
 */
package com.zendefen.sporteventz.settings;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;

/**
 * Binds the option name and the PRO lock of settings_list_item.
 */
public class SettingsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<SettingsAdapter.ViewHolder> {
    @Override
    public void bind(ButterKnife.Finder finder, SettingsAdapter.ViewHolder target, Object source) {
        // Both views are required; a row layout that lacks either id makes bind throw with the
        // quoted field name.
        target.ivProLocked = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivProLocked, "field 'ivProLocked'"), R.id.ivProLocked, "field 'ivProLocked'");
        target.optionName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvSettingsOptionName, "field 'optionName'"), R.id.tvSettingsOptionName, "field 'optionName'");
    }

    @Override
    public void unbind(SettingsAdapter.ViewHolder target) {
        target.ivProLocked = null;
        target.optionName = null;
    }
}
