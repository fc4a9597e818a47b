/*
 * Tests of TimeAdapter's ordering, section headers, text filter and finished-match count on four
 * matches built from TestHost's JSON helpers: Austrian Rapid and Sturm at 00:10 three days ago,
 * Italian Roma at 00:30 and Inter at 00:40 tomorrow, given out of time order.
 */
package com.zendefen.sporteventz.time;

import static com.zendefen.sporteventz.TestHost.channelJson;
import static com.zendefen.sporteventz.TestHost.matchJson;
import static org.junit.Assert.assertEquals;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.models.Match;
import com.zendefen.sporteventz.network.SportManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeAdapterTest {
    /**
     * Starts at the given minute past midnight, days away from today in the default time zone;
     * match("2", -3, 10, ...) starts at 00:10 three days back.
     */
    private static Match match(String id, int days, int minute, String category, String team1) throws Exception {
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.DATE, days);
        begin.set(Calendar.HOUR_OF_DAY, 0);
        begin.set(Calendar.MINUTE, minute);
        return new Match(matchJson(id, begin.getTime(), category, "Cup", team1, "Guests", channelJson("Rai", "Free", 1)));
    }

    // Past and future days keep the rules apart from the time of day the test runs at.
    private static List<Match> matches() throws Exception {
        List<Match> list = new ArrayList<>();
        list.add(match("1", 1, 30, "Italy", "Roma"));
        list.add(match("2", -3, 10, "Austria", "Rapid"));
        list.add(match("3", -3, 10, "Austria", "Sturm"));
        list.add(match("4", 1, 40, "Italy", "Inter"));
        return list;
    }

    @Test
    public void groupsByTimeAndCompetition() throws Exception {
        TimeAdapter adapter = new TimeAdapter(App.getInstance(), matches());
        // By time: the two Austrian matches share start and competition, so one header.
        assertEquals("Rapid", adapter.getMatch(0).getTeam1Name());
        long[] byTime = {adapter.getHeaderId(0), adapter.getHeaderId(1), adapter.getHeaderId(2), adapter.getHeaderId(3)};
        // Time order gives Rapid, Sturm, Roma, Inter; the two matches with one start and
        // competition share a header, and each later start takes the next id.
        assertEquals(byTime[0], byTime[1]);
        assertEquals(byTime[1] + 1, byTime[2]);
        assertEquals(byTime[2] + 1, byTime[3]);

        // Competition order puts Austria first and gives one header per competition, rows 0–1 and
        // 2–3, the second id one higher.
        adapter.setSortOrder(MatchSort.COMPETITION);
        assertEquals("Austria - Cup", adapter.getMatch(0).getSubtitle());
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertEquals(adapter.getHeaderId(2), adapter.getHeaderId(3));
        assertEquals(adapter.getHeaderId(1) + 1, adapter.getHeaderId(2));
    }

    @Test
    public void filterMatchesTeamsAndCompetitionAndResetsToAll() throws Exception {
        TimeAdapter adapter = new TimeAdapter(App.getInstance(), matches());
        // Matching ignores case and covers team names ("stur" finds Sturm), category ("italy") and
        // competition ("cup" finds all four).
        adapter.filter("stur");
        assertEquals(1, adapter.getItemCount());
        adapter.filter("italy");
        assertEquals(2, adapter.getItemCount());
        adapter.filter("cup");
        assertEquals(4, adapter.getItemCount());
        adapter.filter("nobody");
        assertEquals(0, adapter.getItemCount());
        adapter.resetFilter();
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void countsOnlyTheLeadingFinishedMatchesOfTodayInTimeOrder() throws Exception {
        Calendar today = Calendar.getInstance();
        // Saves today's date as year-month-day, with the month made 1-based and no zero padding.
        SportManager.saveRequestDate(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH));
        TimeAdapter adapter = new TimeAdapter(App.getInstance(), matches());
        // With today's request date the two Austrian matches lead the time order and count as
        // finished; under competition order, or with another saved request date, the count is 0.
        assertEquals(2, adapter.countFinishedMatches());

        adapter.setSortOrder(MatchSort.COMPETITION);
        assertEquals(0, adapter.countFinishedMatches());

        adapter.setSortOrder(MatchSort.TIME);
        SportManager.saveRequestDate("2030-1-1");
        assertEquals(0, adapter.countFinishedMatches());
    }
}
