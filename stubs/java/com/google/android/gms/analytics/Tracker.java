/* Stand-in for Google Play services (not available here): a small local replacement with only the members this app calls. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Logs the hits it is sent; nothing leaves the device. */
public class Tracker {
    public void send(Map<String, String> hit) {
        Log.d("Tracker", "hit " + hit);
    }
}
