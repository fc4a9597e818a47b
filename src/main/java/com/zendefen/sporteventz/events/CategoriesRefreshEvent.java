/*
 * Marker event with no fields; receiving an instance is the whole message.
 */
package com.zendefen.sporteventz.events;

public class CategoriesRefreshEvent {
    public CategoriesRefreshEvent(){

    }
}
