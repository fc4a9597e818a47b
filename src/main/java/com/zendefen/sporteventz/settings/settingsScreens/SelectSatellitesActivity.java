/*
 * Fetches the satellite list once in onCreate, sorts it and shows it in a multiple-choice list.
 * Every tap rewrites the whole choice to unwantedSatellitesPrefs and posts CategoriesRefreshEvent
 * so that other screens reload. Until the answer arrives, or if it never does, the list stays
 * empty and offers nothing to tap.
 */
package com.zendefen.sporteventz.settings.settingsScreens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.events.CategoriesRefreshEvent;
import com.zendefen.sporteventz.models.Satellite;
import com.zendefen.sporteventz.network.NetworkService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Premium screen: the server's satellites by position, checked when wanted. Unchecking one marks
 * it unwanted, so its channels drop out of the matches fetched afterwards.
 */
public class SelectSatellitesActivity extends AppCompatActivity {
    private final List<Satellite> satellites = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_list);
        SettingsScreens.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar), R.string.choose_satellites);

        listView = (ListView) findViewById(R.id.choiceList);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView toggles the tapped row's check before it calls this listener, so the
                // save reads the new state.
                saveUnwantedSatellites();
            }
        });

        NetworkService.fetchSatellites(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONArray jsonSatellites = ((JSONObject) response).optJSONArray("Satellites");
                for (int i = 0; jsonSatellites != null && i < jsonSatellites.length(); i++) {
                    // Items are appended without clearing the list first; each activity instance
                    // fetches only once.
                    satellites.add(new Satellite(jsonSatellites.optJSONObject(i)));
                }
                // Collections.sort uses Satellite's own ordering, so Satellite has to be
                // Comparable.
                Collections.sort(satellites);
                listView.setAdapter(new ArrayAdapter<>(SelectSatellitesActivity.this, android.R.layout.simple_list_item_multiple_choice, satellites));
                for (int i = 0; i < satellites.size(); i++) {
                    // Checked means wanted, so a satellite marked unwanted starts unchecked.
                    listView.setItemChecked(i, !satellites.get(i).isUnwanted());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without the server's list there is nothing to choose from.
            }
        });
    }

    /**
     * Stores one boolean per satellite id plus all unwanted ids joined with commas. Example: with
     * ids 3, 7 and 9 and only 9 checked, keys 3 and 7 become true, key 9 becomes false, and
     * unwantedSatellites becomes 3,7.
     */
    private void saveUnwantedSatellites() {
        SharedPreferences.Editor editor = getSharedPreferences("unwantedSatellitesPrefs", Context.MODE_PRIVATE).edit();
        List<String> unwanted = new ArrayList<>();
        for (int i = 0; i < satellites.size(); i++) {
            String id = Integer.toString(satellites.get(i).getId());
            boolean isUnwanted = !listView.isItemChecked(i);
            editor.putBoolean(id, isUnwanted);
            if (isUnwanted) {
                unwanted.add(id);
            }
        }
        editor.putString("unwantedSatellites", TextUtils.join(",", unwanted));
        // commit is synchronous, so the saved values can already be read when the event below
        // triggers a reload.
        editor.commit();
        EventBus.getDefault().post(new CategoriesRefreshEvent());
    }
}
