/*
 * Follows a tap on the first row of the main screen's time tab into the match detail screen, using
 * the local server's data. The intent that Robolectric records is replayed into a newly built
 * MatchDetailActivity. The test then checks the header, the start label, the ad, the expandable
 * channel list with its satellite columns, and the favorite star. The main activity is torn down
 * before the detail screen is built, and the detail screen is torn down at the end.
 */
package com.zendefen.sporteventz.matchDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zendefen.sporteventz.MainActivity;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.TestHost;
import com.zendefen.sporteventz.favorites.FavoriteManager;
import com.zendefen.sporteventz.time.TimeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailActivityTest {

    @Test
    public void aTappedMatchShowsItsChannelsSatellitesAndFavoriteStar() throws Exception {
        // Called inside the test because this class has no @Before. It also clears the favorites,
        // so the star starts off.
        TestHost.setUp();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is found by the tag FragmentPagerAdapter gives its pages,
        // "android:switcher:" plus the pager id plus the position, which is 0 here.
        final RecyclerView list = ((TimeFragment) main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0")).recyclerView;
        // Rows arrive only after the server replies on the looper.
        TestHost.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Robolectric records the intent that the click started without running the activity, and
        // this call takes that intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        main.pause().stop().destroy();

        ActivityController<MatchDetailActivity> controller = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup();
        MatchDetailActivity detail = controller.get();
        assertEquals("Football", detail.getSupportActionBar().getTitle());
        assertEquals("Match details", detail.getSupportActionBar().getSubtitle());
        assertEquals("Italy - Serie A", detail.tvHeaderTitle.getText());
        assertEquals("Roma", detail.tvTeamOne.getText());
        assertEquals("Lazio", detail.tvTeamTwo.getText());
        // Relies on the server's first match starting at 00:05 today.
        assertEquals("Today, 00:05", detail.tvStartTime.getText());
        AdView ad = (AdView) detail.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getLoadedRequests());

        RecyclerView channels = detail.recyclerView;
        // While collapsed there is one row per channel, with Rai at position 0 and Sky at position
        // 1.
        assertEquals(2, channels.getChildCount());
        ChannelParentViewHolder sky = (ChannelParentViewHolder) channels.getChildViewHolder(channels.getChildAt(1));
        assertEquals("Sky Sport 1", sky.tvChannelName.getText());
        assertEquals(R.drawable.ic_lock_on, shadowOf(sky.ivIsLocked.getDrawable()).getCreatedFromResId());

        ChannelParentViewHolder rai = (ChannelParentViewHolder) channels.getChildViewHolder(channels.getChildAt(0));
        assertEquals(R.drawable.ic_lock_off, shadowOf(rai.ivIsLocked.getDrawable()).getCreatedFromResId());
        // Expanding inserts one child row under Rai, so the count grows from 2 to 3, and the arrow
        // turns 180 degrees. The change is awaited through the looper.
        rai.itemView.performClick();
        TestHost.idleUntil(() -> channels.getChildCount() == 3);
        assertEquals(180f, rai.ivDropDownArrow.getRotation(), 0f);
        // Position 1 is now the satellites row directly below Rai, and it is expected to hold nine
        // columns.
        LinearLayout columns = ((ChannelSatellitesChildViewHolder) channels.getChildViewHolder(channels.getChildAt(1))).llChildHolder;
        assertEquals(9, columns.getChildCount());
        TextView position = (TextView) ((LinearLayout) columns.getChildAt(0)).getChildAt(0);
        assertEquals("13.0E", position.getText());
        assertEquals(Color.parseColor("#78ac3e"), position.getCurrentTextColor());
        // A second click collapses the row again, back to two rows with the arrow at 0.
        rai.itemView.performClick();
        TestHost.idleUntil(() -> channels.getChildCount() == 2);
        assertEquals(0f, rai.ivDropDownArrow.getRotation(), 0f);

        // The toolbar shows the menu item as a view that can be found by its item id.
        View star = detail.findViewById(R.id.action_add_to_favorites);
        star.performClick();
        // "103" is this match's id in the server data.
        assertTrue(FavoriteManager.getInstance(detail).isFavorite("103"));
        assertEquals(R.drawable.ic_star_white_on, shadowOf(((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_to_favorites).getIcon()).getCreatedFromResId());
        star.performClick();
        // The second click removes the favorite, and the list is expected to be empty afterwards.
        assertEquals(0, FavoriteManager.getInstance(detail).getFavorites().length());
        controller.pause().stop().destroy();
    }
}
