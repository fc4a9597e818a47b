/* Stand-in for Google Play services (not available here): a small local replacement with only the members this app calls. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps the hits it is sent in memory and logs them; nothing leaves the device. */
public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void send(Map<String, String> hit) {
        hits.add(hit);
        Log.d("Tracker", "hit " + hit);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
