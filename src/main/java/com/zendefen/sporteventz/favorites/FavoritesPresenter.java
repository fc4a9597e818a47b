/*
 * Loads favorite matches from FavoriteManager and turns them into Match objects for the view. It
 * does this both on request and whenever a FavoritesUpdatedEvent arrives on the default EventBus.
 * Registration happens in the constructor, so unregister must be called to stop receiving events.
 */
package com.zendefen.sporteventz.favorites;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.events.FavoritesUpdatedEvent;
import com.zendefen.sporteventz.models.Match;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class FavoritesPresenter {

    private FavoritesView view;

    public FavoritesPresenter(FavoritesView fragmentView){
        this.view = fragmentView;
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void loadFavorites() {
        JSONArray favoritesArray = FavoriteManager.getInstance(App.getAppContext()).getFavorites();
        notifyView(favoritesArray);
    }

    public void saveFavorites(List matchIds) {
        FavoriteManager.getInstance(App.getAppContext()).clearFavorites(matchIds);
    }

    @Subscribe
    public void onEvent(FavoritesUpdatedEvent event)
    {
        // Under EventBus's default thread mode this runs on the posting thread, so showFavorites
        // is called from that thread.
        notifyView(event.favorites);
    }

    private void notifyView(JSONArray favoritesArray) {
        List matches = new ArrayList();
        for(int i = 0; i < favoritesArray.length(); i++) {
            // optJSONObject gives null for an element that is not an object, and that null goes to
            // the Match constructor.
            Match match = new Match(favoritesArray.optJSONObject(i));
            matches.add(match);
        }

        view.showFavorites(matches);
    }
}
