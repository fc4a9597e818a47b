/*
 * Drives the competition tab of a launched MainActivity: it checks the three listed competitions
 * and their counts, opens one competition's matches from the intent the tap starts, and then
 * changes the sport to see the tab reload. Fragments are found through the tag
 * FragmentPagerAdapter gives the fragment at each position, and rows are read from the list's
 * laid-out children, so the list must be waited on before any read.
 */
package com.zendefen.sporteventz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zendefen.sporteventz.competition.detail.CompetitionMatchesActivity;
import com.zendefen.sporteventz.competition.list.CompetitionFragment;
import com.zendefen.sporteventz.models.Sport;
import com.zendefen.sporteventz.time.TimeFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The competition tab of a launched MainActivity, against stubs/sports_server.py.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {

    /**
     * i counts laid-out children from the first one on screen, which equals the adapter position
     * only while the list is scrolled to the top.
     */
    private static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCompetitionsWithCountsAndATapShowsTheirMatches() throws Exception {
        TestHost.setUp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.tabLayout.getTabAt(1).select();
        final RecyclerView list = ((CompetitionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":1")).recyclerView;
        // Waits until the three competitions are laid out before reading their name and count
        // views.
        TestHost.idleUntil(() -> list.getChildCount() == 3);
        String[] names = {"Austria - Bundesliga", "International - Europa League", "Italy - Serie A"};
        String[] counts = {"1", "1", "2"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], row(list, i, R.id.tvCompetitionName));
            assertEquals(counts[i], row(list, i, R.id.tvCompetitionCount));
        }

        // Robolectric only records started intents, so the matches screen is built from the
        // recorded one; its toolbar title is the tapped competition's name.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<CompetitionMatchesActivity> competition = Robolectric.buildActivity(CompetitionMatchesActivity.class, intent).setup();
        assertEquals("Italy - Serie A", ((Toolbar) competition.get().findViewById(R.id.toolbar)).getTitle());
        TimeFragment matches = (TimeFragment) competition.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The competition's own TimeFragment loads its two matches, read in order from the first
        // two children.
        TestHost.idleUntil(() -> matches.recyclerView.getChildCount() == 2);
        assertEquals("Roma", row(matches.recyclerView, 0, R.id.tvTeamOne));
        assertEquals("Napoli", row(matches.recyclerView, 1, R.id.tvTeamOne));
        // Pull-to-refresh is switched off on the single-competition screen.
        assertFalse(competition.get().findViewById(R.id.swipeRefresh).isEnabled());
        // Closed here so only MainActivity stays alive for the sport change below.
        competition.pause().stop().destroy();

        // A sport change shows up in the tab too.
        activity.selectSport(new Sport(new JSONObject("{\"id\":\"2\",\"name\":\"Tennis\",\"rank\":\"2\"}")));
        // The wait needs both the new row count and the new first name, so it passes only once the
        // tennis competitions have replaced the football ones.
        activity.tabLayout.getTabAt(1).select();
        TestHost.idleUntil(() -> list.getChildCount() == 2 && "International - ATP Finals".equals(row(list, 0, R.id.tvCompetitionName)));
        controller.pause().stop().destroy();
    }
}
