/*
 * Opened from a competition row: the intent carries the competition name for the toolbar and that
 * competition's matches as a JSON array string, which goes to a TimeFragment placed in
 * contentFrame.
 */
package com.zendefen.sporteventz.competition.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.time.TimeFragment;

/**
 * One competition's matches, shown by a TimeFragment without pull to refresh.
 */
public class CompetitionMatchesActivity extends AppCompatActivity {
    public static final String EXTRA_TITLE = "EXTRA_COMPETITION_TITLE";
    public static final String EXTRA_MATCHES = "EXTRA_COMPETITION_MATCHES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_matches);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves exactly like the system back key.
                onBackPressed();
            }
        });

        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids two stacked copies.
        if (savedInstanceState == null) {
            TimeFragment fragment = TimeFragment.newInstance(getIntent().getStringExtra(EXTRA_MATCHES));
            fragment.setSwipeEnabled(false);
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment).commit();
        }
    }
}
