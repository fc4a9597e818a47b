/*
 * Robolectric tests of the settings screen. open() builds SettingsActivity and waits until the
 * fragment's list holds all eight rows; the tests then click rows by child position and read the
 * started intent from the activity's shadow. Premium is switched on part-way through, and the
 * tests wait for the lock icons to change before checking what the locked rows open. Rows that
 * need another app are tapped once with no handler and again after installAppFor registers a fake
 * one.
 */
package com.zendefen.sporteventz.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.TestHost;
import com.zendefen.sporteventz.settings.settingsScreens.AboutActivity;
import com.zendefen.sporteventz.settings.settingsScreens.PrimarySportActivity;
import com.zendefen.sporteventz.settings.settingsScreens.SelectSatellitesActivity;
import com.zendefen.sporteventz.settings.settingsScreens.UpgradeToProActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen is tall enough for the list to create views for all eight rows, since the helpers
 * reach rows through getChildAt, which only sees rows that were laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SettingsTest {
    /**
     * Row titles by position, so OPTIONS[i] is row i: 0 opens About, 4 is Feedback, and 6 and 7
     * are the rows locked for non-premium users.
     */
    private static final String[] OPTIONS = {"About us", "Tell a friend", "Blog", "Privacy", "Feedback", "Rate the app", "Choose satellites", "Primary sport"};
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity settings;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
        list = ((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).recyclerView;
        TestHost.idleUntil(() -> list.getChildCount() == 8);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // rowsOpenTheirScreensAndPages switches the default locale to German; without this, later
        // tests would build German page links.
        Locale.setDefault(Locale.US);
    }

    /**
     * Clicks a row and returns the intent it started, or null when it started nothing;
     * getNextStartedActivity takes the intent off the shadow's queue, so each tap sees only its
     * own.
     */
    private Intent tap(int row) {
        list.getChildAt(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private int lock(int row) {
        return list.getChildAt(row).findViewById(R.id.ivProLocked).getVisibility();
    }

    /**
     * Registers a fake activity that answers action on URIs with scheme, so that an implicit
     * intent resolves; installAppFor(ACTION_VIEW, "market") adds
     * org.example.market/org.example.market.Main. CATEGORY_DEFAULT is needed because startActivity
     * only resolves implicit intents to filters that carry it.
     */
    private void installAppFor(String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ComponentName app = new ComponentName("org.example." + scheme, "org.example." + scheme + ".Main");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void eightRowsUnderThreeSectionsWithLocksUntilPremium() throws Exception {
        open();
        Toolbar toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        // The title is light on the blue bar, as on the AppCompat screens.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                assertEquals(Color.WHITE, ((TextView) toolbar.getChildAt(i)).getCurrentTextColor());
            }
        }
        SettingsAdapter adapter = (SettingsAdapter) list.getAdapter();
        // Expected header id per row: rows 0–3 under section 1, rows 4–5 under 2, and rows 6–7
        // under 3.
        long[] sections = {1, 1, 1, 1, 2, 2, 3, 3};
        for (int i = 0; i < 8; i++) {
            assertEquals(OPTIONS[i], ((TextView) list.getChildAt(i).findViewById(R.id.tvSettingsOptionName)).getText());
            assertEquals(sections[i], adapter.getHeaderId(i));
            // Rows 0–5 hide the lock as INVISIBLE, not GONE; only rows 6 and 7 show it before
            // premium.
            assertEquals(i < 6 ? View.INVISIBLE : View.VISIBLE, lock(i));
        }
        assertEquals(View.VISIBLE, settings.btnUpgrade.getVisibility());

        settings.btnUpgrade.performClick();
        assertEquals(UpgradeToProActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Premium reaches the list asynchronously, so the test waits for both locks to go before
        // checking that the upgrade button is GONE.
        App.getInstance().setPremium(true);
        TestHost.idleUntil(() -> lock(6) == View.INVISIBLE && lock(7) == View.INVISIBLE);
        assertEquals(View.GONE, settings.btnUpgrade.getVisibility());
    }

    @Test
    public void aRecreatedScreenHoldsOneSettingsList() throws Exception {
        open();
        // recreate() hands the saved state to a new activity; counting the fragments in
        // contentFrame shows that the restored fragment is not joined by a second, newly added
        // one.
        controller.recreate();
        settings = controller.get();
        int lists = 0;
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            lists += fragment.getId() == R.id.contentFrame ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void rowsOpenTheirScreensAndPages() throws Exception {
        open();
        assertEquals(AboutActivity.class.getName(), tap(0).getComponent().getClassName());
        assertEquals("https://vendor.example/en/blog.html", tap(2).getDataString());
        assertEquals("https://vendor.example/en/privacy", tap(3).getDataString());
        // The privacy link's language follows Locale.getDefault() at the moment of the tap, not
        // when the screen opened: en gives /en/privacy, GERMANY gives /de/privacy.
        Locale.setDefault(Locale.GERMANY);
        assertEquals("https://vendor.example/de/privacy", tap(3).getDataString());
        // Rating needs a store app to take the market: link.
        assertNull(tap(5));
        installAppFor(Intent.ACTION_VIEW, "market");
        assertEquals("market://details?id=com.zendefen.sporteventz", tap(5).getDataString());

        // Feedback goes out only when a mail app can take it.
        assertNull(tap(4));
        installAppFor(Intent.ACTION_SENDTO, "mailto");
        Intent feedback = tap(4);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("info@vendor.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Without premium both locked rows send the user to the upgrade screen; after premium,
        // waited for on row 6's lock, they open their own screens.
        assertEquals(UpgradeToProActivity.class.getName(), tap(6).getComponent().getClassName());
        assertEquals(UpgradeToProActivity.class.getName(), tap(7).getComponent().getClassName());
        App.getInstance().setPremium(true);
        TestHost.idleUntil(() -> lock(6) == View.INVISIBLE);
        assertEquals(SelectSatellitesActivity.class.getName(), tap(6).getComponent().getClassName());
        assertEquals(PrimarySportActivity.class.getName(), tap(7).getComponent().getClassName());
    }

    @Test
    public void tellAFriendSharesTheStoreLinkWithoutPlayServices() throws Exception {
        open();
        // Without Play services the row opens a chooser whose EXTRA_INTENT wraps a plain
        // ACTION_SEND.
        Intent chooser = tap(1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("\nhttp://play.google.com/store/apps/details?id=com.zendefen.sporteventz", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tellAFriendInvitesWithPlayServicesAndSettingsHandlesTheResult() throws Exception {
        // After installPlayServices the same row starts the invite flow for a result instead of
        // the chooser.
        TestHost.installPlayServices();
        open();
        list.getChildAt(1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult invite = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SettingsFragment.REQUEST_INVITE, invite.requestCode);
        assertEquals(AppInviteInvitation.ACTION_INVITE, invite.intent.getAction());

        Intent sent = new Intent().putExtra(AppInviteInvitation.EXTRA_INVITATION_IDS, new String[]{"a", "b"});
        // A RESULT_OK answer carrying two ids ends in the log line "Sent 2 invitations", the
        // second entry under APP_INVITES.
        shadowOf(settings).receiveResult(invite.intent, Activity.RESULT_OK, sent);
        assertEquals("Sent 2 invitations", ShadowLog.getLogsForTag("APP_INVITES").get(1).msg);

        // A cancelled result with null data ends in the failure toast instead.
        shadowOf(settings).receiveResult(invite.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Sending the invitation failed", ShadowToast.getTextOfLatestToast());
    }
}
