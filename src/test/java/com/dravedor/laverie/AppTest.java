package com.dravedor.laverie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import java.util.function.BooleanSupplier;

import laverie.server.LaverieServer;

/**
 * Each test is a fresh start of the app against a fresh backend stand-in on a port of this
 * machine, which ApiClient is pointed at.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected LaverieServer server;

    @Before
    public void startBackend() {
        // The app keeps these across its process; each test is a new process start.
        IntroActivity.activity = null;
        HomeActivity.activity = null;
        server = LaverieServer.start(0);
        System.setProperty("laverie.api.url", server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the app's server calls answer, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
