/*
 * Two orders the match list can be shown in and grouped by.
 */
package com.zendefen.sporteventz.time;

public enum MatchSort {

    TIME,
    COMPETITION

}
