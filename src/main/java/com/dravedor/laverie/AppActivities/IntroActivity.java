/*
 * Runs the app's first screen, which signs a user in by phone number, Facebook or Google and sends
 * them on to the right follow-up screen. The phone path checks the device and number with the
 * server, requests a one-time code, and shows a code-entry fragment. When that code is verified,
 * it signs in to Firebase with a custom token and then logs in, asks for a password or starts
 * signup, depending on the status code saved earlier in CheckAccountCode. The social paths post
 * their tokens to presenters and may show a change-phone fragment. Shared maps and bundles carry
 * ids, email and tokens between these steps, and a stored account sends the user straight to
 * HomeActivity.
 */
package com.dravedor.laverie.AppActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Core.StatusListener;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.General.Utilities.Screen;
import com.dravedor.laverie.General.Utilities.Utilities;
import com.dravedor.laverie.Intro.Core.Listeners.FacebookListener;
import com.dravedor.laverie.Intro.Core.Listeners.GoogleListener;
import com.dravedor.laverie.Intro.Core.Listeners.LoginListener;
import com.dravedor.laverie.Intro.Core.Listeners.OTPListener;
import com.dravedor.laverie.Intro.Core.Listeners.VerifyOTPListener;
import com.dravedor.laverie.Intro.Core.Presenters.FCMPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.FacebookPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.GooglePresenter;
import com.dravedor.laverie.Intro.Core.Presenters.LoginPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.OTPPresenter;
import com.dravedor.laverie.Intro.Core.Responses.FacebookResponse;
import com.dravedor.laverie.Intro.Core.Responses.GoogleResponse;
import com.dravedor.laverie.Intro.Core.Responses.LoginResponse;
import com.dravedor.laverie.Intro.Core.Responses.SendOTPResponse;
import com.dravedor.laverie.Intro.Core.Responses.VerifyOTPResponse;
import com.dravedor.laverie.Intro.Views.SignUp.Views.ChangePhoneNumberFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.EnterPasswordFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.NewsSignUpFragment;
import com.dravedor.laverie.Intro.Views.SignUp.Views.SignupCodeVerificationFragment;
import com.dravedor.laverie.LanguageChanger.LanguageType;
import com.dravedor.laverie.LanguageChanger.PrefUtils;
import com.dravedor.laverie.R;
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.CheckDeviceAndPhoneListener;
import com.dravedor.laverie.Webservices.LoginAndSignup.Presenters.CheckDeviceAndPhonePresenter;
import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.CheckDeviceAndPhoneResponse;
import com.rilixtech.CountryCodePicker;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is the callback target for every presenter it creates, so server replies come back
 * through the did/is/on methods below. Those methods read and extend the args, facebookArgs,
 * facebookBundle and googleBundle fields filled in earlier steps.
 */
public class IntroActivity extends BaseActivity implements CheckDeviceAndPhoneListener, LoginListener, FacebookListener, GoogleListener, StatusListener, OTPListener, VerifyOTPListener {

    /**
     * Intro
     */
    @BindView(R.id.languageTV)
    TextView languageTV;
    /**
     * Receives the Facebook login result; onActivityResult must forward to it or the Facebook
     * callback registered in onCreate never fires.
     */
    CallbackManager callbackManager;
    GoogleSignInClient mGoogleSignInClient;
    @BindView(R.id.welcome_to_laverie_text_view)
    TextView welcomeToLaverieTextView;
    @BindView(R.id.the_first_dry_clean_text_view)
    TextView theFirstDryCleanTextView;
    @BindView(R.id.or_continue_with_text_view)
    TextView orContinueWithTextView;
    @BindView(R.id.phone_number_text_view)
    TextView phoneNumberTextView;
    @BindView(R.id.PhoneNumberIVID)
    ImageView PhoneNumberIV;
    @BindView(R.id.errorMessageTV)
    TextView errorMessageTV;
    @BindView(R.id.fbLoginBtn)
    LoginButton fbLoginBtn;
    @BindView(R.id.facebookBtn)
    LinearLayout facebookBtn;
    @BindView(R.id.googleSignInBtn)
    SignInButton googleSignInBtn;
    @BindView(R.id.googlebutton_button)
    LinearLayout googlebuttonButton;
    @BindView(R.id.facebbokTV)
    TextView facebbokTV;
    @BindView(R.id.googleTV)
    TextView googleTV;
    @BindView(R.id.animatedIntroIV)
    ImageView animatedIntroIV;
    @BindView(R.id.phonenumberfieldET)
    EditText phonenumberfieldET;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.loadingProgress)
    AVLoadingIndicatorView loadingProgress;
    @BindView(R.id.enterphonebutton_button)
    FrameLayout enterphonebuttonButton;
    Context context;
    /**
     * Static, so the flags outlive this instance and any other class can read them. They mark
     * which social login started the phone step, so that sendVerificationCode and onOTPSend add
     * that login's id and email.
     */
    public static boolean isFromFacebook, isFromGoogle;
    String selectedLanguage;

    LanguageType languageType;
    Configuration config;
    /**
     * Holds the picker's phone code, later prefixed with "+" in onViewClicked; it stays null until
     * the user picks a country.
     */
    String CountryCode;
    /**
     * Static reference to the current instance, reassigned in each onCreate.
     */
    public static Activity activity;

    /**
     * Firebase
     */

    FirebaseAuth mAuth;
    FirebaseUser mCurrentUser;
    String verificationId;
    String tokenID;
    /**
     * CheckAccountCode stores the status from the last device/phone or social check ("200", "207",
     * "209", "210"). signInWithPhoneAuthCredential and onOTPSend read it later to decide the next
     * screen.
     */
    String androidId,CheckAccountCode;

    /**
     * One presenter per server call; each reports back through the matching listener method this
     * activity implements.
     */
    CheckDeviceAndPhonePresenter checkDeviceAndPhonePresenter = new CheckDeviceAndPhonePresenter();
    FacebookPresenter facebookPresenter = new FacebookPresenter();
    GooglePresenter googlePresenter = new GooglePresenter();
    OTPPresenter otpPresenter = new OTPPresenter();
    LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * Request body of the phone path: device_id and phone are put in onViewClicked, and
     * firebase_token is added after the Firebase sign-in. The same map is passed on to fragments
     * as the DeviceIdAndMobileNumber extra.
     */
    Map<String, String> args = new HashMap<String, String>();
    Map<String, String> facebookArgs = new HashMap<String, String>();
    /**
     * True until the picker reports a change. A false value tells the phone click to add the "+"
     * prefix once, and the click then sets it back to true so the prefix is not added again.
     */
    boolean firstTimeChoosingCountryCode = true;
    /**
     * Collect profile data from the social logins. Both are handed whole to
     * ChangePhoneNumberFragment when the server asks for a phone number.
     */
    Bundle facebookBundle = new Bundle();
    Bundle googleBundle= new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before ButterKnife.bind, because the bound views come from this layout.
        setContentView(R.layout.phone_number_activity);
        ButterKnife.bind(this);
        context = getApplicationContext();
        activity  = IntroActivity.this;

        /**
         * Initialize Firebase Auth
         */
        mAuth = FirebaseAuth.getInstance();
        // Read once here; nothing else in this activity uses it.
        mCurrentUser = mAuth.getCurrentUser();

        new FirebaseOptions.Builder()
                .setGcmSenderId(getApplication().getResources()
                        .getString(R.string.gcm_defaultSenderId));
        FirebaseApp.initializeApp(getApplicationContext());
        // Subscribes this device to the "News" messaging topic each time the screen is created.
        FirebaseMessaging.getInstance().subscribeToTopic("News");
        // Google sign-in asks for the email and an ID token; the token is read in
        // handleSignInResult and sent to the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // The Android ID is later wrapped in the fixed markers, as "SHA_IN" + id + "SHA_OUT", and
        // sent as device_id by every login path (e.g. "abc" becomes "SHA_INabcSHA_OUT").
        androidId = Settings.Secure.getString((context).getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Fires only when the user picks a country. It stores the raw phone code and clears
        // firstTimeChoosingCountryCode so the next phone click adds "+".
        ccp.setOnCountryChangeListener(selectedCountry -> {
            CountryCode = selectedCountry.getPhoneCode();
            firstTimeChoosingCountryCode = false;
        });

        // A saved accountObject means an earlier login succeeded, so HomeActivity is started at
        // once and this activity finishes.
        if (PreferenceManager.getDefaultSharedPreferences(context).getString("accountObject", null) != null) {
            startActivity(new Intent(context, HomeActivity.class));
            finish();
        }


        languageType = new LanguageType();
        config = new Configuration();
        selectedLanguage = "english";
        // The stored "lang" defaults to "en". Any other value falls into the Arabic branch. Each
        // branch writes the choice back to preferences and to PrefUtils.
        String lang = PreferenceManager.getDefaultSharedPreferences(context).getString("lang", "en");
        // These locals shadow the languageType and config fields, so the fields keep the blank
        // objects made just above.
        LanguageType languageType = new LanguageType();
        Configuration config = new Configuration();
        if (lang.equalsIgnoreCase("en")) {
            languageType.languageType = "english";
            PrefUtils.setLanguage(languageType, context);
            config.locale = Locale.ENGLISH;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("lang", "en");
            editor.apply();
            // The application context's resources are updated too, setting the locale and layout
            // direction (LTR for English, RTL for Arabic), so views created from that context
            // follow the same language.
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.locale = Locale.ENGLISH;
            configuration.setLayoutDirection(configuration.locale);
            resources.updateConfiguration(configuration, metrics);

        } else {
            languageType.languageType = "العربيه";
            PrefUtils.setLanguage(languageType, context);
            config.locale = new Locale("ar", "MA");
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("lang", "ar");
            editor.apply();
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.locale = new Locale("ar");
            configuration.setLayoutDirection(configuration.locale);
            resources.updateConfiguration(configuration, metrics);
        }
        Screen.FullScreen(this);
        Language.SetFont(getApplicationContext());
        // selectedLanguage holds "english" or the Arabic label and drives recreate and the
        // language toggle. If PrefUtils cannot return a language, the code falls back to Arabic.
        try {
            selectedLanguage = PrefUtils.getLanguage(getApplicationContext()).languageType;
            Log.e("SELECT LANGUAGE", selectedLanguage);
        } catch (Exception e) {
            Log.e("Error",""+e);
            selectedLanguage = "العربيه";
            e.printStackTrace();
        }

        phonenumberfieldET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A non-empty field switches to the filled border and active button background and
                // hides any error shown by isVerify. Clearing the field restores the default
                // backgrounds but leaves the error hidden.
                if (charSequence.length() != 0) {
                    phonenumberfieldET.setBackground(getResources().getDrawable(R.drawable.phonenumber_filled_border));
                    enterphonebuttonButton.setBackground(getResources().getDrawable(R.drawable.login_verification_activity_loginbutton_button_ripple));
                    errorMessageTV.setVisibility(View.GONE);
                } else {
                    phonenumberfieldET.setBackground(getResources().getDrawable(R.drawable.phone_number_activity_phonenumberfield_edit_text_background));
                    enterphonebuttonButton.setBackground(getResources().getDrawable(R.drawable.phone_number_activity_enterphonebutton_button_ripple));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Log.d("AppLog", "key:" + FacebookSdk.getApplicationSignature(this));

        // The hidden LoginButton asks for public_profile and email; its callback runs after the
        // Facebook SDK gets the result through onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        fbLoginBtn.setPermissions(Arrays.asList("public_profile", "email"));
        fbLoginBtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // The access token goes into facebookArgs for the server request and into
                // facebookBundle for a later phone-change screen.
                facebookArgs.put("fb_token", loginResult.getAccessToken().getToken());
                facebookBundle.putString("fb_token", loginResult.getAccessToken().getToken());

                // The profile request runs asynchronously, so email and names land in
                // facebookBundle only when it answers. JSONObject.get and getString throw
                // JSONException for a missing field, which is caught, so that key is simply left
                // out of the bundle.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    Log.v("LoginActivity", response.toString());
                    try {
                        // Application code for user's email address
                        if (object.get("email") != null) {
                            String email = object.getString("email");
                            Log.d(GraphRequest.TAG + "user email ", email);
                            facebookBundle.putString("email", email);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Application code for users first name
                        String firstName = object.getString("first_name");
                        facebookBundle.putString("firstName", firstName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Application code for users last name
                        String lastName = object.getString("last_name");
                        facebookBundle.putString("lastName", lastName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,first_name,last_name,email,gender,birthday");
                request.setParameters(parameters);
                request.executeAsync();


                // These args, not the profile fields, are what getLoadData sends. It is called
                // right after executeAsync, so the server request does not wait for the profile
                // answer.
                facebookArgs.put("fb_id", loginResult.getAccessToken().getUserId());
                facebookArgs.put("lang_id", Language.getLanguage(IntroActivity.this.context));
                facebookArgs.put("device_id", "SHA_IN" + androidId + "SHA_OUT");
                facebookBundle.putString("fb_id", loginResult.getAccessToken().getUserId());

                getLoadData();
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplicationContext(), "Login Cancel", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Calls the override below, which only relabels the views for selectedLanguage.
        recreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the Facebook SDK can handle its own request codes; request code 1 is
        // the Google intent started by signIn.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK result with data is parsed; a cancelled Google sign-in is
                // ignored without a message.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * getResult(ApiException.class) throws when sign-in failed, and the failure is only logged. On
     * success, the account's id, names, email, ID token and wrapped device id fill googleBundle,
     * and googlePresenter posts the id and token with platform "android".
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            tokenID = account.getIdToken();
            googleBundle.putString("google_id", account.getId());
            googleBundle.putString("firstName", account.getGivenName());
            googleBundle.putString("lastName", account.getFamilyName());
            googleBundle.putString("email", account.getEmail());
            googleBundle.putString("google_token", tokenID);
            googleBundle.putString("DeviceID", "SHA_IN" + androidId + "SHA_OUT");
            googlePresenter.google(IntroActivity.this, account.getId(), account.getIdToken(), "android", "SHA_IN" + androidId + "SHA_OUT");
        } catch (ApiException e) {
            Log.w(GraphRequest.TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Sends facebookArgs only when a network is available; otherwise nothing happens and no
     * message is shown.
     */
    public void getLoadData() {
        if (Utilities.isNetworkAvailable(context)) {
            facebookPresenter.facebook(IntroActivity.this, facebookArgs);
        }
    }

    /**
     * Persists selectedLanguage in PrefUtils and the "lang" preference, sets the window's layout
     * direction, then starts a fresh IntroActivity and finishes this one. The new instance's
     * onCreate applies the locale from the saved "lang". A value that is neither label changes
     * nothing.
     */
    public void MultiLangTransform() {
        LanguageType languageType = new LanguageType();
        Configuration config = new Configuration();
        if (selectedLanguage.equalsIgnoreCase("english")) {
            languageType.languageType = "english";
            PrefUtils.setLanguage(languageType, context);
            config.locale = Locale.ENGLISH;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("lang", "en");
            editor.apply();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            editor.apply();
            startActivity(new Intent(getApplicationContext(), IntroActivity.class));
            finish();
        } else if (selectedLanguage.equalsIgnoreCase("العربيه")) {
            languageType.languageType = "العربيه";
            PrefUtils.setLanguage(languageType, context);
            config.locale = new Locale("ar", "MA");
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("lang", "ar");
            editor.apply();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            startActivity(new Intent(getApplicationContext(), IntroActivity.class));
            finish();
        }
    }

    /**
     * Overrides Activity.recreate without calling super, so no restart happens here. It sets the
     * intro texts in place from selectedLanguage. The phone-button arrow is mirrored with scaleX
     * -1 in Arabic so it points the right way in RTL.
     */
    @Override
    public void recreate() {
        if (selectedLanguage.equalsIgnoreCase("english")) {
            languageTV.setText("عربي");
            welcomeToLaverieTextView.setText("Welcome to Laverie!");
            theFirstDryCleanTextView.setText("The first dry clean and laundry app");
            orContinueWithTextView.setText("or continue with");
            phoneNumberTextView.setText("Phone Number");
            facebbokTV.setText(context.getText(R.string.ContinueWithFacebook));
            googleTV.setText(context.getText(R.string.ContinueWithGoogle));
            phonenumberfieldET.setHint("Enter your phone number");
            PhoneNumberIV.setScaleX(1);
        } else {
            languageTV.setText("English");
            welcomeToLaverieTextView.setText("أهلاً بك في لافيري!");
            theFirstDryCleanTextView.setText("أول تطبيق للكى و التنظيف الجاف");
            orContinueWithTextView.setText("أو استمرار ب");
            phoneNumberTextView.setText("رقم الهاتف");
            facebbokTV.setText(context.getText(R.string.ContinueWithFacebook));
            googleTV.setText(context.getText(R.string.ContinueWithGoogle));
            phonenumberfieldET.setHint("ادخل رقم التليفون");
            PhoneNumberIV.setScaleX(-1);
        }
    }

    @OnClick({R.id.languageTV, R.id.PhoneNumberIVID, R.id.facebookBtn, R.id.googlebutton_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.languageTV:
                // Toggles between the two labels. MultiLangTransform then saves the choice and
                // restarts the screen, and this instance is relabelled before it finishes.
                selectedLanguage = selectedLanguage.equalsIgnoreCase("english") ? "العربيه" : "english";
                MultiLangTransform();
                Language.SetFont(getApplicationContext());
                recreate();
                break;

            case R.id.PhoneNumberIVID:
                // Runs only with a non-empty field. The arrow is swapped for the spinner until
                // didCheckDeviceAndPhoneLoaded restores it.
                if (isVerify()) {
                    PhoneNumberIV.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.VISIBLE);
                    // No country chosen gives "+20". A picker choice of "212" becomes "+212" on
                    // the first click after the change, and later clicks leave it as it is.
                    if (CountryCode == null) {
                        CountryCode = "+20";
                    } else {
                        if (!firstTimeChoosingCountryCode) {
                            CountryCode = "+" + CountryCode;
                            firstTimeChoosingCountryCode = true;
                        } else {
                            CountryCode = CountryCode;
                        }
                    }
                    args.put("device_id", "SHA_IN" + androidId + "SHA_OUT");
                    // Linking the field lets getNumber return the typed number together with the
                    // picker's country code. The phone path then clears both social flags, so the
                    // OTP request carries no social id.
                    ccp.registerPhoneNumberTextView(phonenumberfieldET);
                    args.put("phone",ccp.getNumber());
                    checkDeviceAndPhonePresenter.CheckDeviceAndPhone(this, args);
                    isFromFacebook = false;
                    isFromGoogle = false;
                }
                break;
            case R.id.facebookBtn:
                if (view == facebookBtn) {
                    // The visible custom buttons forward the click to the hidden SDK buttons. For
                    // Google, signIn starts the actual sign-in intent.
                    fbLoginBtn.performClick();
                }
                break;
            case R.id.googlebutton_button:
                if (view == googlebuttonButton) {
                    googleSignInBtn.performClick();
                    signIn();
                }
                break;
        }
    }

    /**
     * Only emptiness is checked, not the number's format. An empty field gets the error border and
     * the error message is shown.
     */
    public boolean isVerify() {
        if (!phonenumberfieldET.getText().toString().isEmpty()) {
            //The field is not Empty
            return true;
        }
        if (phonenumberfieldET.getText().toString().isEmpty()) {
            phonenumberfieldET.setBackground(getResources().getDrawable(R.drawable.phonenumber_error_border));
            errorMessageTV.setVisibility(View.VISIBLE);
        }
        return false;
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(signInIntent, 1);
    }

    /**
     * Posts the OTP request through otpPresenter; onOTPSend receives the reply. Its local args map
     * shadows the args field, so this request body is separate from the map passed to the
     * code-entry fragment.
     */
    private void sendVerificationCode(String phone) {
        // Removes the '+', so "+201001234567" is sent as "201001234567".
        phone = phone.replace("+", "");

        Map<String, Object> args = new HashMap<>();
        // The ids and email come from the social login's map and bundles; the phone path sends an
        // empty email.
        if (isFromFacebook) {
            args.put("fb_id", facebookArgs.get("fb_id"));
        }
        if (isFromGoogle) {
            args.put("google_id", googleBundle.getString("google_id"));
        }
        args.put("email", isFromFacebook ? facebookBundle.getString("email", "") : isFromGoogle ? googleBundle.getString("email", "") : "");
        args.put("phone_number", phone);

        otpPresenter.SendOTP(this, args);
    }

    /**
     * Signs in to Firebase with the custom token returned by OTP verification. After a successful
     * sign-in, a fresh ID token is requested (forceRefresh true) and added to the shared args as
     * firebase_token. CheckAccountCode then picks the next step: "200" logs in, "210" opens
     * EnterPasswordFragment, "207" opens NewsSignUpFragment, and any other code does nothing.
     */
    private void signInWithPhoneAuthCredential(String customToken) {
        mAuth.signInWithCustomToken(customToken)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            Bundle bundle = new Bundle();

                            switch (CheckAccountCode) {
                                case "200": //Login

                                    user.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                        @Override
                                        public void onSuccess(GetTokenResult result) {
                                            String idToken = result.getToken();
                                            Log.d("ContentValues", "GetTokenResult result received");
                                            args.put("firebase_token", idToken);
                                            bundle.putString("firebase_token", idToken);
                                            loginPresenter.Login(IntroActivity.this, args);
                                        }
                                    });
                                    break;
                                case "210": //Enter password
                                    user.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                        @Override
                                        public void onSuccess(GetTokenResult result) {
                                            String idToken = result.getToken();
                                            Log.d("ContentValues", "GetTokenResult result received");
                                            Bundle bundle = new Bundle();
                                            args.put("firebase_token", idToken);
                                            bundle.putString("firebase_token", idToken);
                                            EnterPasswordFragment enterPasswordFragment = new EnterPasswordFragment();
                                            // The args map, now holding device_id, phone and
                                            // firebase_token, goes to the fragment as a
                                            // Serializable, which works because HashMap is
                                            // Serializable.
                                            bundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, enterPasswordFragment).addToBackStack("").commit();
                                            enterPasswordFragment.setArguments(bundle);
                                        }
                                    });
                                    break;

                                case "207":  //Mobile Number & Email Driven Signup
                                    user.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                        @Override
                                        public void onSuccess(GetTokenResult result) {
                                            String idToken = result.getToken();
                                            Log.d("ContentValues", "GetTokenResult result received");
                                            args.put("firebase_token", idToken);
                                            bundle.putString("firebase_token", idToken);
                                            NewsSignUpFragment newsSignUpFragment = new NewsSignUpFragment();
                                            bundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, newsSignUpFragment).addToBackStack("").commit();
                                            newsSignUpFragment.setArguments(bundle);
                                        }
                                    });
                                    break;
                            }
                        } else {
                            // Sign in failed
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                Toast.makeText(context, "FireBase Auth Steps Has Error In It", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * Server reply to the device/phone check. The spinner is hidden first whatever the outcome.
     * "200" and "207" request an OTP and remember the code for after verification. "209" opens the
     * change-phone screen with the server token. "210" goes straight to the password screen
     * without an OTP.
     */
    @Override
    public void didCheckDeviceAndPhoneLoaded(CheckDeviceAndPhoneResponse response) {
        PhoneNumberIV.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    ccp.registerPhoneNumberTextView(phonenumberfieldET);
                    sendVerificationCode(ccp.getNumber());
                    CheckAccountCode = "200";
                    break;
                case "207":
                    ccp.registerPhoneNumberTextView(phonenumberfieldET);
                    sendVerificationCode(ccp.getNumber());
                    CheckAccountCode = "207";
                    break;
                case "209":
                    CheckAccountCode = "209";
                    ChangePhoneNumberFragment changePhoneNumberFragment = new ChangePhoneNumberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Token",response.getResults().getToken());
                    bundle.putString("DeviceID","SHA_IN" + androidId + "SHA_OUT");
                    bundle.putString("CheckAccountCode",CheckAccountCode);
                    getSupportFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, changePhoneNumberFragment).addToBackStack("").commit();
                    changePhoneNumberFragment.setArguments(bundle);
                    break;
                case "210":
                    CheckAccountCode = "210";
                    EnterPasswordFragment enterPasswordFragment = new EnterPasswordFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("DeviceIdAndMobileNumber",(Serializable) args);
                    bundle1.putString("DeviceID", "SHA_IN" + androidId + "SHA_OUT");
                    bundle1.putString("CheckAccountCode", CheckAccountCode);
                    getSupportFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, enterPasswordFragment).addToBackStack("").commit();
                    enterPasswordFragment.setArguments(bundle1);
                    break;
                default:
                    Toast.makeText(context, "default", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * On "200", the account is saved as JSON under accountObject, which onCreate checks to skip
     * this screen later, and the stored apnToken is sent through FCMPresenter. Other codes are
     * ignored.
     */
    @Override
    public void didLogin(LoginResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("accountObject", new Gson().toJson(response.getResults()));
                    editor.commit();
                    new FCMPresenter().apnToken(IntroActivity.this, PreferenceManager.getDefaultSharedPreferences(context).getString("apnToken", null));
                    break;
            }
        }
    }

    /**
     * "5006" opens the phone-change screen with the Facebook profile and sets isFromFacebook, so
     * the OTP request will include fb_id and email. "200" saves the account like didLogin. "209"
     * opens the change screen with the server token instead of the profile.
     */
    @Override
    public void isFBLogin(FacebookResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "5006":
                    ChangePhoneNumberFragment changePhoneNumberFragment = new ChangePhoneNumberFragment();
                    facebookBundle.putString("DeviceID", "SHA_IN" + androidId + "SHA_OUT");
                    getSupportFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, changePhoneNumberFragment).addToBackStack("").commit();
                    changePhoneNumberFragment.setArguments(facebookBundle);
                    isFromFacebook = true;
                    break;
                case "200":
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("accountObject", new Gson().toJson(response.getResults()));
                    editor.commit();
                    new FCMPresenter().apnToken(IntroActivity.this, PreferenceManager.getDefaultSharedPreferences(context).getString("apnToken", null));
                    break;
                case "209":
                    Toast.makeText(context,"209",Toast.LENGTH_LONG).show();
                    CheckAccountCode = "209";
                    ChangePhoneNumberFragment changePhoneNumberFragmentCase209 = new ChangePhoneNumberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("Token", response.getResults().getToken());
                    bundle1.putString("DeviceID", "SHA_IN" + androidId + "SHA_OUT");
                    bundle1.putString("CheckAccountCode", CheckAccountCode);
                    getSupportFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, changePhoneNumberFragmentCase209).addToBackStack("").commit();
                    changePhoneNumberFragmentCase209.setArguments(bundle1);
                    break;
            }
        }
    }

    /**
     * Mirrors isFBLogin for Google. "5017" opens the phone-change screen with googleBundle and
     * sets isFromGoogle. "200" saves the account. "209" passes the server token and clears
     * isFromGoogle.
     */
    @Override
    public void isGoogleLogin(GoogleResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "5017":
                    ChangePhoneNumberFragment changePhoneNumberFragment = new ChangePhoneNumberFragment();
                    googleBundle.putString("DeviceID", "SHA_IN" + androidId + "SHA_OUT");
                    getSupportFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout,changePhoneNumberFragment).addToBackStack("").commit();
                    changePhoneNumberFragment.setArguments(googleBundle);
                    isFromGoogle = true;
                    break;
                case "200":
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("accountObject", new Gson().toJson(response.getResults()));
                    editor.commit();
                    new FCMPresenter().apnToken(IntroActivity.this, PreferenceManager.getDefaultSharedPreferences(context).getString("apnToken", null));
                    break;
                case "209":
                    CheckAccountCode = "209";
                    ChangePhoneNumberFragment changePhoneNumberFragmentCase209 = new ChangePhoneNumberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("Token", response.getResults().getToken());
                    bundle1.putString("DeviceID", "SHA_IN" + androidId + "SHA_OUT");
                    bundle1.putString("CheckAccountCode", CheckAccountCode);
                    // The Google id token is carried along; the change screen's plain branch,
                    // which reads Token and CheckAccountCode for 209, does not use it.
                    bundle1.putString("google_token",tokenID);
                    getSupportFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, changePhoneNumberFragmentCase209).addToBackStack("").commit();
                    changePhoneNumberFragmentCase209.setArguments(bundle1);
                    isFromGoogle = false;
                    break;
            }
        }
    }

    /**
     * A "200" status opens HomeActivity and finishes this screen; any other status shows the
     * server's message.
     */
    @Override
    public void status(StatusResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    startActivity(new Intent(context, HomeActivity.class));
                    finish();
                    break;
                default:
                    Toast.makeText(context, response.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * Below Android 10 (API 29) the base context is wrapped for Calligraphy fonts; from Android 10
     * on it is wrapped with ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        }
    }

    /**
     * A status of 1 means the code was sent. The returned reference id, the shared args,
     * CheckAccountCode and any social id and email go to SignupCodeVerificationFragment. The
     * fragment is added on top of the current view rather than replacing it, and
     * commitAllowingStateLoss lets the commit go through even after state is saved.
     */
    @Override
    public void onOTPSend(SendOTPResponse response) {
        if (response != null && response.getStatus() == 1) {

            verificationId = String.valueOf(response.getOtpSubmissionRefID());
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
            bundle.putString("VerificationCodeID", verificationId);
            bundle.putString("CheckAccountCode", CheckAccountCode);
            if (isFromFacebook) {
                bundle.putString("fb_id", facebookArgs.get("fb_id"));
            }
            if (isFromGoogle) {
                bundle.putString("google_id", googleBundle.getString("google_id"));
            }
            bundle.putString("email", isFromFacebook ? facebookBundle.getString("email", "") : isFromGoogle ? googleBundle.getString("email", "") : "");
            SignupCodeVerificationFragment signupCodeVerificationFragment = new SignupCodeVerificationFragment();
            signupCodeVerificationFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.constraint_layout_constraint_layout, signupCodeVerificationFragment).addToBackStack("").commitAllowingStateLoss();
        } else {
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.firebaseMsg), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A status of 1 carries the custom token for the Firebase sign-in; otherwise a message is
     * shown. The spinner is hidden in both cases.
     */
    @Override
    public void onOTPVerificationComplete(VerifyOTPResponse response) {
        if (response != null && response.getStatus() == 1) {
            signInWithPhoneAuthCredential(response.getToken());
        } else {

            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.firebaseMsg), Toast.LENGTH_LONG).show();
        }
        loadingProgress.setVisibility(View.GONE);
    }
}
