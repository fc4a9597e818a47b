/*
 * Forwards match-loading events from the default EventBus to a TimeView. A start event shows
 * loading, fetched matches are displayed before loading hides, and favorite updates trigger a
 * refresh. The constructor registers the presenter.
 */
package com.zendefen.sporteventz.time;

import com.zendefen.sporteventz.base.BasePresenter;
import com.zendefen.sporteventz.events.FavoritesUpdatedEvent;
import com.zendefen.sporteventz.events.MatchesFetchedEvent;
import com.zendefen.sporteventz.events.MatchesStartedFetchingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TimePresenter extends BasePresenter {
    private TimeView view;

    public TimePresenter(TimeView view) {
        this.view = view;
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        // Until this is called, the bus keeps the presenter, and with it the view, reachable and
        // delivering events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MatchesFetchedEvent event) {
        view.showMatches(event.matches);
        view.hideLoading();
    }

    @Subscribe
    public void onEvent(FavoritesUpdatedEvent event) {
        view.refreshFavorites();
    }

    @Subscribe
    public void onEvent(MatchesStartedFetchingEvent event) {
        view.showLoading();
    }
}
