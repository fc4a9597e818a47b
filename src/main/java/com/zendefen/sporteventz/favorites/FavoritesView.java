/*
 * Receives the list of Match objects the presenter builds for display.
 */
package com.zendefen.sporteventz.favorites;

import java.util.List;

public interface FavoritesView {
    void showFavorites(List matches);
}
