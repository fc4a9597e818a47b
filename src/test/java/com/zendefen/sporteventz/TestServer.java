package com.zendefen.sporteventz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts stubs/sports_server.py when its port is closed, and runs the main looper
 * until a condition holds, as Volley answers there.
 */
public final class TestServer {
    public static final int PORT = 8642;
    private static Process process;

    private TestServer() {
    }

    public static synchronized void ensureRunning() throws Exception {
        if (isOpen()) {
            return;
        }
        process = new ProcessBuilder("python3", new File("stubs/sports_server.py").getAbsolutePath(), "--port", Integer.toString(PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/sports_server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !isOpen(); i++) {
            Thread.sleep(100);
        }
        if (!isOpen()) {
            throw new IllegalStateException("the sports server did not start, see target/sports_server.log");
        }
    }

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
}
