/*
 * Shared fixture for the Robolectric tests. setUp resets the process-wide state the app keeps
 * between tests, which is the FavoriteManager singleton and the sticky EventBus events. It then
 * makes sure a Python server listens on PORT, starting it once and leaving it running for later
 * tests until the JVM exits. idleUntil is how tests wait for that server's replies, because
 * results posted to the main looper only run when Robolectric idles it. matchJson and channelJson
 * build objects in the server's shape for model and adapter tests.
 */
package com.zendefen.sporteventz;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.zendefen.sporteventz.favorites.FavoriteManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts stubs/sports_server.py when its port is closed, runs the main looper until a
 * condition holds (Volley answers there), and drops the process-wide state one test leaves.
 */
public final class TestHost {
    /**
     * The fixed port that isOpen probes and that the server is told to listen on.
     */
    public static final int PORT = 8642;

    private TestHost() {
    }

    /** Call before each test that runs the app: the server is up and no earlier test's state is left. */
    public static synchronized void setUp() throws Exception {
        // Reflection nulls the private static field so that the next getInstance builds a fresh
        // manager. The field must be named exactly "instance", or getDeclaredField throws
        // NoSuchFieldException.
        Field favorites = FavoriteManager.class.getDeclaredField("instance");
        favorites.setAccessible(true);
        favorites.set(null, null);
        EventBus.getDefault().removeAllStickyEvents();
        // The reset above runs before this early return, so every test starts clean even when an
        // earlier test already started the server.
        if (isOpen()) {
            return;
        }
        // Needs python3 on the PATH and an existing target directory. Both the output and the
        // errors go to the log file named in the exception below.
        Process process = new ProcessBuilder("python3", new File("stubs/sports_server.py").getAbsolutePath(), "--port", Integer.toString(PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/sports_server.log")).start();
        // The server is destroyed only when the JVM shuts down, so one process serves every test
        // class in the run.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls up to 100 times with a 100 ms sleep, which is about ten seconds plus each probe's
        // connect time.
        for (int i = 0; i < 100 && !isOpen(); i++) {
            Thread.sleep(100);
        }
        if (!isOpen()) {
            throw new IllegalStateException("the sports server did not start, see target/sports_server.log");
        }
    }

    /**
     * Any IOException counts as closed, whether the connection is refused or times out after 200
     * ms.
     */
    private static boolean isOpen() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("localhost", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked after every idle, so one that already holds returns after the
        // first round. The 20 ms sleep gives background threads time to post their results before
        // the next idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met within ten seconds");
    }

    /** The drawable resource that the row's image view shows. */
    public static int resourceOf(View row, int imageId) {
        // getCreatedFromResId reports which resource the drawable was loaded from. The view must
        // be an ImageView.
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** Makes Play services present, as the stand-in checks for its package. */
    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A match in the server's shape; channels is the JSON of its Channels value. */
    public static JSONObject matchJson(String id, Date begin, String category, String tournament, String team1, String team2, String channels) throws JSONException {
        // Begin is written with a numeric zone offset in the US locale. Sport is fixed to id "1",
        // Football, and both country codes are fixed to AT. Channels text that starts with "["
        // becomes an array, and anything else becomes a single object, so tests can build both
        // shapes.
        return new JSONObject()
                .put("id", id)
                .put("Begin", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(begin))
                .put("Sport", new JSONObject().put("id", "1").put("text", "Football"))
                .put("Category", new JSONObject().put("text", category))
                .put("Tournament", new JSONObject().put("text", tournament))
                .put("Team1", new JSONObject().put("text", team1))
                .put("Team2", new JSONObject().put("text", team2))
                .put("Team1CountryCode", "AT")
                .put("Team2CountryCode", "AT")
                .put("Channels", channels.startsWith("[") ? new JSONArray(channels) : new JSONObject(channels));
    }

    /** A channel carried by the given satellite ids, each with the given crypt. */
    public static String channelJson(String name, String crypt, int... satelliteIds) throws JSONException {
        // Each id becomes one satellite with that id, the Name "Sat id", the Pos "id.0E" and the
        // shared crypt. For example, channelJson("Rai", "Free", 2) gives one free satellite at
        // "2.0E". The result is returned as text so it can be joined into an array string.
        JSONArray satellites = new JSONArray();
        for (int id : satelliteIds) {
            satellites.put(new JSONObject().put("id", id).put("Name", "Sat " + id).put("Pos", id + ".0E").put("Crypt", crypt));
        }
        return new JSONObject().put("Name", name).put("Satellites", satellites).toString();
    }
}
