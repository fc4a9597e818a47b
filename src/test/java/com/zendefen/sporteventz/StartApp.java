/*
 * Runs App and MainActivity in Robolectric on a 360 by 640 dp screen with native graphics. It
 * waits for the first tab's list to fill from the server, then prints the toolbar, the tab titles
 * and the laid-out rows. Last, it draws the window's decor view into a bitmap and saves it as a
 * PNG. It never calls TestHost.setUp, so nothing here starts the server.
 */
package com.zendefen.sporteventz;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendefen.sporteventz.time.TimeFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric hosts App and MainActivity as a device would. Prints the main screen and
 * writes a picture of it to target/screen.png. Start stubs/sports_server.py first (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 0 of the pager adapter is cast to TimeFragment, and its recyclerView field is read
        // directly.
        RecyclerView list = ((TimeFragment) activity.pagerAdapter.getItem(0)).recyclerView;
        // Polls for up to ten seconds, idling the main looper so that network replies get
        // delivered. If the list is still empty at the end, the test goes on and prints zero rows
        // instead of failing.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && list.getAdapter().getItemCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs any work posted by the last reply before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("title:    " + activity.toolbar.getTitle());
        System.out.println("subtitle: " + activity.toolbar.getSubtitle());
        for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
            System.out.println("tab " + i + ":    " + activity.pagerAdapter.getPageTitle(i));
        }
        System.out.println("rows of the time tab: " + list.getAdapter().getItemCount());
        // Only children that are laid out are printed, and there can be fewer of them than the
        // adapter's item count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.tvStartTime) + "  " + text(row, R.id.tvTeamOne) + " - " + text(row, R.id.tvTeamTwo));
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size at four bytes per pixel. Native graphics
        // mode is what lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen:   target/screen.png");
    }

    /**
     * Expects the id to name a TextView inside the row. A missing view causes a
     * NullPointerException, and another view type causes a ClassCastException.
     */
    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
