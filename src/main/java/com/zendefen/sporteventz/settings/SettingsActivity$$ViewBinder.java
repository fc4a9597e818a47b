/*
 * Connects SettingsActivity's upgrade button when ButterKnife binds the activity. The required
 * view is looked up once, cast into btnUpgrade and given a click listener; unbind clears the
 * field.
 */
package com.zendefen.sporteventz.settings;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendefen.sporteventz.R;

/**
 * Binds the upgrade button and routes its clicks to upgradeToProClicked.
 */
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.settings_btn_upgrade_to_pro, "field 'btnUpgrade' and method 'upgradeToProClicked'");
        target.btnUpgrade = (Button) finder.castView(view, R.id.settings_btn_upgrade_to_pro, "field 'btnUpgrade'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap calls upgradeToProClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upgradeToProClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.btnUpgrade = null;
    }
}
