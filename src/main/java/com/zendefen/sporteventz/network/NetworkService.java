/*
 * Builds GET requests for the matches, sports and satellites endpoints and queues them on one
 * lazily created Volley queue. For sports and satellites the callers pass their own listeners. For
 * matches the result goes over the default EventBus: a start event before sending and a sticky
 * list event on success. Failures reach only the caller's error listener.
 */
package com.zendefen.sporteventz.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.events.MatchesFetchedEvent;
import com.zendefen.sporteventz.events.MatchesStartedFetchingEvent;
import com.zendefen.sporteventz.models.Match;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sports server's three calls over one Volley queue; the base URL is the server_url string.
 * Answers arrive on the main thread.
 */
public class NetworkService {
    private static RequestQueue queue;

    /**
     * Synchronized so that concurrent first callers share a single queue; the queue is built on
     * the application context, so it never holds an activity.
     */
    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(App.getAppContext());
        }
        return queue;
    }

    private static Uri.Builder url(String path) {
        // appendPath adds one encoded segment to the base, so a base ending in /api gives
        // /api/matches; each call then adds its own query parameters.
        return Uri.parse(App.getAppContext().getString(R.string.server_url)).buildUpon().appendPath(path);
    }

    private static void get(Uri.Builder url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        getQueue().add(new JsonObjectRequest(Request.Method.GET, url.build().toString(), null, listener, errorListener));
    }

    /**
     * Announces the load with MatchesStartedFetchingEvent and hands the parsed matches on in a
     * sticky MatchesFetchedEvent, so a tab created later still gets the last list.
     */
    public static void fetchMatches(int sportId, String date, Response.ErrorListener errorListener) {
        // Posted before the request is queued, so listeners can show a loading state before any
        // answer can arrive.
        EventBus.getDefault().post(new MatchesStartedFetchingEvent());
        get(url("matches").appendQueryParameter("sport", Integer.toString(sportId)).appendQueryParameter("date", date),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray jsonMatches = response.optJSONArray("Matches");
                        List matches = new ArrayList();
                        // A missing Matches array gives an empty list, and that list is still
                        // posted, so listeners clear their old matches.
                        for (int i = 0; jsonMatches != null && i < jsonMatches.length(); i++) {
                            matches.add(new Match(jsonMatches.optJSONObject(i)));
                        }
                        // On an error this line never runs, so the previous sticky list stays in
                        // place for new subscribers.
                        EventBus.getDefault().postSticky(new MatchesFetchedEvent(matches));
                    }
                }, errorListener);
    }

    /**
     * Hands on the server's object with its "Ranks" array, counted without the unwanted
     * satellites.
     */
    public static void fetchSports(String date, Response.Listener listener, Response.ErrorListener errorListener) {
        get(url("sports").appendQueryParameter("date", date).appendQueryParameter("unwanted", SportManager.getUnwantedSatellites()),
                listener, errorListener);
    }

    public static void fetchSatellites(Response.Listener listener, Response.ErrorListener errorListener) {
        get(url("satellites"), listener, errorListener);
    }
}
