/*
 * Event carrying a JSON array; FavoriteManager posts it with its live favorites array, not a copy.
 */
package com.zendefen.sporteventz.events;

import org.json.JSONArray;

public class FavoritesUpdatedEvent {
    public final JSONArray favorites;

    public FavoritesUpdatedEvent(JSONArray favorites) {
        this.favorites = favorites;
    }
}
