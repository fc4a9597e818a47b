/*
 * Builds the about screen from string resources and the installed package's versionName, under the
 * shared settings toolbar.
 */
package com.zendefen.sporteventz.settings.settingsScreens;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zendefen.sporteventz.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        SettingsScreens.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar), R.string.about_us);

        // Starts empty so that a failed package lookup still shows the screen, with a blank
        // version formatted into version_fmt.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tvAppName)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tvVersion)).setText(getString(R.string.version_fmt, version));
    }
}
