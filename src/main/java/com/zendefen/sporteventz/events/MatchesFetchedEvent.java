/*
 * Event carrying a raw List, so receivers must cast each element themselves.
 */
package com.zendefen.sporteventz.events;

import java.util.List;

public class MatchesFetchedEvent {
    public final List matches;

    public MatchesFetchedEvent(List matches) {
        this.matches = matches;
    }
}
