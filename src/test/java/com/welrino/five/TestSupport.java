/*
 * Helpers for the tests that use the test server: starting it at most once per JVM, idling the
 * main looper until a condition holds, and making every request fail.
 */
package com.welrino.five;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** What the tests that talk to the server stand-in share. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in in this JVM unless one already listens (as .ci/run starts it). */
    public static void startServer() throws IOException {
        try {
            // A BindException means the port is taken, read here as the server already listening;
            // any other IOException still reaches the caller.
            server.FiveServer.main(new String[0]);
        } catch (BindException e) {
            // already running
        }
    }

    /** Runs the main looper until done holds (the server answers and Rx timers fire on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 50 ms, about 20 seconds, before the test fails.
        for (int i = 0; i < 400; i++) {
            // Idles first so results posted from other threads are applied before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }

    /**
     * Runs body with every HTTP request (the server's and the reachability check's) sent through a
     * proxy on a port nobody listens on, so they fail. The app's server client reads the setting when
     * it is built, so body opens the first screen.
     */
    public static void unreachable(ThrowingRunnable body) throws Exception {
        ProxySelector old = ProxySelector.getDefault();
        // Port 0 picks a free port; the socket closes when this block ends, so the proxy points at
        // a port with nothing listening and connections are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", socket.getLocalPort())));
        }
        try {
            body.run();
        } finally {
            ProxySelector.setDefault(old);
        }
    }
}
