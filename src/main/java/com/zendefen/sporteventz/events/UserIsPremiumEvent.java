/*
 * Marker event with no fields; its type alone is the message.
 */
package com.zendefen.sporteventz.events;

public class UserIsPremiumEvent {
    public UserIsPremiumEvent(){

    }
}
