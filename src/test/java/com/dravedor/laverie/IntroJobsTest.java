/*
 * Robolectric tests of the intro screens against a LaverieServer: new and registered phone
 * numbers, the code screen with wrong codes and resend, sign-up with its validation, offline and
 * server errors, password login, password reset and the language switch. Each test builds on
 * IntroFlow, reading one-time codes straight from the server with lastOtp and checking results
 * through the stored account, toasts and visible views. Several tests change server state directly
 * with register and post, before or during the screen flow, to reach a branch.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;


import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.Intro.Views.SignUp.Views.EnterPasswordFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.NewForgetPasswordFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.NewsSignUpFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.SignupCodeVerificationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

import laverie.server.LaverieServer;

public class IntroJobsTest extends IntroFlow {

    @Test
    public void continueWithNewPhoneNumberOpensCodeScreen() {
        open();
        SignupCodeVerificationFragment code = continueWith(NATIONAL, SignupCodeVerificationFragment.class);
        assertNotNull(LaverieServer.lastOtp(PHONE));
        assertTrue(text(code, R.id.enter_the_code_sent_text_view).endsWith(PHONE));
    }

    @Test
    public void phoneNumberBranches() {
        // The second number has a password, so it leads to the password screen; PHONE is also
        // registered and logged in with this device's id, and the steps below show it still gets a
        // code screen whose right code opens home.
        register("+201112223334", "secret1");
        register(PHONE, "secret1");
        post("login", "phone", PHONE, "password", "secret1", "device_id", device());
        open();
        // Tapping the arrow with an empty field shows the error message and leaves the arrow
        // visible.
        click(intro.findViewById(R.id.PhoneNumberIVID));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.errorMessageTV).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.PhoneNumberIVID).getVisibility());

        continueWith("1112223334", EnterPasswordFragment.class);

        open();
        enterCode(continueWith(NATIONAL, SignupCodeVerificationFragment.class), LaverieServer.lastOtp(PHONE));
        homeOpensWith("201001234567@mail.test");
    }

    @Test
    public void rightCodeOpensSignUpForm() {
        assertNotNull(signUpForm());
    }

    @Test
    public void codeScreenErrorsAndResend() {
        click(passwordScreen(), R.id.SignUpTVID);
        SignupCodeVerificationFragment code = shown(SignupCodeVerificationFragment.class);
        String first = LaverieServer.lastOtp(PHONE);
        // An empty code is refused locally with a toast; the wrong code is chosen to differ from
        // the real one, e.g. a real "000000" makes it "111111".
        enterCode(code, "");
        assertEquals("Please Enter Verification code", ShadowToast.getTextOfLatestToast());
        enterCode(code, first.equals("000000") ? "111111" : "000000");
        waitForToast(intro.getString(R.string.error_otp_authorization_failed));

        // A resend tap before the countdown ends leaves the code unchanged; advancing the main
        // looper 61 seconds lets the next tap request a new one.
        click(code, R.id.cut_down_text);
        assertEquals(first, LaverieServer.lastOtp(PHONE));
        shadowOf(intro.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(code, R.id.cut_down_text);
        waitUntil(() -> !first.equals(LaverieServer.lastOtp(PHONE)));
        // idle drains pending main-thread work before the new code is typed.
        idle();
        enterCode(code, LaverieServer.lastOtp(PHONE));
        shown(NewsSignUpFragment.class);
    }

    @Test
    public void otpErrorRepliesBehindAGateway() throws IOException {
        EnterPasswordFragment password = passwordScreen();
        // A local gateway on a port the system picks (port 0): send-otp answers 429 with a JSON
        // message, every other path answers 502 with an HTML page.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            boolean send = ex.getRequestURI().getPath().endsWith("send-otp");
            byte[] body = (send ? "{\"status\":0,\"error\":null,\"message\":\"Too many OTP requests.\"}"
                    : "<html><body>502 Bad Gateway</body></html>").getBytes();
            ex.sendResponseHeaders(send ? 429 : 502, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        gateway.start();
        String api = server.baseUrl(), viaGateway = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/api/v2/";
        try {
            // The property is swapped between taps so the first OTP request hits the gateway, the
            // retry reaches the real server, and the verification goes through the gateway again.
            System.setProperty("laverie.api.url", viaGateway);
            click(password, R.id.SignUpTVID);
            waitForToast("Too many OTP requests.");
            System.setProperty("laverie.api.url", api);
            click(password, R.id.SignUpTVID);
            SignupCodeVerificationFragment code = shown(SignupCodeVerificationFragment.class);
            System.setProperty("laverie.api.url", viaGateway);
            enterCode(code, LaverieServer.lastOtp(PHONE));
            // A 502 HTML body during verification must stop the progress and put the button's
            // label back.
            waitUntil(() -> view(code, R.id.loadingProgress).getVisibility() == View.GONE);
            assertEquals(intro.getString(R.string.verifyCode), text(code, R.id.verifybutton_button));
        } finally {
            gateway.stop(0);
        }
    }

    @Test
    public void signUpShowsWhyTheOldPhoneCannotBeDisabled() {
        click(passwordScreen(), R.id.SignUpTVID);
        enterCode(shown(SignupCodeVerificationFragment.class), LaverieServer.lastOtp(PHONE));
        NewsSignUpFragment form = shown(NewsSignUpFragment.class);
        // The phone is disabled on the server after the form is shown, so the sign-up request
        // fails, its message is shown as a toast and the form returns to its idle state.
        post("disablePhone", "phone", PHONE);
        fill(form, "Sara", "Nabil", "sara@mail.test", "pass12");
        click(form, R.id.SignUp_button);
        waitForToast("No account uses this phone number.");
        assertEquals(View.GONE, view(form, R.id.loadingProgress).getVisibility());
        assertEquals(intro.getString(R.string.SignUp), text(form, R.id.SignUp_button));
    }

    @Test
    public void signUpOfflineSaysSoAndCanBeTriedAgain() {
        NewsSignUpFragment form = signUpForm();
        ConnectivityManager cm = intro.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the sign-up fail with FailedToConnect; restoring the
        // saved NetworkInfo lets the same filled form succeed on a second tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        fill(form, "Sara", "Nabil", "sara@mail.test", "pass12");
        click(form, R.id.SignUp_button);
        waitForToast(intro.getString(R.string.FailedToConnect));
        shadowOf(cm).setActiveNetworkInfo(online);
        click(form, R.id.SignUp_button);
        homeOpensWith("sara@mail.test");
    }

    private void signUpAsSara(NewsSignUpFragment form) {
        fill(form, "Sara", "Nabil", "sara@mail.test", "pass12");
        click(form, R.id.SignUp_button);
        homeOpensWith("sara@mail.test");
    }

    @Test
    public void registerStoresAccountAndOpensHome() {
        NewsSignUpFragment form = signUpForm();
        signUpAsSara(form);
    }

    @Test
    public void emptySignUpFieldsTurnRedAndNothingIsSent() {
        NewsSignUpFragment form = signUpForm();
        fill(form, "Sara", "", "", "");
        click(form, R.id.SignUp_button);
        // Only the filled first name keeps its normal hint colour; the three empty fields get the
        // red one.
        int red = intro.getResources().getColor(R.color.red);
        assertFalse(red == ((EditText) view(form, R.id.firstNameETID)).getCurrentHintTextColor());
        for (int id : new int[]{R.id.lastNameETID, R.id.EmailETID, R.id.PasswordETID})
            assertEquals(red, ((EditText) view(form, id)).getCurrentHintTextColor());
        assertEquals(View.GONE, view(form, R.id.loadingProgress).getVisibility());
        // A login for PHONE still answering status 405 is taken as proof that the form sent no
        // account.
        assertEquals("405", post("login", "phone", PHONE, "password", "x").getAsJsonObject("status").get("code").getAsString());
    }

    @Test
    public void passwordLoginOpensHome() {
        EnterPasswordFragment password = passwordScreen();
        type(view(password, R.id.PasswordETID), "secret1");
        click(password, R.id.verifybutton_button);
        homeOpensWith("201001234567@mail.test");
    }

    @Test
    public void passwordScreenWrongPasswordShowHideAndBack() {
        EnterPasswordFragment password = passwordScreen();
        EditText field = (EditText) view(password, R.id.PasswordETID);
        type(field, "wrong");
        click(password, R.id.verifybutton_button);
        waitForToast("Wrong password.");
        assertNull(storedAccount());

        click(password, R.id.ShowAndHidePasswordIVID);
        // The eye icon toggles between no password transformation (text visible) and
        // PasswordTransformationMethod.
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(password, R.id.ShowAndHidePasswordIVID);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Back removes the password fragment, so no EnterPasswordFragment is left.
        click(password, R.id.EnterPasswordBackBtn);
        assertNull(find(EnterPasswordFragment.class));
    }

    @Test
    public void signUpFromPasswordScreenGoesThroughCodeToForm() {
        EnterPasswordFragment password = passwordScreen();
        String before = LaverieServer.lastOtp(PHONE);
        click(password, R.id.SignUpTVID);
        SignupCodeVerificationFragment code = shown(SignupCodeVerificationFragment.class);
        // Choosing sign-up from the password screen must request a fresh code, so the latest OTP
        // differs from the one recorded before the tap.
        assertFalse(before.equals(LaverieServer.lastOtp(PHONE)));
        enterCode(code, LaverieServer.lastOtp(PHONE));
        NewsSignUpFragment form = shown(NewsSignUpFragment.class);
        signUpAsSara(form);
    }

    NewForgetPasswordFragment forgotPassword() {
        click(passwordScreen(), R.id.ForgotPasswordTVID);
        return shown(NewForgetPasswordFragment.class);
    }

    /**
     * Submits an email, waits for the result dialog to show the expected message, then closes it
     * with the got-it button and waits until the dialog is gone, so the helper can run twice on
     * one screen.
     */
    void resetWith(NewForgetPasswordFragment forgot, String email, int message) {
        type(view(forgot, R.id.resetPassEmailEditText), email);
        click(forgot, R.id.VerifyBtn);
        waitUntil(() -> intro.findViewById(R.id.ResetPasswordText) != null
                && text(R.id.ResetPasswordText).equals(intro.getString(message)));
        click(intro.findViewById(R.id.ResetPassGotIt));
        waitUntil(() -> intro.findViewById(R.id.ResetPasswordText) == null);
    }

    @Test
    public void forgotPasswordWithKnownEmailShowsSuccess() {
        resetWith(forgotPassword(), "201001234567@mail.test", R.string.ResetPasswordSuccess);
        // After a successful reset the old password secret1 no longer logs in, giving status 405.
        assertEquals("405", post("login", "phone", PHONE, "password", "secret1").getAsJsonObject("status").get("code").getAsString());
    }

    @Test
    public void forgotPasswordEmptyUnknownAndBack() {
        NewForgetPasswordFragment forgot = forgotPassword();
        // An empty email shows the invalid-email message and an unknown one the failure message;
        // back then returns to the password screen.
        resetWith(forgot, "", R.string.ENTERVALIDEMAIL);
        resetWith(forgot, "nobody@mail.test", R.string.ResetPasswordFailed);
        click(forgot, R.id.backBtn);
        assertNull(find(NewForgetPasswordFragment.class));
        assertNotNull(find(EnterPasswordFragment.class));
    }

    @Test
    public void languageSwitchReopensInTheOtherLanguage() {
        open();
        // In English the switch offers the Arabic label; tapping it stores lang=ar and starts a
        // new intro activity, which the test builds from the queued intent to check the Arabic
        // texts before switching back to en.
        assertEquals("عربي", text(R.id.languageTV));
        click(intro.findViewById(R.id.languageTV));
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(intro).getString("lang", null));
        intro = Robolectric.buildActivity(IntroActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        assertEquals("English", text(R.id.languageTV));
        assertEquals("أهلاً بك في لافيري!", text(R.id.welcome_to_laverie_text_view));
        assertEquals("من فضلك أدخل رقم هاتفك", text(R.id.errorMessageTV));
        click(intro.findViewById(R.id.languageTV));
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(intro).getString("lang", null));
        intro = Robolectric.buildActivity(IntroActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        assertEquals("Welcome to Laverie!", text(R.id.welcome_to_laverie_text_view));
    }
}
