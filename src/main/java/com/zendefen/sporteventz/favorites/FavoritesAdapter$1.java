package com.zendefen.sporteventz.favorites;

import com.zendefen.sporteventz.models.Match;

import java.util.Comparator;

/**
 * Orders matches by title, ignoring case. Collections.sort is stable, so equal titles keep their
 * input order.
 */
class FavoritesAdapter$1 implements Comparator {
    final FavoritesAdapter adapter;

    FavoritesAdapter$1(FavoritesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareMatches((Match)o1, (Match)o2);
    }

    public int compareMatches(Match a, Match b) {
        return a.getTitle().compareToIgnoreCase(b.getTitle());
    }
}
