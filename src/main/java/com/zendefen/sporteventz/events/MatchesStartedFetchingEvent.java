/*
 * Empty marker event; subscribers react to its type alone, with no data.
 */
package com.zendefen.sporteventz.events;

public class MatchesStartedFetchingEvent {
}
