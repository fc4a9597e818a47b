/*
 * Drives favourites through MainActivity's views: stars on the time list add and remove them, the
 * badge on tab 2 counts them, the favourites tab groups them and can delete them all, they survive
 * a relaunch, and each one schedules a reminder whose notification opens the match. Every test
 * starts from TestHost.setUp and a launched activity whose time list already shows rows; launch
 * can run again mid-test, and tearDown destroys whichever controller is current at the end.
 */
package com.zendefen.sporteventz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zendefen.sporteventz.favorites.FavoriteManager;
import com.zendefen.sporteventz.favorites.FavoritesAdapter;
import com.zendefen.sporteventz.favorites.FavoritesFragment;
import com.zendefen.sporteventz.matchDetail.MatchDetailActivity;
import com.zendefen.sporteventz.models.Match;
import com.zendefen.sporteventz.time.TimeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Favourites and their reminders, from the stars of a launched MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView timeList;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        launch();
    }

    /**
     * Reassigns controller, activity and timeList, so after a relaunch every helper and tearDown
     * work on the new activity.
     */
    private void launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        timeList = ((TimeFragment) fragment(0)).recyclerView;
        // Waits for laid-out rows, because tapStar reaches them through getChildAt.
        TestHost.idleUntil(() -> timeList.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Looks a pager fragment up by the tag FragmentPagerAdapter gives position tab; 0 is the time
     * list and 2 the favourites.
     */
    private Object fragment(int tab) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + tab);
    }

    private void tapStar(int row) {
        // row is the child index on screen, so row 3 is the fourth visible match.
        timeList.getChildAt(row).findViewById(R.id.ivIsFavorite).performClick();
    }

    private String badge() {
        TextView badge = (TextView) activity.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tvBadge);
        // A hidden badge reads as the empty string, which is what the tests expect once no
        // favourites remain.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private RecyclerView openFavoritesTab() throws Exception {
        activity.tabLayout.getTabAt(2).select();
        final RecyclerView list = ((FavoritesFragment) fragment(2)).recyclerView;
        // The favourites tab counts as ready once its delete action is in the toolbar menu.
        TestHost.idleUntil(() -> activity.toolbar.getMenu().findItem(R.id.action_delete) != null);
        return list;
    }

    @Test
    public void starsAddAndRemoveFavoritesListedUnderSportAndCompetition() throws Exception {
        tapStar(0);
        tapStar(3);
        // Two stars give a badge of 2, and the tapped row's star switches to the filled drawable
        // at once.
        assertEquals("2", badge());
        assertEquals(R.drawable.ic_star_blue_on, TestHost.resourceOf(timeList.getChildAt(0), R.id.ivIsFavorite));

        final RecyclerView favorites = openFavoritesTab();
        TestHost.idleUntil(() -> favorites.getChildCount() == 2);
        FavoritesAdapter adapter = (FavoritesAdapter) favorites.getAdapter();
        // Both are Serie A matches: one sport header, one competition sub-header.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertEquals(adapter.getSubHeaderId(0), adapter.getSubHeaderId(1));
        assertEquals("Favorites", activity.toolbar.getTitle());
        assertEquals(R.drawable.ic_star_blue_on, TestHost.resourceOf(favorites.getChildAt(0), R.id.ivIsFavorite));

        // Tapping a favourite opens MatchDetailActivity with the match as JSON in
        // EXTRA_JSON_MATCH_DETAIL; only the id is compared, parsed back through Match.
        favorites.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getMatch(0).getId(), new Match(new org.json.JSONObject(detail.getStringExtra("EXTRA_JSON_MATCH_DETAIL"))).getId());

        // Unstarring inside the favourites tab removes that row and lowers the badge from 2 to 1.
        favorites.getChildAt(0).findViewById(R.id.ivIsFavorite).performClick();
        TestHost.idleUntil(() -> favorites.getAdapter().getItemCount() == 1);
        assertEquals("1", badge());
    }

    @Test
    public void deleteAsksThenClearsAllAndIsDisabledWhenEmpty() throws Exception {
        tapStar(1);
        tapStar(2);
        final RecyclerView favorites = openFavoritesTab();
        MenuItem delete = activity.toolbar.getMenu().findItem(R.id.action_delete);
        assertTrue(delete.isEnabled());
        // Full alpha 255 while favourites exist; after the delete the icon drops to 130 alongside
        // the disabled state.
        assertEquals(255, delete.getIcon().getAlpha());

        // The action is clicked through its view, as a user tap would, which brings up the
        // confirmation dialog instead of deleting at once.
        activity.findViewById(R.id.action_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete all favorites?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming empties the list, hides the badge, disables delete, clears the stored
        // favourites and leaves no alarm scheduled, so deleting all also cancels every reminder.
        TestHost.idleUntil(() -> favorites.getAdapter().getItemCount() == 0);
        assertEquals("", badge());
        assertFalse(delete.isEnabled());
        assertEquals(130, delete.getIcon().getAlpha());
        assertFalse(FavoriteManager.getInstance(activity).isFavorite("104"));
        assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void favoritesStayAfterARestart() throws Exception {
        tapStar(2);
        // The first activity is destroyed and TestHost.setUp runs again before launch, so only
        // what the app stored outlives the restart.
        controller.pause().stop().destroy();
        TestHost.setUp();
        launch();
        assertEquals("1", badge());
        final RecyclerView favorites = openFavoritesTab();
        TestHost.idleUntil(() -> favorites.getChildCount() == 1);
        // The one favourite kept is the match starred on row 2 before the restart.
        assertEquals("Rosenborg", ((TextView) favorites.getChildAt(0).findViewById(R.id.tvTeamOne)).getText());
    }

    @Test
    public void aReminderFiresFiveMinutesBeforeAndOpensTheMatch() throws Exception {
        tapStar(3);
        // The only favourite is read back from FavoriteManager's stored JSON, giving the match
        // date the alarm is checked against.
        Match napoli = new Match(FavoriteManager.getInstance(activity).getFavorites().getJSONObject(0));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger time is the match start minus 5 * 60 * 1000 = 300000 ms.
        assertEquals(napoli.getDate().getTime() - 5 * 60 * 1000, alarm.getTriggerAtMs());

        // Sending the alarm's PendingIntent runs what the alarm would deliver when it goes off.
        alarm.operation.send();
        TestHost.idleUntil(() -> true);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by 106, the same number as the match id checked below.
        Notification notification = shadowOf(notifications).getNotification(106);
        assertEquals("Don't miss a match", shadowOf(notification).getContentTitle());
        assertEquals("Napoli : Torino", shadowOf(notification).getContentText());

        notification.contentIntent.send();
        // The started intent is read from the application's shadow rather than the activity's.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("106", new Match(new org.json.JSONObject(opened.getStringExtra("EXTRA_JSON_MATCH_DETAIL"))).getId());

        // Tapping the same star again unstars the match and cancels its alarm.
        tapStar(3);
        assertNull(alarms.getNextScheduledAlarm());
    }
}
