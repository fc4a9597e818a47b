/*
 * Loads the sports list for a date and pushes it to a MenuView. A request for the date goes to
 * NetworkService, and each entry of the response's Ranks array becomes a Sport. If the request
 * fails, the same parsing runs on a JSON string resource. The presenter registers on the default
 * EventBus when it is built, and its owner must call unregister. While registered, a date-change
 * event reloads for the new date and a refresh event reloads for the saved date.
 */
package com.zendefen.sporteventz.menu;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.events.CategoriesRefreshEvent;
import com.zendefen.sporteventz.events.DateChangeEvent;
import com.zendefen.sporteventz.models.Sport;
import com.zendefen.sporteventz.network.NetworkService;
import com.zendefen.sporteventz.network.SportManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuPresenter {
    private MenuView view;

    public MenuPresenter(MenuView view) {
        this.view = view;
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void loadSportsForDate(int year, int month, int day) {
        // The parts are joined with hyphens and not zero-padded, so a single-digit month or day
        // gives a one-digit part.
        loadSports(year + "-" + month + "-" + day);
    }

    private void loadSports(String date) {
        NetworkService.fetchSports(date,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        // The listener is a raw type, so the response arrives as Object and is
                        // cast to the JSONObject the request returns.
                        JSONObject jsonResponse = (JSONObject) response;
                        JSONArray filters = jsonResponse.optJSONArray("Ranks");
                        List loadedSports = new ArrayList();

                        // Sports keep the order in which the Ranks array lists them; the adapter
                        // sorts them later.
                        for (int i = 0; i < filters.length(); ++i) {
                            JSONObject sport = filters.optJSONObject(i);
                            loadedSports.add(new Sport(sport));
                        }

                        publishSports(loadedSports);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Fall back to the bundled default sports list
                        try {
                            // The resource holds JSON in the same Ranks shape as the server
                            // response.
                            JSONObject defaultResponse  = new JSONObject(App.getAppContext().getString(R.string.default_sports));
                            JSONArray filters = defaultResponse.optJSONArray("Ranks");
                            List defaultSports = new ArrayList();

                            for (int i = 0; i < filters.length(); ++i) {
                                JSONObject sport = filters.optJSONObject(i);
                                defaultSports.add(new Sport(sport));
                            }

                            publishSports(defaultSports);
                        } catch (JSONException e) {
                            // A parse failure only logs the stack trace, so the view keeps the
                            // list it showed before.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void publishSports(List sports) {
        view.showSports(sports);

    }

    @Subscribe
    public void onEvent(DateChangeEvent event) {
        // The date fields from the event are sent on in the same year, month and day order.
        loadSportsForDate(event.year, event.month, event.dayOfMonth);
    }

    @Subscribe
    public void onEvent(CategoriesRefreshEvent event) {
        // The saved date is passed straight through as the request's date string.
        loadSports(SportManager.getSavedDate());
    }

    public void openSettings() {
        view.openSettings();
    }
}
