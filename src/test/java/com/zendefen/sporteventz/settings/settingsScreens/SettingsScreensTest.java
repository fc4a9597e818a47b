/*
 * Robolectric tests of the screens behind the settings rows. openFromSettings opens
 * SettingsActivity, clicks a row, checks which activity it asked for and builds that activity from
 * the same intent, so each screen starts as it would from the list. The satellite test keeps a
 * MainActivity running meanwhile to see its drawer and match list follow the saved choice; the
 * primary-sport test starts a fresh MainActivity after choosing.
 */
package com.zendefen.sporteventz.settings.settingsScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.MainActivity;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.TestHost;
import com.zendefen.sporteventz.menu.MenuFragment;
import com.zendefen.sporteventz.models.Channel;
import com.zendefen.sporteventz.models.Satellite;
import com.zendefen.sporteventz.settings.SettingsActivity;
import com.zendefen.sporteventz.settings.SettingsFragment;
import com.zendefen.sporteventz.time.TimeAdapter;
import com.zendefen.sporteventz.time.TimeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens behind the settings rows; the premium ones are reached as a premium user reaches
 * them, through the settings list, after the test has set premium itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SettingsScreensTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /**
     * Fails with an assertion if the row starts another screen: row 6 opens UpgradeToProActivity
     * until premium is set and SelectSatellitesActivity after, which is why the satellite and
     * sport tests set premium before calling this.
     */
    private static <T extends android.app.Activity> T openFromSettings(int row, Class<T> screen) throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final RecyclerView list = ((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).recyclerView;
        TestHost.idleUntil(() -> list.getChildCount() == 8);
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        AboutActivity about = openFromSettings(0, AboutActivity.class);
        assertEquals("SportEventz", ((TextView) about.findViewById(R.id.tvAppName)).getText());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText());
    }

    @Test
    public void buyingIsRefusedByTheStoreAndTheMessageShown() throws Exception {
        final UpgradeToProActivity upgrade = openFromSettings(6, UpgradeToProActivity.class);
        // IabHelper answers setup and the inventory query through main-looper posts, so the buy
        // button is waited for rather than checked at once.
        TestHost.idleUntil(() -> upgrade.findViewById(R.id.btnBuy).isEnabled());
        upgrade.findViewById(R.id.btnBuy).performClick();
        final TextView message = (TextView) upgrade.findViewById(R.id.tvUpgradeMessage);
        TestHost.idleUntil(() -> message.getText().length() > 0);
        // launchPurchaseFlow fails with BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, 3, and this
        // text; the screen shows both and toasts the same string.
        assertEquals("Billing is not available on this device (response: 3)", message.getText().toString());
        assertEquals(message.getText().toString(), ShadowToast.getTextOfLatestToast());
        // A refused purchase leaves premium off and the upgrade screen open.
        assertFalse(App.getInstance().isPremium());
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void unwantedSatellitesLeaveLaterMatchesAndTheDrawerCounts() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // "android:switcher:" + container id + ":0" is the tag FragmentPagerAdapter gives its
        // first page, here the time list.
        final RecyclerView timeList = ((TimeFragment) main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0")).recyclerView;
        final RecyclerView drawer = ((MenuFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_menu_id)).recyclerView;
        // Waits for matches and the drawer's three rows before premium changes anything.
        TestHost.idleUntil(() -> timeList.getChildCount() > 0 && drawer.getChildCount() == 3);
        App.getInstance().setPremium(true);

        SelectSatellitesActivity screen = openFromSettings(6, SelectSatellitesActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.choiceList);
        TestHost.idleUntil(() -> list.getAdapter() != null);
        String[] positions = {"19.2E", "13.0E", "0.8W", "5.0W"};
        // Four satellites in this order, all checked at first, so none is unwanted yet.
        for (int i = 0; i < 4; i++) {
            assertEquals(positions[i], ((Satellite) list.getItemAtPosition(i)).getPos());
            assertTrue(list.isItemChecked(i));
        }
        // Astra 1KR carries ORF 1 alone and Sky Sport 1 beside Hotbird.
        shadowOf(list).performItemClick(0);
        // Unchecking the first item saves "1" as the unwanted list under this preference file and
        // key.
        assertEquals("1", App.getInstance().getSharedPreferences("unwantedSatellitesPrefs", 0).getString("unwantedSatellites", null));

        // The drawer's first row updates its filtered match count to 3 without further calls.
        TestHost.idleUntil(() -> "3".equals(((TextView) drawer.getChildAt(0).findViewById(R.id.menu_list_item_filtered_number_of_matches)).getText().toString()));
        // The match list, unlike the drawer, is reloaded by the test before its channels are
        // checked.
        main.get().refreshContent();
        final TimeAdapter matches = (TimeAdapter) timeList.getAdapter();
        TestHost.idleUntil(() -> matches.getMatch(0).getChannels().size() == 2
                && ((Channel) matches.getMatch(0).getChannels().get(1)).getSatellites().size() == 1);
        assertEquals(0, matches.getMatch(1).getChannels().size());
        // This class has no @After, so the MainActivity built here is taken down by the test
        // itself.
        main.pause().stop().destroy();
    }

    @Test
    public void theChosenPrimarySportOpensTheNextLaunch() throws Exception {
        App.getInstance().setPremium(true);
        PrimarySportActivity screen = openFromSettings(7, PrimarySportActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.choiceList);
        TestHost.idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        // Three sports, the first checked by default; clicking position 1 makes it the primary
        // sport.
        assertTrue(list.isItemChecked(0));
        shadowOf(list).performItemClick(1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity reads the saved choice: its title is Tennis and its time list shows
        // two matches.
        assertEquals("Tennis", main.getToolbarTitle());
        final RecyclerView timeList = ((TimeFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0")).recyclerView;
        TestHost.idleUntil(() -> timeList.getChildCount() == 2);
    }
}
