package com.yn.mini;

import android.os.Looper;

import com.yn.mini.server.MiniServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that need the app server: starts its stand-in on a free port and points MiniRest at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected MiniServer server;

    @Before
    public void startServer() throws Exception {
        server = new MiniServer();
        // Port 0 lets the system pick a free port, so tests never collide on one.
        server.start(0);
        System.setProperty("mini.server", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test does not reach this stopped server.
        System.clearProperty("mini.server");
    }

    /** Lets background requests finish and their results reach the main thread, the clock running with them. */
    protected static void settle() {
        // Twenty rounds of 50 ms: about one second of real time and one second of main-looper
        // clock.
        for (int i = 0; i < 20; i++) {
            try {
                // The real sleep lets background threads run; idleFor then runs their posted
                // results on the paused main looper.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
