/*
 * Shows one match's details. It reads the match as a JSON string from the intent extra
 * EXTRA_JSON_MATCH_DETAIL, builds a Match from it, fills the header views and hands the match's
 * channels to a SatellitesAdapter. The match field is shared with the menu code, and the star item
 * only shows and toggles favorite state through FavoriteManager when match is set. Ads are hidden
 * for premium users and loaded for everyone else.
 */
package com.zendefen.sporteventz.matchDetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.favorites.FavoriteManager;
import com.zendefen.sporteventz.models.Match;
import com.zendefen.sporteventz.third_party.header_decoration.DividerDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailActivity extends AppCompatActivity {

    @Bind(R.id.list)
    RecyclerView recyclerView;
    @Bind(R.id.tvHeaderTitle)
    public TextView tvHeaderTitle ;
    @Bind(R.id.ivFlagHeader)
    public ImageView ivFlagHeader ;
    @Bind(R.id.tvTeamOne)
    public TextView tvTeamOne ;
    @Bind(R.id.tvTeamTwo)
    public TextView tvTeamTwo ;
    @Bind(R.id.tvStartTime)
    public TextView tvStartTime ;

    @Bind(R.id.adView) AdView mAdView;

    private Match match;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        // This call must follow setContentView, because the bound ids are looked up in the layout
        // that setContentView inflates.
        ButterKnife.bind(this);

        String matchSatellitesJsonStr = getIntent().getStringExtra("EXTRA_JSON_MATCH_DETAIL");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity finish
                onBackPressed();
            }
        });
        toolbar.setSubtitle(getApplicationContext().getResources().getString(R.string.match_details));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.sectionColor)
                .build();

        recyclerView.addItemDecoration(dividerDecoration);

        // With no extra the screen keeps an empty list and header, and match stays null.
        if (matchSatellitesJsonStr != null) {
            try {
                match = new Match(new JSONObject(matchSatellitesJsonStr));

                getSupportActionBar().setTitle(match.getSportName());

                SatellitesAdapter adapter = new SatellitesAdapter(this, match.getChannels());
                showMatch(match);
                recyclerView.setAdapter(adapter);

            } catch (JSONException e) {
                // A malformed string is only logged, so match stays null, no adapter is set and
                // the favorites star does nothing.
                e.printStackTrace();
            }
        }
        // Runs whether or not the match loaded.
        updateAdVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Premium users get the ad view hidden and no ad request, and everyone else gets it shown with
     * a fresh request loaded. It is called only from onCreate, so a change in premium status shows
     * only when this screen is created again.
     */
    private void updateAdVisibility() {

        if (App.getInstance().isPremium()){
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_match_detail, menu);
        // The icon is set from the stored favorite state each time the menu is created, and when
        // match is null it keeps the icon from the menu resource.
        MenuItem menuFavItem = menu.findItem(R.id.action_add_to_favorites);
        //check is added to favorites
        if ( match != null ){
            if (FavoriteManager.getInstance(getApplicationContext()).isFavorite(match.getId())){
                menuFavItem.setIcon(R.drawable.ic_star_white_on);
            } else {
                menuFavItem.setIcon(R.drawable.ic_star_white_off);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Every item, the star or any other, is reported as handled by returning true.
        if (id == R.id.action_add_to_favorites ) {
            toggleFavorite(item);
        }

        return true;
    }

    /**
     * Reads the stored state for the match id and flips it. Removing passes the id, id key and
     * teams label, while adding stores the match's JSON with its id, teams label and date. The
     * icon switches at once to show the new state.
     */
    private void toggleFavorite(MenuItem item){
        if ( match != null ){
            if (FavoriteManager.getInstance(getApplicationContext()).isFavorite(match.getId())){
                FavoriteManager.getInstance(getApplicationContext()).removeFavorite(match.getId(), match.getIdKey(), match.getTeamsLabel());
                item.setIcon(R.drawable.ic_star_white_off);
            } else {
                //add to favorites
                FavoriteManager.getInstance(getApplicationContext()).addFavorite(match.getJsonObject() , match.getId(), match.getTeamsLabel(), match.getDate() );
                item.setIcon(R.drawable.ic_star_white_on);
            }
        }
    }

    /**
     * Fills the header from the match. Picasso loads the flag from its URL into the image view in
     * the background, so the image can appear after the texts.
     */
    public void showMatch(Match match) {
        tvHeaderTitle.setText(match.getSubtitle());
        Picasso.with(this).load( match.getFlagUrl()).into( ivFlagHeader);

        tvTeamOne.setText(match.getTeam1Name());
        tvTeamTwo.setText(match.getTeam2Name());
        tvStartTime.setText(match.getDateTimeLabel());
    }
}
