/*
 * Runs the main screen's features through its views the way a user would: the grouped time list,
 * an empty day, the sort popup, search, recreation, presenter cleanup, the date picker,
 * pull-to-refresh, the sport drawer and a resume on a later day. setUp launches MainActivity after
 * TestHost.setUp and waits until the first tab's TimeFragment has laid out rows, so each test
 * starts from today's football list. tearDown destroys the activity unless a test already has, and
 * a test that recreates it must look its views up again.
 */
package com.zendefen.sporteventz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.sporteventz.custom_views.BadgeView;
import com.zendefen.sporteventz.favorites.FavoritesFragment;
import com.zendefen.sporteventz.helpers.DateFormatter;
import com.zendefen.sporteventz.menu.MenuFragment;
import com.zendefen.sporteventz.network.SportManager;
import com.zendefen.sporteventz.time.TimeFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's jobs, run against stubs/sports_server.py as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TimeFragment timeFragment;
    private RecyclerView timeList;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        timeFragment = (TimeFragment) activity.pagerAdapter.getItem(0);
        // timeFragment and timeList belong to this activity instance; after controller.recreate
        // they still point to the old one.
        timeList = timeFragment.recyclerView;
        TestHost.idleUntil(() -> timeList.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        // closingTheScreenTakesEveryPresenterOffTheBus destroys the activity itself, and this
        // check keeps tearDown from destroying it a second time.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private String teamsOfRow(int i) {
        View row = timeList.getChildAt(i);
        // Joins both team names with " - ", the form the sort and tennis checks compare against.
        return ((TextView) row.findViewById(R.id.tvTeamOne)).getText() + " - " + ((TextView) row.findViewById(R.id.tvTeamTwo)).getText();
    }

    /**
     * Builds year-month-day without zero padding, adding 1 because Calendar.MONTH counts from 0,
     * so month index 0 and day 9 end in "-1-9"; it is compared with SportManager.getSavedDate, so
     * both must use this form.
     */
    private static String isoDay(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void launchShowsTodaysMatchesOfThePrimarySportUnderHeaders() throws Exception {
        // Three tabs, each with a BadgeView as its custom view.
        assertEquals(3, activity.tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(activity.tabLayout.getTabAt(i).getCustomView() instanceof BadgeView);
        }
        assertEquals("Football", activity.getToolbarTitle());
        assertEquals("Today", activity.toolbar.getSubtitle());
        // Four football matches today; the first row's start time and lock and star icons are read
        // from its child views.
        assertEquals(4, timeList.getAdapter().getItemCount());
        assertEquals("Roma - Lazio", teamsOfRow(0));
        assertEquals("00:05", ((TextView) timeList.getChildAt(0).findViewById(R.id.tvStartTime)).getText());
        // Rai Sport is free to air; Napoli - Torino runs on encrypted Sky Sport only.
        assertEquals(R.drawable.ic_lock_off, TestHost.resourceOf(timeList.getChildAt(0), R.id.ivIsLocked));
        // Row 3 is the last of the four and shows the closed lock.
        assertEquals(R.drawable.ic_lock_on, TestHost.resourceOf(timeList.getChildAt(3), R.id.ivIsLocked));
        // Nothing is starred yet, so the first row shows the empty star.
        assertEquals(R.drawable.ic_star_blue_off, TestHost.resourceOf(timeList.getChildAt(0), R.id.ivIsFavorite));
        // Each match starts its own group here, and its header takes room above it.
        assertTrue(timeList.getChildAt(1).getTop() - timeList.getChildAt(0).getBottom() > 30);
    }

    @Test
    public void aDayWithoutMatchesSaysSo() throws Exception {
        TextView noMatches = (TextView) timeFragment.getView().findViewById(R.id.tvNoMatches);
        // The empty-day text stays INVISIBLE while there are matches.
        assertEquals(View.INVISIBLE, noMatches.getVisibility());
        // setDate takes a one-based month here: 1 shows as Jan in the message below.
        activity.setDate(2030, 1, 1);
        TestHost.idleUntil(() -> timeList.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, noMatches.getVisibility());
        // The message names the selected sport and the day in short form.
        assertEquals("There are no Football live matches for Tue 1 Jan", noMatches.getText().toString());
    }

    @Test
    public void sortPopupRegroupsTheListAndHighlightsTheOrder() throws Exception {
        // The activity is given window focus before the sort button is tapped; the popup it opens
        // is read back from the application's shadow.
        activity.onWindowFocusChanged(true);
        activity.sortButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Button byTime = (Button) popup.getContentView().findViewById(R.id.popup_btnTime);
        Button byLeague = (Button) popup.getContentView().findViewById(R.id.popup_btnLeague);
        int highlight = ContextCompat.getColor(activity, R.color.grayTextColoraplha);
        // At launch the list is in time order, so the time button carries the highlight colour.
        assertEquals(highlight, ((ColorDrawable) byTime.getBackground()).getColor());

        // Choosing league closes the popup and reorders the list, so another match comes first.
        byLeague.performClick();
        TestHost.idleUntil(() -> true);
        assertFalse(popup.isShowing());
        assertEquals("LASK - Austria Wien", teamsOfRow(0));

        activity.sortButton.performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The reopened popup now highlights league, and choosing time brings back the launch
        // order.
        assertEquals(highlight, ((ColorDrawable) popup.getContentView().findViewById(R.id.popup_btnLeague).getBackground()).getColor());
        popup.getContentView().findViewById(R.id.popup_btnTime).performClick();
        TestHost.idleUntil(() -> true);
        assertEquals("Roma - Lazio", teamsOfRow(0));
    }

    @Test
    public void searchFiltersByTeamCategoryOrTournamentAndHidesSortWhileOpen() throws Exception {
        // The search field is the action view of the toolbar's search item.
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        assertEquals(View.VISIBLE, activity.sortButton.getVisibility());
        search.findViewById(R.id.search_button).performClick();
        // Opening search makes the sort button INVISIBLE, which is waited for rather than asserted
        // at once.
        TestHost.idleUntil(() -> activity.sortButton.getVisibility() == View.INVISIBLE);
        search.setQuery("Roma", false);
        assertEquals(1, timeList.getAdapter().getItemCount());
        // Lower-case fragments match too: "ital" finds two matches by their category and "bundes"
        // one by its tournament, so matching ignores case and looks inside names.
        search.setQuery("ital", false);
        assertEquals(2, timeList.getAdapter().getItemCount());
        search.setQuery("bundes", false);
        assertEquals(1, timeList.getAdapter().getItemCount());
        // The close button first clears the query, then folds the field back to its icon.
        View close = search.findViewById(R.id.search_close_btn);
        close.performClick();
        // Clearing the query brings all four matches back at once, while search stays open and
        // sort stays hidden.
        assertEquals(4, timeList.getAdapter().getItemCount());
        TestHost.idleUntil(() -> true);
        assertEquals(View.INVISIBLE, activity.sortButton.getVisibility());
        close.performClick();
        // Only after the field folds does the sort button come back.
        TestHost.idleUntil(() -> search.isIconified() && activity.sortButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void afterRecreationSearchFiltersTheShownList() throws Exception {
        // recreate replaces the activity, so activity and the shown list are fetched again, the
        // list through its pager tag.
        controller.recreate();
        activity = controller.get();
        RecyclerView shown = ((TimeFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0")).recyclerView;
        // The rebuilt list has to reload its four matches before a query can narrow them.
        TestHost.idleUntil(() -> shown.getAdapter().getItemCount() == 4);
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.findViewById(R.id.search_button).performClick();
        search.setQuery("Roma", false);
        // The query filters the new activity's list, the one on screen.
        assertEquals(1, shown.getAdapter().getItemCount());
    }

    @Test
    public void closingTheScreenTakesEveryPresenterOffTheBus() throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        MenuFragment menu = (MenuFragment) fragments.findFragmentById(R.id.fragment_menu_id);
        FavoritesFragment favorites = (FavoritesFragment) fragments.findFragmentByTag("android:switcher:" + R.id.container + ":2");
        // Presenters are collected both before and after each fragment is detached and attached,
        // as a rebuilt view may come with a new presenter; every one collected must be off the
        // EventBus after destroy.
        List<Object> presenters = new ArrayList<>();
        presenters.add(menu.presenter);
        presenters.add(favorites.presenter);
        for (Fragment fragment : new Fragment[]{menu, favorites}) {
            // Detaching and attaching again builds the fragment's view anew.
            fragments.beginTransaction().detach(fragment).commitNow();
            fragments.beginTransaction().attach(fragment).commitNow();
        }
        presenters.add(menu.presenter);
        presenters.add(favorites.presenter);
        controller.pause().stop().destroy();
        for (Object presenter : presenters) {
            assertFalse(EventBus.getDefault().isRegistered(presenter));
        }
    }

    @Test
    public void aPickedDayLoadsItsMatchesAndCounts() throws Exception {
        // The date action is invoked through onOptionsItemSelected directly, and the
        // DatePickerDialog it shows is waited for.
        activity.onOptionsItemSelected(activity.toolbar.getMenu().findItem(R.id.action_dateselect));
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // DatePickerDialog takes a zero-based month, so Calendar.MONTH passes straight through.
        dialog.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Tomorrow has two football matches.
        TestHost.idleUntil(() -> timeList.getAdapter().getItemCount() == 2);
        // The subtitle shows the picked day, and the saved date takes the isoDay form for one day
        // ahead.
        assertEquals(DateFormatter.formatForDisplay(tomorrow), activity.toolbar.getSubtitle());
        assertEquals(isoDay(1), SportManager.getSavedDate());
        final RecyclerView drawer = ((MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_menu_id)).recyclerView;
        // Tomorrow brings darts, which today has none of.
        TestHost.idleUntil(() -> "1".equals(((TextView) drawer.getChildAt(2).findViewById(R.id.menu_list_item_number_of_matches)).getText().toString()));
    }

    @Test
    public void pullToRefreshReloadsTheSavedSportAndDate() throws Exception {
        // Only the saved sport changes here; onRefresh then loads tennis, showing its two matches.
        SportManager.saveSportSelection(2, "Tennis");
        timeFragment.onRefresh();
        TestHost.idleUntil(() -> timeList.getAdapter().getItemCount() == 2);
        assertEquals("Sinner - Alcaraz", teamsOfRow(0));
    }

    @Test
    public void drawerListsSportsAndATapSelectsOne() throws Exception {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START);
        final RecyclerView drawer = ((MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_menu_id)).recyclerView;
        // Waits until all three sports are laid out in the drawer.
        TestHost.idleUntil(() -> drawer.getChildCount() == 3);
        String[] names = {"Football", "Tennis", "Darts"};
        // A sport with no matches today shows an empty count, not "0".
        String[] counts = {"4", "2", ""};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) drawer.getChildAt(i).findViewById(R.id.menu_list_item_title)).getText());
            assertEquals(counts[i], ((TextView) drawer.getChildAt(i).findViewById(R.id.menu_list_item_number_of_matches)).getText());
        }
        // Tab 2 is highlighted and selected first, so the check below proves a sport tap returns
        // to tab 0.
        activity.pagerAdapter.highlightTab(2);
        activity.tabLayout.getTabAt(2).select();

        // Tapping the second sport closes the drawer, retitles the toolbar, loads its two matches
        // and saves its id 2.
        drawer.getChildAt(1).performClick();
        TestHost.idleUntil(() -> timeList.getAdapter().getItemCount() == 2);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("Tennis", activity.getToolbarTitle());
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        assertEquals(2, SportManager.getSportId());
    }

    @Test
    public void resumingOnALaterDayReloadsToday() throws Exception {
        // Moves the list to an empty day first, so a reload back to four rows can be told apart.
        activity.setDate(2030, 1, 1);
        TestHost.idleUntil(() -> timeList.getAdapter().getItemCount() == 0);
        // Marks the last refresh as yesterday; commit writes synchronously, so the value is stored
        // before resume reads it.
        activity.getSharedPreferences("LAST_REQUEST_DATA", Context.MODE_PRIVATE).edit().putString("last_refreshed", isoDay(-1)).commit();
        // On resume the stale refresh day makes the screen reload today: four matches, a "Today"
        // subtitle and today's saved date.
        controller.pause().resume();
        TestHost.idleUntil(() -> timeList.getAdapter().getItemCount() == 4);
        assertEquals("Today", activity.toolbar.getSubtitle());
        assertEquals(isoDay(0), SportManager.getSavedDate());
    }
}
