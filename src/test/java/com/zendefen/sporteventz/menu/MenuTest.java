/*
 * Checks the sports menu. MenuCategoriesAdapter lists ranked sports first by rank and then the
 * unranked ones by name, with header id 0 for the ranked group and 1 for the rest, and Sport's
 * natural order agrees with it. The presenter test asks the server for an impossible date and
 * expects the bundled sports to reach the view.
 */
package com.zendefen.sporteventz.menu;

import static org.junit.Assert.assertEquals;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.TestHost;
import com.zendefen.sporteventz.models.Sport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Numbers are passed as strings, the way the server sends them. Rank 0 marks a sport as
     * unranked here.
     */
    private static Sport sport(int id, String name, int rank) throws Exception {
        return new Sport(new JSONObject().put("id", "" + id).put("name", name).put("rank", "" + rank).put("number", "3").put("filtered_number", "3"));
    }

    @Test
    public void rankedSportsComeFirstByRankThenTheOthersByName() throws Exception {
        List<Sport> sports = new ArrayList<>();
        // Added out of order, so that both sort keys matter.
        sports.add(sport(5, "Snooker", 0));
        sports.add(sport(2, "Tennis", 2));
        sports.add(sport(3, "Darts", 0));
        sports.add(sport(1, "Football", 1));
        MenuCategoriesAdapter adapter = new MenuCategoriesAdapter(App.getInstance(), sports);
        String[] names = {"Football", "Tennis", "Darts", "Snooker"};
        long[] headers = {0, 0, 1, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], adapter.getSport(i).getName());
            assertEquals(headers[i], adapter.getHeaderId(i));
        }
        // Sorted as one list, they fall in the same order.
        Collections.sort(sports);
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], sports.get(i).getName());
        }
    }

    @Test
    public void aServerErrorShowsTheBundledSports() throws Exception {
        TestHost.setUp();
        final List<List> shown = new ArrayList<>();
        // Only showSports records anything; each delivery is added to the list as a whole.
        MenuPresenter presenter = new MenuPresenter(new MenuView() {
            @Override
            public void showSports(List sports) {
                shown.add(sports);
            }

            @Override
            public void openSettings() {
            }
        });
        // The server refuses a month 13.
        presenter.loadSportsForDate(2030, 13, 1);
        // Waits only for the first delivery, and only that first list is checked below.
        TestHost.idleUntil(() -> !shown.isEmpty());
        // Unregistered before the asserts, so a failed assert still leaves the presenter detached.
        presenter.unregister();
        // The bundled list holds three sports with Football first, and its number is empty because
        // no counts came from the server.
        assertEquals(3, shown.get(0).size());
        assertEquals("Football", ((Sport) shown.get(0).get(0)).getName());
        assertEquals("", ((Sport) shown.get(0).get(0)).getNumber());
    }
}
