/*
 * Checks FavoriteManager's list of favorite matches, its per-id favorite flags and the reminder
 * alarms it schedules, and how FavoritesAdapter orders and groups matches. setUp clears the
 * singleton through TestHost, so each test gets a new manager bound to the App instance. The tests
 * treat the list and the flags as separate stores. Adding appends a copy every time. Removing
 * drops every entry with that id together with its flag and alarm. Clearing empties the whole list
 * but clears only the flags it is given.
 */
package com.zendefen.sporteventz.favorites;

import static com.zendefen.sporteventz.TestHost.channelJson;
import static com.zendefen.sporteventz.TestHost.matchJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.TestHost;
import com.zendefen.sporteventz.models.Match;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {
    /**
     * A new instance for each test, because setUp nulls the singleton before getInstance runs.
     */
    private FavoriteManager manager;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        manager = FavoriteManager.getInstance(App.getInstance());
    }

    /**
     * Each match starts one hour from now, so its reminder falls in the future. The Sport object
     * is replaced because matchJson always writes Football with id 1.
     */
    private static JSONObject match(String id, String sportId, String sport, String category) throws Exception {
        return matchJson(id, new Date(System.currentTimeMillis() + 3600000), category, "Cup", "Home " + id, "Away", channelJson("Rai", "Free", 1))
                .put("Sport", new JSONObject().put("id", sportId).put("text", sport));
    }

    @Test
    public void addKeepsEveryCopyAndRemoveDropsAllWithThatId() throws Exception {
        manager.addFavorite(match("7", "1", "Football", "Italy"), "7", "Home 7 : Away", new Date());
        // The same match is added a second time on purpose, and both copies are kept, which is why
        // three entries are expected.
        manager.addFavorite(match("7", "1", "Football", "Italy"), "7", "Home 7 : Away", new Date());
        manager.addFavorite(match("8", "1", "Football", "Italy"), "8", "Home 8 : Away", new Date());
        assertEquals(3, manager.getFavorites().length());
        assertTrue(manager.isFavorite("7"));

        // The second argument names the JSON key that is compared with the id. One call removes
        // both copies of 7.
        manager.removeFavorite("7", "id", "Home 7 : Away");
        assertEquals(1, manager.getFavorites().length());
        assertEquals("8", manager.getFavorites().getJSONObject(0).getString("id"));
        assertFalse(manager.isFavorite("7"));
        assertTrue(manager.isFavorite("8"));
    }

    @Test
    public void clearEmptiesTheListAndDropsOnlyTheGivenFlags() throws Exception {
        manager.addFavorite(match("7", "1", "Football", "Italy"), "7", "Home 7 : Away", new Date());
        manager.addFavorite(match("8", "1", "Football", "Italy"), "8", "Home 8 : Away", new Date());
        // Only "7" is passed, so the flag for "8" survives even though the list ends up empty.
        manager.clearFavorites(Collections.singletonList("7"));
        assertEquals(0, manager.getFavorites().length());
        assertFalse(manager.isFavorite("7"));
        // The flag, not the list, answers isFavorite.
        assertTrue(manager.isFavorite("8"));
    }

    @Test
    public void anIdThatIsNoPlainNumberStillGetsAndLosesItsReminder() throws Exception {
        AlarmManager alarms = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
        Date start = new Date(System.currentTimeMillis() + 3600000);
        // "m7" is not a plain number, yet an alarm is still scheduled for it and later cancelled.
        manager.addFavorite(match("m7", "1", "Football", "Italy"), "m7", "Home m7 : Away", start);
        assertTrue(manager.isFavorite("m7"));
        // The reminder fires 300000 ms, which is five minutes, before the start. With a start at
        // t, the trigger is at t minus 300000.
        assertEquals(start.getTime() - 300000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

        manager.removeFavorite("m7", "id", "Home m7 : Away");
        assertFalse(manager.isFavorite("m7"));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        manager.addFavorite(match("m7", "1", "Football", "Italy"), "m7", "Home m7 : Away", start);
        // Clearing with the id also cancels the alarm, so none is left even though removeFavorite
        // was not called.
        manager.clearFavorites(Collections.singletonList("m7"));
        assertEquals(0, manager.getFavorites().length());
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void favoritesGroupBySportThenByCompetition() throws Exception {
        List<Match> matches = new ArrayList<>();
        // The input is deliberately out of order: Tennis comes first, and the Italy entries sit on
        // both sides of Austria.
        for (JSONObject json : Arrays.asList(match("1", "2", "Tennis", "ATP"), match("2", "1", "Football", "Italy"),
                match("3", "1", "Football", "Austria"), match("4", "1", "Football", "Italy"))) {
            matches.add(new Match(json));
        }
        // The expected order is Football before Tennis, and within Football, Austria before Italy.
        // Header ids count sports from 0. Sub-header ids count sport and competition groups across
        // the whole list rather than restarting for each sport, so Austria gets 0, Italy gets 1
        // and ATP gets 2.
        FavoritesAdapter adapter = new FavoritesAdapter(App.getInstance(), matches);
        String[] sports = {"Football", "Football", "Football", "Tennis"};
        String[] competitions = {"Austria", "Italy", "Italy", "ATP"};
        long[] headers = {0, 0, 0, 1};
        long[] subHeaders = {0, 1, 1, 2};
        for (int i = 0; i < 4; i++) {
            assertEquals(sports[i], adapter.getMatch(i).getSportName());
            assertEquals(competitions[i], adapter.getMatch(i).getCategoryName());
            assertEquals(headers[i], adapter.getHeaderId(i));
            assertEquals(subHeaders[i], adapter.getSubHeaderId(i));
        }
    }
}
