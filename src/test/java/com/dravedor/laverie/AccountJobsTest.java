/*
 * Robolectric tests of account flows that start on the intro screen and work against the
 * LaverieServer test server. They cover adding a phone through a one-time code, a code request
 * that finishes while the app is in the background, and the phone and email check presenters. They
 * also cover Facebook and Google sign-in, with and without a linked or disabled phone. Social
 * sign-in is faked by delivering the login activity's result directly. For Facebook, the SDK
 * executor is swapped so its profile request can be completed by hand, and restoreFacebookExecutor
 * puts the executor back after each test.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Intro.Core.Presenters.CheckEmailPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.CheckPhonePresenter;
import com.dravedor.laverie.Intro.Views.SignUp.Views.ChangePhoneNumberFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.EnterPasswordFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.NewsSignUpFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.SignupCodeVerificationFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import laverie.server.LaverieServer;

public class AccountJobsTest extends IntroFlow {

    /**
     * Tasks the Facebook SDK hands to its executor during a test. They are never run, only
     * inspected to find the profile request.
     */
    final List<Runnable> facebookTasks = new ArrayList<>();
    Executor sdkExecutor;

    /**
     * The SDK executor is global, so without this a Facebook test would leave later tests queuing
     * into facebookTasks. Tests that never swapped it leave sdkExecutor null and skip the restore.
     */
    @After
    public void restoreFacebookExecutor() {
        if (sdkExecutor != null) FacebookSdk.setExecutor(sdkExecutor);
    }

    /**
     * First clicks Next with the field empty and checks that no loading spinner shows and no new
     * code was issued. Then it enters the number and completes verification with the latest code.
     * It returns the same fragment so callers can wait for the screen that replaces it.
     */
    ChangePhoneNumberFragment addPhone(ChangePhoneNumberFragment change) {
        View next = view(change, R.id.NextButtonID);
        String before = LaverieServer.lastOtp(PHONE);
        click(next);
        assertEquals(View.GONE, view(change, R.id.loadingProgress).getVisibility());
        assertEquals(before, LaverieServer.lastOtp(PHONE));
        type(view(change, R.id.phonenumberfieldET), NATIONAL);
        assertTrue(next.isEnabled());
        // Captured before the click because an earlier verification screen may still be found, so
        // only a different instance proves that a new one opened.
        SignupCodeVerificationFragment old = find(SignupCodeVerificationFragment.class);
        click(next);
        waitUntil(() -> find(SignupCodeVerificationFragment.class) != old);
        enterCode(find(SignupCodeVerificationFragment.class), LaverieServer.lastOtp(PHONE));
        return change;
    }

    /** Opens the app on a device whose account, +201112223334, has had its phone disabled. */
    private void openOnDeviceWhosePhoneWasDisabled() {
        // Registers, logs in from this device, then disables the phone, so the app opens on an
        // account bound to this device but with no usable phone.
        register("+201112223334", "secret1");
        post("login", "phone", "+201112223334", "password", "secret1", "device_id", device());
        post("disablePhone", "phone", "+201112223334");
        open();
    }

    @Test
    public void addPhoneToAccountThroughCodeOpensHome() {
        openOnDeviceWhosePhoneWasDisabled();
        addPhone(continueWith(NATIONAL, ChangePhoneNumberFragment.class));
        homeOpensWith("\"phone\":\"+201001234567\"");
    }

    @Test
    public void codeSentWhileInBackgroundOpensOnReturn() {
        openOnDeviceWhosePhoneWasDisabled();
        ChangePhoneNumberFragment change = continueWith(NATIONAL, ChangePhoneNumberFragment.class);
        type(view(change, R.id.phonenumberfieldET), NATIONAL);
        // Lets queued work settle before the click is sent.
        idle();
        view(change, R.id.NextButtonID).performClick();
        // The activity stops before the code request returns, so the move to the code screen must
        // wait until the return, and shown checks that it happened.
        controller.pause().stop();
        waitUntil(() -> view(change, R.id.loadingProgress).getVisibility() == View.GONE);
        controller.restart().resume();
        shown(SignupCodeVerificationFragment.class);
    }

    @Test
    public void checkPhoneAndEmailPresentersDeliverServerAnswer() {
        register(PHONE, "secret1");
        open();
        // getAndSet(null) after each check empties the slot, so the next waitUntil waits for a
        // fresh answer instead of seeing the previous one.
        AtomicReference<StatusResponse> answer = new AtomicReference<>();
        new CheckPhonePresenter().CheckPhone(r -> answer.set(r.getStatus()), PHONE);
        waitUntil(() -> answer.get() != null);
        // PHONE was just registered, so it is reported as taken, while the other number is free
        // and answers 200. For email, the registered account's address gets 405 and an unused
        // address gets 200.
        assertEquals("The phone has already been taken.", answer.getAndSet(null).getMessage());
        new CheckPhonePresenter().CheckPhone(r -> answer.set(r.getStatus()), "+201112223334");
        waitUntil(() -> answer.get() != null);
        assertEquals("200", answer.getAndSet(null).getCode());
        new CheckEmailPresenter().CheckEmail(r -> answer.set(r.getStatus()), "201001234567@mail.test");
        waitUntil(() -> answer.get() != null);
        assertEquals("405", answer.getAndSet(null).getCode());
        new CheckEmailPresenter().CheckEmail(r -> answer.set(r.getStatus()), "free@mail.test");
        waitUntil(() -> answer.get() != null);
        assertEquals("200", answer.get().getCode());
    }

    /**
     * Returns the enclosing instance of an inner-class runnable through its hidden this$0
     * reference. Lambdas and other tasks have no such field, so they give null.
     */
    static Object outer(Runnable task) throws IllegalAccessException {
        try {
            Field outer = task.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return outer.get(task);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    void continueWithFacebook() throws Exception {
        // Clearing the current token makes the app start a fresh login instead of reusing one.
        AccessToken.setCurrentAccessToken(null);
        sdkExecutor = FacebookSdk.getExecutor();
        FacebookSdk.setExecutor(facebookTasks::add);
        open();
        click(intro.findViewById(R.id.facebookBtn));
        // The login activity never runs. Its request is read from the intent, and a successful
        // result built from that request is delivered back to intro.
        IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
        Bundle request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request sent = request.getParcelable(LoginFragment.EXTRA_REQUEST);
        // Grants exactly the permissions that were requested and expires one hour from now:
        // 3_600_000 ms is 60 × 60 × 1000.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-1", sent.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3_600_000), null, null);
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(sent, token));
        shadowOf(intro).receiveResult(login.intent, Activity.RESULT_OK, result);
        // Only tasks whose enclosing object is a GraphRequestAsyncTask hold the profile request.
        // Its first request's callback gets a made-up profile with no network call.
        for (Runnable task : facebookTasks) {
            Object outer = outer(task);
            if (!(outer instanceof GraphRequestAsyncTask)) continue;
            GraphRequest me = ((GraphRequestAsyncTask) outer).getRequests().get(0);
            JSONObject profile = new JSONObject().put("id", "fb-1").put("first_name", "Omar").put("last_name", "Hany")
                    .put("email", "omar@mail.test");
            me.getCallback().onCompleted(new GraphResponse(me, null, profile.toString(), profile));
        }
    }

    void continueWithGoogle() throws Exception {
        open();
        click(intro.findViewById(R.id.googlebutton_button));
        IntentForResult signIn = shadowOf(intro).getNextStartedActivityForResult();
        // expirationTime is in seconds: the current time in milliseconds divided by 1000, plus
        // 3600, which is one hour ahead.
        JSONObject account = new JSONObject().put("id", "g-1").put("tokenId", "google-token").put("email", "omar@mail.test")
                .put("displayName", "Omar Hany").put("givenName", "Omar").put("familyName", "Hany")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", "g-1").put("grantedScopes", new org.json.JSONArray());
        // The account that zab builds from the JSON is delivered as the sign-in activity's
        // successful result.
        shadowOf(intro).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString())));
    }

    /**
     * Used after a social sign-in that has no account. After the phone step, the sign-up form must
     * show the first name, last name and email from that sign-in, and submitting it must reach
     * home.
     */
    void signUpFormIsPrefilled() {
        addPhone(shown(ChangePhoneNumberFragment.class));
        NewsSignUpFragment form = shown(NewsSignUpFragment.class);
        assertEquals("Omar", text(form, R.id.firstNameETID));
        assertEquals("Hany", text(form, R.id.lastNameETID));
        assertEquals("omar@mail.test", text(form, R.id.EmailETID));
        click(form, R.id.SignUp_button);
        waitForHome();
    }

    @Test
    public void facebookWithoutPhoneGoesThroughPhoneAndCodeToPrefilledSignUp() throws Exception {
        continueWithFacebook();
        signUpFormIsPrefilled();
        // The server now answers 200 for fb-1, which shows the new account is tied to that
        // Facebook id.
        assertEquals("200", post("facebook", "fb_id", "fb-1").getAsJsonObject("status").get("code").getAsString());
    }

    @Test
    public void facebookAccountWithPhoneLogsInToHome() throws Exception {
        register(PHONE, "secret1");
        // Logging in with fb_id ties fb-1 to the registered account before the app signs in with
        // Facebook.
        post("login", "phone", PHONE, "password", "secret1", "fb_id", "fb-1");
        continueWithFacebook();
        homeOpensWith("201001234567@mail.test");
    }

    @Test
    public void googleWithoutPhoneGoesThroughPhoneAndCodeToPrefilledSignUp() throws Exception {
        continueWithGoogle();
        signUpFormIsPrefilled();
        assertEquals("200", post("google", "google_id", "g-1").getAsJsonObject("status").get("code").getAsString());
    }

    @Test
    public void googleAccountWithPhoneLogsInToHome() throws Exception {
        register(PHONE, "secret1");
        post("login", "phone", PHONE, "password", "secret1", "google_id", "g-1");
        continueWithGoogle();
        homeOpensWith("201001234567@mail.test");
    }

    @Test
    public void socialSignInWithNumberOnAnotherDeviceAsksForItsPassword() throws Exception {
        // PHONE belongs to an account registered separately, so adding it during the Google
        // sign-in must ask for that account's password.
        register(PHONE, "secret1");
        continueWithGoogle();
        addPhone(shown(ChangePhoneNumberFragment.class));
        EnterPasswordFragment password = shown(EnterPasswordFragment.class);
        type(view(password, R.id.PasswordETID), "secret1");
        click(password, R.id.verifybutton_button);
        homeOpensWith("201001234567@mail.test");
    }

    void addsPhoneAndOpensHome(ChangePhoneNumberFragment change) {
        addPhone(change);
        homeOpensWith("\"phone\":\"+201001234567\"");
        // commit writes synchronously, so the preferences are empty before the next sign-in round
        // starts.
        PreferenceManager.getDefaultSharedPreferences(intro).edit().clear().commit();
    }

    /**
     * Links id under key to the account by logging in with it, then disables the phone, so the
     * next sign-in with that id finds no usable phone.
     */
    void linkAndDisablePhone(String key, String id) {
        post("login", "phone", PHONE, "password", "secret1", key, id);
        post("disablePhone", "phone", PHONE);
    }

    @Test
    public void socialAccountWithDisabledPhoneAddsANewPhone() throws Exception {
        register(PHONE, "secret1");
        linkAndDisablePhone("device_id", device());
        continueWithGoogle();
        // In the first round a second phone screen follows the code, so the test waits for a new
        // instance and adds the phone again there.
        ChangePhoneNumberFragment first = addPhone(shown(ChangePhoneNumberFragment.class));
        waitUntil(() -> find(ChangePhoneNumberFragment.class) != first);
        addsPhoneAndOpensHome(find(ChangePhoneNumberFragment.class));
        linkAndDisablePhone("fb_id", "fb-1");
        continueWithFacebook();
        addsPhoneAndOpensHome(shown(ChangePhoneNumberFragment.class));
        linkAndDisablePhone("google_id", "g-1");
        continueWithGoogle();
        addsPhoneAndOpensHome(shown(ChangePhoneNumberFragment.class));
        // Every round re-added PHONE, and checkPhone answering 405 at the end shows the number is
        // not free.
        assertEquals("405", post("checkPhone", "phone", PHONE).getAsJsonObject("status").get("code").getAsString());
    }
}
