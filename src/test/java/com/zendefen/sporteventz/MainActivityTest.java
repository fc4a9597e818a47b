package com.zendefen.sporteventz;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.zendefen.sporteventz.time.TimeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.ensureRunning();
    }

    @Test
    public void startsWithThreeTabsAndThePrimarySport() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Football", activity.getToolbarTitle());
        final RecyclerView list = ((TimeFragment) activity.pagerAdapter.getItem(0)).recyclerView;
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Today", activity.toolbar.getSubtitle());
    }
}
