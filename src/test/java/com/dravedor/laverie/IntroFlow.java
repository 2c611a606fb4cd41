/*
 * Shared driver for the intro (phone-number) screen tests: it opens IntroActivity under
 * Robolectric and walks its fragments by typing into fields, tapping buttons and waiting for the
 * next fragment to appear. The intro field always holds the most recent activity, and every lookup
 * and text read goes through it, so open must run before anything else. Composite helpers chain
 * these steps: signUpForm goes from phone number to the code read back from LaverieServer to the
 * sign-up form. passwordScreen registers the number first, so the same phone leads to the password
 * screen instead.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.Intro.Views.SignUp.Views.EnterPasswordFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.NewsSignUpFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.SignupCodeVerificationFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import laverie.server.LaverieServer;
import me.philio.pinentry.PinEntryView;

abstract class IntroFlow extends AppTest {

    /**
     * Tests type NATIONAL into the field while the server is asked about PHONE, the same digits
     * with the +20 prefix, e.g. lastOtp("+201001234567") after typing "1001234567".
     */
    static final String NATIONAL = "1001234567", PHONE = "+20" + NATIONAL;

    IntroActivity intro;
    ActivityController<IntroActivity> controller;

    /**
     * setup() drives the activity through create, start and resume; each call replaces intro, so
     * later lookups read the newest activity.
     */
    IntroActivity open() {
        controller = Robolectric.buildActivity(IntroActivity.class).setup();
        return intro = controller.get();
    }

    /**
     * Builds the device_id a test posts directly to login, from the emulated ANDROID_ID placed
     * between two fixed markers.
     */
    static String device() {
        return "SHA_IN" + Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID) + "SHA_OUT";
    }

    <T extends Fragment> T find(Class<T> type) {
        return find(intro, type);
    }

    <T extends Fragment> T shown(Class<T> type) {
        // The fragment is looked up again after the wait because the condition's result is not
        // kept.
        waitUntil(() -> find(type) != null);
        return find(type);
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    <T extends Fragment> T continueWith(String national, Class<T> next) {
        // Types the national number, taps the continue arrow and waits for whichever fragment that
        // number should lead to.
        type(intro.findViewById(R.id.phonenumberfieldET), national);
        click(intro.findViewById(R.id.PhoneNumberIVID));
        return shown(next);
    }

    void enterCode(SignupCodeVerificationFragment code, String otp) {
        ((PinEntryView) view(code, R.id.pinview)).setText(otp);
        click(code, R.id.verifybutton_button);
    }

    void waitForHome() {
        waitUntil(() -> {
            // peek leaves the intent queued, so a later check can still see it.
            Intent next = shadowOf(intro).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName());
        });
    }

    void homeOpensWith(String stored) {
        waitForHome();
        assertTrue(storedAccount().contains(stored));
    }

    NewsSignUpFragment signUpForm() {
        open();
        SignupCodeVerificationFragment code = continueWith(NATIONAL, SignupCodeVerificationFragment.class);
        enterCode(code, LaverieServer.lastOtp(PHONE));
        return shown(NewsSignUpFragment.class);
    }

    EnterPasswordFragment passwordScreen() {
        register(PHONE, "secret1");
        open();
        return continueWith(NATIONAL, EnterPasswordFragment.class);
    }

    static void fill(Fragment form, String first, String last, String email, String password) {
        type(view(form, R.id.firstNameETID), first);
        type(view(form, R.id.lastNameETID), last);
        type(view(form, R.id.EmailETID), email);
        type(view(form, R.id.PasswordETID), password);
    }

    String text(int id) {
        return ((TextView) intro.findViewById(id)).getText().toString();
    }

    String storedAccount() {
        return PreferenceManager.getDefaultSharedPreferences(intro).getString("accountObject", null);
    }

    void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

}
