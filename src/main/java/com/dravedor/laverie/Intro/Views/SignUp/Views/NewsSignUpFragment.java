/*
 * Fills a registration form from the fragment arguments, checks it, and sends a field map to
 * RegisterPresenter, with results coming back through the listener callbacks below. onCreateView
 * binds the views, then GetBundle picks the active path and seeds either args or socialArgs, which
 * LoadData later completes from the current field text. Phone-number accounts with check code 210
 * first go through DisablePhonePresenter, whose success callback does the registration. After a
 * code 200 registration the account JSON is stored in default SharedPreferences, the push token is
 * sent with this fragment as listener, both static IntroActivity flags are cleared and an
 * analytics event is logged.
 */
package com.dravedor.laverie.Intro.Views.SignUp.Views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Core.StatusListener;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.General.Utilities.Utilities;
import com.dravedor.laverie.Intro.Core.Listeners.RegisterListener;
import com.dravedor.laverie.Intro.Core.Presenters.FCMPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.RegisterPresenter;
import com.dravedor.laverie.Intro.Core.Responses.RegisterResponse;
import com.dravedor.laverie.R;
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.DisablePhoneListener;
import com.dravedor.laverie.Webservices.LoginAndSignup.Presenters.DisablePhonePresenter;
import com.wang.avi.AVLoadingIndicatorView;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up form with three paths, picked by the static IntroActivity flags: Facebook, then Google,
 * else native (phone number). Facebook wins if both flags are set. Social paths send socialArgs;
 * the native path sends args.
 */
public class NewsSignUpFragment extends BaseFragment implements RegisterListener, DisablePhoneListener, StatusListener {

    @BindView(R.id.firstNameETID)
    EditText firstNameET;

    @BindView(R.id.lastNameETID)
    EditText lastNameET;


    @BindView(R.id.EmailETID)
    EditText EmailET;


    @BindView(R.id.PasswordETID)
    EditText PasswordET;


    @BindView(R.id.InvitationCodeETID)
    EditText InvitationCodeET;

    @BindView(R.id.SignUp_button)
    Button SignUp_button;

    @BindView(R.id.loadingProgress)
    AVLoadingIndicatorView loadingProgress;

    @BindView(R.id.ShowAndHidePasswordIVID)
    ImageView ShowAndHidePasswordIV;

    @BindView(R.id.signupBackBtn)
    ImageButton signupBackBtn;

    @BindView(R.id.passwordRL)
    RelativeLayout passwordRL;

    /**
     * Check code read from the arguments on the phone-number path; only the exact value 210 makes
     * LoadData disable the phone before registering.
     */
    String CheckAccountCode;

    Context context;
    FragmentManager fm;
    View view;

    private FirebaseAnalytics firebaseAnalytics;
    AppEventsLogger logger;

    /**
     * GetBundle points whichever of these matches the active path at getArguments(); the other
     * keeps its empty Bundle.
     */
    Bundle bundle = new Bundle();
    Bundle socialBundle = new Bundle();

    /**
     * Request body for the phone-number path; GetBundle replaces this map with the one
     * deserialized from the arguments, so later puts add to that passed-in map.
     */
    Map<String, String> args = new HashMap<>();
    /**
     * Request body for both social paths, seeded in GetBundle from the arguments and completed in
     * LoadData with the names, email and invitation code the user last typed.
     */
    Map<String, String> socialArgs = new HashMap<>();

    /**
     * Firebase token from the arguments, put into args as firebase_token just before each
     * phone-number registration.
     */
    String idToken;
    /**
     * True while the password is shown as plain text; starts false because onCreateView masks the
     * field.
     */
    boolean ShowAndHidePass = false;

    RegisterPresenter registerPresenter = new RegisterPresenter();
    DisablePhonePresenter disablePhonePresenter = new DisablePhonePresenter();
    /**
     * Set at the end of onCreateView so setUserVisibleHint, which can run before the view exists,
     * only resends a registration once the form and context are ready.
     */
    boolean viewLoaded = false;
    /**
     * Builds a random number with exactly length decimal digits: the first digit is drawn from 1–9
     * so no leading zero shortens it, the rest from 0–9. For length 12 the result lies between
     * 100000000000 and 999999999999, well inside long; length 0 throws on digits[0], and lengths
     * above 19 overflow Long.parseLong and throw NumberFormatException.
     */
    public static long generateRandom(int length) {
        SecureRandom random = new SecureRandom();
        char[] digits = new char[length];
        digits[0] = (char) (random.nextInt(9) + '1');
        for (int i = 1; i < length; i++) {
            digits[i] = (char) (random.nextInt(10) + '0');
        }
        return Long.parseLong(new String(digits));
    }
    /**
     * Label for the analytics event, set in GetBundle to facebook, google or native.
     */
    String registrationType;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.signup_layout, container, false);
        context = getContext();
        fm = getFragmentManager();
        // Binding has to come before GetBundle, which writes into the EditText fields on the
        // social paths.
        ButterKnife.bind(this, view);
        GetBundle();
        logger = AppEventsLogger.newLogger(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Starts the password masked, matching ShowAndHidePass being false.
        PasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        viewLoaded = true;


        return view;
    }

    /**
     * Checks the flags in the same order as LoadData, Facebook first, and reads the keys that path
     * expects; getArguments() must be non-null here or the first getString call fails.
     */
    public void GetBundle(){
        if (IntroActivity.isFromFacebook){
            socialBundle = getArguments();
            socialArgs.put("device_id", socialBundle.getString("DeviceID"));
            socialArgs.put("fb_token", socialBundle.getString("fb_token"));
            socialArgs.put("fb_id", socialBundle.getString("fb_id"));
            socialArgs.put("firebase_token", socialBundle.getString("firebase_token"));
            socialArgs.put("phone", socialBundle.getString("phone"));
            socialArgs.put("password", String.valueOf(generateRandom(12)));
            // The invitation field is read at view creation; LoadData puts code again from
            // whatever the user typed by then, and that later value is what gets sent.
            if (!InvitationCodeET.getText().toString().isEmpty()){
                socialArgs.put("code", InvitationCodeET.getText().toString());
            }
            else { socialArgs.put("code", "");}
                // Fills the password field with a generated 12-digit value so the non-empty check
                // in isVerify passes; the field and its show/hide toggle are disabled so it cannot
                // be edited or revealed.
                PasswordET.setText( String.valueOf(generateRandom(12)));
                PasswordET.setEnabled(false);
                ShowAndHidePasswordIV.setEnabled(false);
                firstNameET.setText(socialBundle.getString("facebookFirstName"));
                lastNameET.setText(socialBundle.getString("facebookLastName"));
                EmailET.setText(socialBundle.getString("email"));
                registrationType = "facebook";
        }

        else if (IntroActivity.isFromGoogle){
            // Unlike the Facebook branch, this one also sends first_name, last_name and type
            // android; LoadData overwrites the names with the edited field text.
            socialBundle = getArguments();
            socialArgs.put("device_id", socialBundle.getString("DeviceID"));
            socialArgs.put("google_id", socialBundle.getString("google_id"));
            socialArgs.put("first_name", socialBundle.getString("googleFirstName"));
            socialArgs.put("last_name", socialBundle.getString("googleLastName"));
            socialArgs.put("phone", socialBundle.getString("phone"));
            socialArgs.put("google_token", socialBundle.getString("google_token"));
            socialArgs.put("firebase_token", socialBundle.getString("firebase_token"));
            socialArgs.put("type", "android");
            socialArgs.put("password", String.valueOf(generateRandom(12)));
            if (!InvitationCodeET.getText().toString().isEmpty()){
                socialArgs.put("code", InvitationCodeET.getText().toString());
            } else { socialArgs.put("code", "");}

            PasswordET.setText( String.valueOf(generateRandom(12)));
            PasswordET.setEnabled(false);
            ShowAndHidePasswordIV.setEnabled(false);
            firstNameET.setText(socialBundle.getString("googleFirstName"));
            lastNameET.setText(socialBundle.getString("googleLastName"));
            EmailET.setText(socialBundle.getString("email"));
            registrationType = "google";
        }
        else {
            // Phone-number path: the arguments must carry the DeviceIdAndMobileNumber map, read
            // back with an unchecked cast, whose phone entry LoadData passes to DisablePhone.
            bundle = getArguments();
            args = (Map<String, String>) bundle.getSerializable("DeviceIdAndMobileNumber");
            CheckAccountCode = bundle.getString("CheckAccountCode");
            idToken = bundle.getString("firebase_token");
            registrationType = "native";
        }

    }

    /**
     * Without network it shows a message and gives the button back. Native accounts with check code
     * 210 go through DisablePhone first; everything else registers directly.
     */
    @Override
    public void LoadData() {
        if (Utilities.isNetworkAvailable(context)) {
            // Both flags false means the phone-number path, matching the else branch of GetBundle.
            if (IntroActivity.isFromFacebook == false && IntroActivity.isFromGoogle == false) {
                //account check code 210: disable the phone first, registration follows in didDisablePhoneLoaded
                if(CheckAccountCode != null  && CheckAccountCode.matches("210")){
                        disablePhonePresenter.DisablePhone(this, args.get("phone"));
                    }
                else {
                    // Fills args from the form; code is sent as an empty string rather than left
                    // out when the invitation field is blank.
                    args.put("first_name", firstNameET.getText().toString());
                    args.put("last_name", lastNameET.getText().toString());
                    args.put("email", EmailET.getText().toString());
                    args.put("password", PasswordET.getText().toString());
                    if (!InvitationCodeET.getText().toString().isEmpty()) {
                        args.put("code", InvitationCodeET.getText().toString());
                    } else args.put("code", "");
                    args.put("firebase_token", idToken);

                    registerPresenter.Register(this, args);
                }
            } else {
                // Social paths send the invitation text as is, empty included, replacing the value
                // GetBundle stored.
                socialArgs.put("first_name", firstNameET.getText().toString());
                socialArgs.put("last_name", lastNameET.getText().toString());
                socialArgs.put("email", EmailET.getText().toString());
                socialArgs.put("code", InvitationCodeET.getText().toString());
                registerPresenter.Register(this, socialArgs);
            }
        } else {
            // Offline: nothing is sent, and the spinner and button label are reset here because no
            // callback will arrive.
            Toast.makeText(context, R.string.FailedToConnect, Toast.LENGTH_LONG).show();
            loadingProgress.setVisibility(View.GONE);
            SignUp_button.setText(getResources().getString(R.string.SignUp));
        }
    }

    /**
     * One handler for the three bound clickable views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.SignUp_button, R.id.ShowAndHidePasswordIVID, R.id.signupBackBtn})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.ShowAndHidePasswordIVID:
                // When the password is visible, masks it again and shows the view icon; otherwise
                // reveals it with HideReturnsTransformationMethod and shows the hide icon. Each
                // branch flips ShowAndHidePass so the next tap takes the other branch.
                if (ShowAndHidePass){
                    Glide.with(context).load(R.drawable.view_password).into(ShowAndHidePasswordIV);
                    PasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ShowAndHidePass = !ShowAndHidePass;
                }
                else {
                    Glide.with(context).load(R.drawable.hide_password).into(ShowAndHidePasswordIV);
                    PasswordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ShowAndHidePass = !ShowAndHidePass;
                }
                break;

            case R.id.signupBackBtn:
                // Returns to whatever sits below this fragment on the back stack.
                fm.popBackStack();
                break;

            case R.id.SignUp_button:
                // Only a valid form starts a request; the button text is cleared and the spinner
                // shown while it runs, and the callbacks restore them.
                if (isVerify()) {
                    LoadData();
                    SignUp_button.setText("");
                    loadingProgress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Requires non-empty first name, last name, email and password; the invitation code is
     * optional. On failure each empty required field's hint turns red, e.g. an empty email with
     * the rest filled returns false and colours only the email hint.
     */
    public boolean isVerify() {
        if (!firstNameET.getText().toString().isEmpty() && !lastNameET.getText().toString().isEmpty() && !EmailET.getText().toString().isEmpty() && !PasswordET.getText().toString().isEmpty()) {
            return true;
        } else {
            if (firstNameET.getText().toString().isEmpty())
                firstNameET.setHintTextColor(getResources().getColor(R.color.red));
            if (lastNameET.getText().toString().isEmpty())
                lastNameET.setHintTextColor(getResources().getColor(R.color.red));
            if (EmailET.getText().toString().isEmpty())
                EmailET.setHintTextColor(getResources().getColor(R.color.red));
            if (PasswordET.getText().toString().isEmpty())
                PasswordET.setHintTextColor(getResources().getColor(R.color.red));
            return false;
        }

    }


    /**
     * Restores the button and hides the spinner first, whatever the outcome. Only status code 200
     * counts as success; any other code shows the server's message as a toast, and a null response
     * does nothing more.
     */
    @Override
    public void isSuccessful(RegisterResponse registerResponse) {
        SignUp_button.setText(getResources().getString(R.string.SignUp));
        loadingProgress.setVisibility(View.GONE);
        if (registerResponse != null) {
            switch (registerResponse.getStatus().getCode()) {
                case "200":

                    // commit() writes synchronously, so accountObject is stored before the token
                    // request below starts.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("accountObject", new Gson().toJson(registerResponse.getResults()));
                    editor.commit();
                    // Sends the saved apnToken, or null if none was saved, with this fragment as
                    // the listener.
                    new FCMPresenter().apnToken(this, PreferenceManager.getDefaultSharedPreferences(context).getString("apnToken", null));
                    // Clears the static path flags so a later sign-up in the same process takes
                    // the phone-number path unless they are set again.
                    IntroActivity.isFromFacebook = false;
                    IntroActivity.isFromGoogle = false;
                    // Uses the invitation text as it stands now; an empty field is logged as not
                    // assigned.
                    logUserRegisterEvent(registrationType,registerResponse.getResults().getUser().getId(), Language.getLanguage(context),InvitationCodeET.getText().toString());
                    break;

                default:
                    Toast.makeText(context, registerResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;


            }

        }
    }

    /**
     * Second step of the check-code-210 flow: on code 200 it fills args as in LoadData's
     * phone-number branch and registers; on any other code it shows the message and resets the
     * button and spinner. A null response does nothing.
     */
    @Override
    public void didDisablePhoneLoaded(StatusResponse statusResponse) {
        if (statusResponse != null) {
            switch (statusResponse.getStatus().getCode()) {
                case "200":
                    args.put("first_name", firstNameET.getText().toString());
                    args.put("last_name", lastNameET.getText().toString());
                    args.put("email", EmailET.getText().toString());
                    args.put("password", PasswordET.getText().toString());
                    args.put("firebase_token", idToken);
                    if (!InvitationCodeET.getText().toString().isEmpty()) {
                        args.put("code", InvitationCodeET.getText().toString());
                    } else args.put("code", "");
                    registerPresenter.Register(this, args);
                    break;
                default:
                    Toast.makeText(context, statusResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    loadingProgress.setVisibility(View.GONE);
                    SignUp_button.setText(getResources().getString(R.string.SignUp));
                    break;
            }
        }

    }

    /**
     * When the page becomes visible after onCreateView has run, resends a registration with the
     * map for the active path; offline it shows ConnectionErrorPopup instead. Without the
     * viewLoaded check, context would still be null here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewLoaded) {
            if (Connectivity.isNetworkAvailable(context)) {
                if (IntroActivity.isFromFacebook == false && IntroActivity.isFromGoogle == false)
                    registerPresenter.Register(this, args);
                else registerPresenter.Register(this, socialArgs);
            }
            else           ConnectionErrorPopup();

        }
    }

    /**
     * Resends the registration with the map for the active path, chosen by the same flag test as
     * LoadData.
     */
    @Override
    public void didCallingConnectionError() {
        if (IntroActivity.isFromFacebook == false && IntroActivity.isFromGoogle == false)
            registerPresenter.Register(this, args);
        else registerPresenter.Register(this, socialArgs);

    }

    /**
     * StatusListener callback: code 200 opens HomeActivity and finishes the host activity so Back
     * does not return to these intro screens; other codes show the message and reset the button
     * and spinner.
     */
    @Override
    public void status(StatusResponse statusResponse) {
        if (statusResponse != null) {
            switch (statusResponse.getStatus().getCode()) {
                case "200":
                    startActivity(new Intent(context, HomeActivity.class));
                    getActivity().finish();
                    loadingProgress.setVisibility(View.GONE);
                    break;

                default:
                    Toast.makeText(context, statusResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    loadingProgress.setVisibility(View.GONE);
                    SignUp_button.setText(getResources().getString(R.string.SignUp));

                    break;
            }
        }

    }

    /**
     * Sends one user_register event with the same params Bundle to both the Facebook
     * AppEventsLogger and Firebase Analytics. For example a Google sign-up with an empty
     * invitation field logs registration_type google and invitation_code not assigned.
     * InvitationCode must be non-null; the caller passes EditText text, which is never null.
     */
    public void logUserRegisterEvent(String registrationType, String userId, String langType , String InvitationCode) {

        Bundle params = new Bundle();
        params.putString("registration_type",registrationType);
        params.putString("user_id",userId);
        params.putString("lang_type",langType);
        if (!InvitationCode.isEmpty()) {params.putString("invitation_code",InvitationCode );}
        else {params.putString("invitation_code","not assigned");}
        logger.logEvent("user_register", params);
        firebaseAnalytics.logEvent("user_register", params);
    }
}
