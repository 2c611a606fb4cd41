/*
 * A JUnit base for Robolectric tests that drive both the app and a LaverieServer. Before each test
 * it clears the static activity fields and starts a server on a free port, and it publishes that
 * server's base URL in the "laverie.api.url" system property. After each test it stops the server.
 * Tests create server data directly through the form-posting helpers, and they drive the UI
 * through helpers that run the main looper around every action. waitUntil is the shared loop that
 * settle and the other helpers rely on for replies from the app's own server calls.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import laverie.server.LaverieServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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
        // The chained assignment sets both flags to false.
        IntroActivity.isFromFacebook = IntroActivity.isFromGoogle = false;
        HomeActivity.activity = null;
        // Port 0 lets the server take any free port, which baseUrl then reports. Two tests
        // therefore never share a URL, and the property is rewritten for every test.
        server = LaverieServer.start(0);
        System.setProperty("laverie.api.url", server.baseUrl());
    }

    @After
    public void stopBackend() {
        // @After runs even when the test fails, so a failing test still releases its port.
        server.stop();
    }

    /** Posts a form to the backend stand-in, as a user's other device would, and returns the reply. */
    protected JsonObject post(String endpoint, String... fields) {
        return postWithToken(null, endpoint, fields);
    }

    /** Posts as the account whose token this is (none if null). */
    protected JsonObject postWithToken(String token, String endpoint, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are read as name/value pairs. For example, ("phone_number", "+201001234567") adds
        // one field. An odd count throws ArrayIndexOutOfBoundsException when it reads the missing
        // value.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url(server.baseUrl() + endpoint).post(form.build());
        if (token != null) request.header("Authorization", "Bearer " + token);
        // Try-with-resources closes the response body. Each call builds its own OkHttpClient.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The reply must be a JSON object. A JSON array or a non-JSON body throws instead of
            // returning.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // An I/O failure becomes an AssertionError, so callers fail the test without declaring
            // IOException.
            throw new AssertionError(e);
        }
    }

    /** Registers an account with a verified phone, and returns its stored account JSON. */
    protected String register(String phone, String password) {
        // The steps must run in this order: send-otp issues a reference, verify-otp confirms it
        // with the code the server recorded for the phone, and only then does register accept the
        // phone.
        String ref = post("send-otp", "phone_number", phone).get("otpSubmissionRefID").getAsString();
        post("verify-otp", "phone_number", phone, "otpSubmissionRefID", ref, "otp", LaverieServer.lastOtp(phone));
        JsonObject reply = post("register", "phone", phone, "password", password, "first_name", "Mona",
                "last_name", "Adel", "email", phone.replace("+", "") + "@mail.test", "device_id", "other-device");
        // The "results" element is serialized back to JSON text, the form in which the app keeps
        // "accountObject".
        return reply.get("results").toString();
    }

    /** A registered account stored the way the app's sign-up stores it, as HomeActivity finds it. */
    protected String signIn() {
        // The phone and password are always the same, so every test signs in as one fixed account
        // on its own fresh server.
        String account = register("+201001234567", "secret1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("accountObject", account).commit();
        return account;
    }

    protected static void idle() {
        // Runs everything currently queued on Robolectric's main looper, including replies that
        // the app's network callbacks have posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for this long, so that replies which should change nothing arrive. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition turns true only once the time has passed, so the looper keeps being idled
        // about every 10 ms in the meantime. A value of 10 000 ms or more hits waitUntil's limit
        // and fails with "timed out".
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Whether the app's local broadcasts still reach this receiver. */
    protected static boolean listening(BroadcastReceiver receiver) throws ReflectiveOperationException {
        // Reads LocalBroadcastManager's private receiver map, whose keys are the registered
        // receivers. This depends on the field being named "mReceivers".
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        return ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())))
                .containsKey(receiver);
    }

    /** Runs the main looper, where the app's server calls answer, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check, so results that are already posted count on
            // the first pass.
            idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked after the condition, so a condition that becomes true on the
            // last pass still passes.
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // The short sleep gives background threads, such as network calls, time to post
                // their replies before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        // Idling first applies pending updates before the click. Idling afterwards runs whatever
        // the click handler posted.
        idle();
        view.performClick();
        idle();
    }

    protected static void click(View root, int id) {
        click(in(root, id));
    }

    protected static void click(Fragment f, int id) {
        click(view(f, id));
    }

    protected static <T extends View> T in(View root, int id) {
        // findViewById searches root and all of its descendants. A missing view fails here with no
        // message rather than later with a NullPointerException.
        T view = root.findViewById(id);
        assertNotNull(view);
        return view;
    }

    protected static <T extends View> T view(Fragment f, int id) {
        // Unlike in(), this has no null check, and a fragment without a view throws a
        // NullPointerException.
        return f.getView().findViewById(id);
    }

    protected static String text(View root, int id) {
        return ((TextView) in(root, id)).getText().toString();
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    /** The shown fragment of this type that was put on screen last (the innermost, latest one). */
    protected static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first. Each later match overwrites found, and a match inside a fragment's
     * children overrides the fragment itself. So if parent A and its child B both match, B is
     * returned. Fragments without a view never count.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) found = type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) found = inner;
        }
        return found;
    }
}
