/*
 * Display callbacks a presenter drives: matches, loading indicator, favorites refresh.
 */
package com.zendefen.sporteventz.time;

import java.util.List;

public interface TimeView {
    void showMatches(List matches);

    void showLoading();

    void refreshFavorites();

    void hideLoading();
}
