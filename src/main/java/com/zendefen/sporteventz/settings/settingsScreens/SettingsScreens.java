/*
 * Gives each settings screen the same toolbar setup through one static call; the private
 * constructor keeps the class from being instantiated.
 */
package com.zendefen.sporteventz.settings.settingsScreens;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zendefen.sporteventz.R;

/**
 * The toolbar the settings screens share: a title and a back arrow, as in SettingsActivity.
 */
final class SettingsScreens {
    private SettingsScreens() {
    }

    static void setupToolbar(final Activity activity, Toolbar toolbar, int titleRes) {
        toolbar.setTitle(titleRes);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through onBackPressed makes the arrow act exactly like the system back
                // key.
                activity.onBackPressed();
            }
        });
    }
}
