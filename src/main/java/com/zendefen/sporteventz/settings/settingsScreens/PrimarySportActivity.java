/*
 * Acts as a MenuView so that MenuPresenter can deliver the sports list to showSports. onCreate
 * requests today's sports. showSports fills a single-choice list and checks the current primary
 * sport, and each tap writes the chosen sport's id and name to PrimarySportPrefs at once. The
 * presenter is unregistered in onDestroy.
 */
package com.zendefen.sporteventz.settings.settingsScreens;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.menu.MenuPresenter;
import com.zendefen.sporteventz.menu.MenuView;
import com.zendefen.sporteventz.models.Sport;
import com.zendefen.sporteventz.network.SportManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Premium screen: picks the sport the app opens on. The sports come as the drawer's do, through
 * MenuPresenter: the server's, or the bundled default_sports when it can't be reached.
 */
public class PrimarySportActivity extends AppCompatActivity implements MenuView {
    private final List<Sport> sports = new ArrayList<>();
    private ListView listView;
    private MenuPresenter presenter;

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
                // commit writes synchronously, so the choice is stored before the user can leave.
                // Positions match this.sports because the adapter was built from that list.
                getSharedPreferences("PrimarySportPrefs", Context.MODE_PRIVATE).edit()
                        .putInt("PrimarySport", sports.get(position).getId())
                        .putString("PrimarySportName", sports.get(position).getName())
                        .commit();
            }
        });

        presenter = new MenuPresenter(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so 1 is added: on 5 March the call gets month 3 and day 5.
        presenter.loadSportsForDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter from calling back into this activity after it is gone.
        presenter.unregister();
        super.onDestroy();
    }

    @Override
    public void showSports(List sports) {
        this.sports.clear();
        this.sports.addAll(sports);
        // ArrayAdapter labels each row with the Sport's toString.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, this.sports));
        for (int i = 0; i < this.sports.size(); i++) {
            // If no sport matches the stored primary id, no row is checked.
            if (this.sports.get(i).getId() == SportManager.getPrimarySport()) {
                listView.setItemChecked(i, true);
            }
        }
    }

    @Override
    public void openSettings() {
        // This screen has no settings button.
    }
}
