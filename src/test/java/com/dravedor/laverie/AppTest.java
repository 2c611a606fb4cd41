package com.dravedor.laverie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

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
        HomeActivity.activity = null;
        server = LaverieServer.start(0);
        System.setProperty("laverie.api.url", server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Posts a form to the backend stand-in, as a user's other device would, and returns the reply. */
    protected JsonObject post(String endpoint, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + endpoint).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account with a verified phone, and returns its stored account JSON. */
    protected String register(String phone, String password) {
        String ref = post("send-otp", "phone_number", phone).get("otpSubmissionRefID").getAsString();
        post("verify-otp", "phone_number", phone, "otpSubmissionRefID", ref, "otp", LaverieServer.lastOtp(phone));
        JsonObject reply = post("register", "phone", phone, "password", password, "first_name", "Mona",
                "last_name", "Adel", "email", phone.replace("+", "") + "@mail.test", "device_id", "other-device");
        return reply.get("results").toString();
    }

    /** A registered account stored the way the app's sign-up stores it, as HomeActivity finds it. */
    protected String signIn() {
        String account = register("+201001234567", "secret1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("accountObject", account).commit();
        return account;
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
