package com.zendefen.sporteventz.settings.settingsScreens;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.models.Sport;
import com.zendefen.sporteventz.network.NetworkService;
import com.zendefen.sporteventz.network.SportManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Premium screen: picks the sport the app opens on. The server's sports are offered, or the
 * bundled default_sports when it can't be reached.
 */
public class PrimarySportActivity extends AppCompatActivity {
    private final List<Sport> sports = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_list);
        SettingsScreens.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar), R.string.primary_sport);

        listView = (ListView) findViewById(R.id.choiceList);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getSharedPreferences("PrimarySportPrefs", Context.MODE_PRIVATE).edit()
                        .putInt("PrimarySport", sports.get(position).getId())
                        .putString("PrimarySportName", sports.get(position).getName())
                        .commit();
            }
        });

        NetworkService.fetchSports(SportManager.getSavedDate(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                showSports((JSONObject) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    showSports(new JSONObject(App.getAppContext().getString(R.string.default_sports)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showSports(JSONObject response) {
        JSONArray ranks = response.optJSONArray("Ranks");
        for (int i = 0; ranks != null && i < ranks.length(); i++) {
            sports.add(new Sport(ranks.optJSONObject(i)));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, sports));
        for (int i = 0; i < sports.size(); i++) {
            if (sports.get(i).getId() == SportManager.getPrimarySport()) {
                listView.setItemChecked(i, true);
            }
        }
    }
}
