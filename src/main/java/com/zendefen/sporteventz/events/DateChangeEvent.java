/*
 * Immutable value posted when a day is chosen, carrying the year, month and day as separate ints.
 */
package com.zendefen.sporteventz.events;

/**
 * A picked day; the month runs from 1 to 12.
 */
public class DateChangeEvent {
    public final int year;
    public final int month;
    public final int dayOfMonth;

    public DateChangeEvent(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }
}
