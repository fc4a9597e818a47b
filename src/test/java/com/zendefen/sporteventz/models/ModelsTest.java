/*
 * Checks how Match, Channel and Satellite read server JSON built with TestHost's helpers. Channels
 * and satellites may come as an array, as a single object or not at all. A channel is dropped when
 * it has no satellites, either because the JSON has none or because every one of them was marked
 * unwanted in shared preferences. The tests also cover parsing Begin, the labels built from it,
 * the ordering of satellite positions and which crypt values count as free.
 */
package com.zendefen.sporteventz.models;

import static com.zendefen.sporteventz.TestHost.channelJson;
import static com.zendefen.sporteventz.TestHost.matchJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zendefen.sporteventz.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void channelsArriveAsArrayOrAsOneObject() throws Exception {
        Match twoChannels = new Match(matchJson("1", new Date(), "Italy", "Serie A", "Roma", "Lazio",
                "[" + channelJson("Rai", "Free", 2) + "," + channelJson("Sky", "NDS", 1, 2) + "]"));
        // One free satellite on any channel is enough, so Rai makes this true.
        assertEquals(2, twoChannels.getChannels().size());
        assertTrue(twoChannels.hasFreeSatellite());

        Match oneChannel = new Match(matchJson("2", new Date(), "Italy", "Serie A", "Napoli", "Torino", channelJson("Sky", "NDS", 1)));
        assertEquals(1, oneChannel.getChannels().size());
        assertEquals("Sky", ((Channel) oneChannel.getChannels().get(0)).getName());
        // The only satellite is NDS, so nothing is free.
        assertFalse(oneChannel.hasFreeSatellite());
    }

    @Test
    public void aMatchWithoutChannelsOrAChannelWithOneSatelliteObjectStillParses() throws Exception {
        JSONObject noChannels = matchJson("1", new Date(), "Italy", "Serie A", "Roma", "Lazio", channelJson("Rai", "Free", 2));
        // The Channels key is removed entirely, not emptied, and the match still parses with zero
        // channels.
        noChannels.remove("Channels");
        assertEquals(0, new Match(noChannels).getChannels().size());

        JSONObject oneSatellite = new JSONObject(channelJson("Rai", "Free", 2));
        // Satellites is replaced by its first object, so this channel holds a single object
        // instead of an array. The second channel has no Satellites key at all and is dropped,
        // which leaves one channel.
        oneSatellite.put("Satellites", oneSatellite.getJSONArray("Satellites").getJSONObject(0));
        Match match = new Match(matchJson("2", new Date(), "Italy", "Serie A", "Napoli", "Torino",
                "[" + oneSatellite + ",{\"Name\":\"No satellites\"}]"));
        assertEquals(1, match.getChannels().size());
        assertEquals(2, ((Satellite) ((Channel) match.getChannels().get(0)).getSatellites().get(0)).getId());
    }

    @Test
    public void unwantedSatellitesAndChannelsLeftWithoutAnyAreDropped() throws Exception {
        // Marks satellite 1 as unwanted, keyed by its id as text. commit writes synchronously, so
        // the value is stored before the Match below is parsed.
        App.getInstance().getSharedPreferences("unwantedSatellitesPrefs", Context.MODE_PRIVATE).edit().putBoolean("1", true).commit();
        Match match = new Match(matchJson("1", new Date(), "Italy", "Serie A", "Roma", "Lazio",
                "[" + channelJson("Only on 1", "Free", 1) + "," + channelJson("On 1 and 2", "NDS", 1, 2) + "]"));
        // "Only on 1" loses its only satellite and is dropped, while "On 1 and 2" keeps satellite
        // 2.
        assertEquals(1, match.getChannels().size());
        Channel kept = (Channel) match.getChannels().get(0);
        assertEquals("On 1 and 2", kept.getName());
        assertEquals(1, kept.getSatellites().size());
        assertEquals(2, ((Satellite) kept.getSatellites().get(0)).getId());
    }

    @Test
    public void beginIsParsedAndLabelled() throws Exception {
        // Begin is written to whole seconds, so the milliseconds are cut away here, by truncating
        // to the whole minute, so that the parsed date equals this value exactly.
        Date begin = new Date(System.currentTimeMillis() / 60000 * 60000);
        Match match = new Match(matchJson("1", begin, "Italy", "Serie A", "Roma", "Lazio", channelJson("Rai", "Free", 2)));
        assertEquals(begin, match.getDate());
        assertEquals("Today", match.getDateLabel());
        // Only the category is upper-cased; the tournament keeps its case.
        assertEquals("ITALY - Serie A", match.getSubtitleUpperCase());
        // The id "1" is padded to four digits.
        assertEquals("0001 - Italy - Serie A", match.getTitle());
    }

    private static Satellite satellite(String pos, String crypt) throws Exception {
        // Name reuses the position; only Pos and Crypt matter in these tests.
        return new Satellite(new JSONObject().put("id", 1).put("Name", pos).put("Pos", pos).put("Crypt", crypt));
    }

    @Test
    public void satellitesOrderEastHighestFirstThenWestLowestFirst() throws Exception {
        List<Satellite> satellites = new ArrayList<>();
        for (String pos : Arrays.asList("0.8W", "13.0E", "5.0W", "19.2E", "4.8E")) {
            satellites.add(satellite(pos, "Free"));
        }
        Collections.sort(satellites);
        List<String> order = new ArrayList<>();
        for (Satellite satellite : satellites) {
            order.add(satellite.getPos());
        }
        // Reading east as positive and west as negative gives 19.2, 13.0, 4.8, -0.8 and -5.0,
        // which is descending order. That is why 0.8W comes before 5.0W.
        assertEquals(Arrays.asList("19.2E", "13.0E", "4.8E", "0.8W", "5.0W"), order);
    }

    @Test
    public void onlyFreeOrFreiCountsAsFree() throws Exception {
        // Both "Free" and "FREI" count as free. "Viaccess" does not, and neither does an empty
        // crypt.
        assertTrue(satellite("1E", "Free").isFree());
        assertTrue(satellite("1E", "FREI").isFree());
        assertFalse(satellite("1E", "Viaccess").isFree());
        assertFalse(satellite("1E", "").isFree());
    }
}
