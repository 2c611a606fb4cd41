/*
 * Runs the one-time-code check that sits between entering a phone number and finishing sign-up,
 * login, a phone change or a profile edit. The fragment reads its arguments according to static
 * origin flags on IntroActivity and EditAccount, shows the phone and starts a resend countdown. A
 * tapped code goes to OTPPresenter, and a successful check returns a custom token. The token signs
 * the user into Firebase, and a fresh Firebase ID token is then attached to the server call that
 * fits the flow. Presenters report back through the listener methods, which store the account JSON
 * in default SharedPreferences or replace the current fragment or activity.
 */
package com.dravedor.laverie.Intro.Views.SignUp.Views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Core.StatusListener;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.General.Utilities.PhotoUploader.Listeners.UploadUserProfileImageListener;
import com.dravedor.laverie.General.Utilities.Utilities;
import com.dravedor.laverie.Home.Core.Presenters.EditAccountPresenter;
import com.dravedor.laverie.Home.Core.Responses.EditAccountResponse;
import com.dravedor.laverie.Home.Views.EditAccount;
import com.dravedor.laverie.Intro.Core.Listeners.LoginListener;
import com.dravedor.laverie.Intro.Core.Listeners.OTPListener;
import com.dravedor.laverie.Intro.Core.Listeners.VerifyOTPListener;
import com.dravedor.laverie.Intro.Core.Presenters.FCMPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.LoginPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.OTPPresenter;
import com.dravedor.laverie.Intro.Core.Responses.LoginResponse;
import com.dravedor.laverie.Intro.Core.Responses.SendOTPResponse;
import com.dravedor.laverie.Intro.Core.Responses.VerifyOTPResponse;
import com.dravedor.laverie.R;
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.ChangePhoneListener;
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.CheckDeviceAndPhoneListener;
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.DisablePhoneListener;
import com.dravedor.laverie.Webservices.LoginAndSignup.Presenters.ChangePhonePresenter;
import com.dravedor.laverie.Webservices.LoginAndSignup.Presenters.CheckDeviceAndPhonePresenter;
import com.dravedor.laverie.Webservices.LoginAndSignup.Presenters.DisablePhonePresenter;
import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.ChangePhoneResponse;
import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.CheckDeviceAndPhoneResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import me.philio.pinentry.PinEntryView;

/**
 * Each presenter field is handed this fragment as its listener, so the results of the network
 * calls arrive in the matching did…/on… methods further down, not as return values.
 */
public class SignupCodeVerificationFragment extends BaseFragment implements LoginListener, ChangePhoneListener, UploadUserProfileImageListener, StatusListener, CheckDeviceAndPhoneListener, DisablePhoneListener, OTPListener ,VerifyOTPListener {
    @BindView(R.id.verifybutton_button)
    TextView verifybutton_button;
    @BindView(R.id.verificationBackBtn)
    ImageButton verificationBackBtn;
    @BindView(R.id.cut_down_text)
    TextView cutDownTxt;
    @BindView(R.id.pinview)
    PinEntryView VerificationCode;
    @BindView(R.id.enter_the_code_sent_text_view)
    TextView enter_the_code_sent_text_view;
    @BindView(R.id.loadingProgress)
    AVLoadingIndicatorView loadingProgress;
    @BindView
            (R.id.loadingProgressRL)
    RelativeLayout loadingProgressRL;

    /**
     * VerificationID is the OTP submission reference sent with every verify request and is
     * replaced after a successful resend. CheckAccountCode selects the branch taken after Firebase
     * sign-in in the plain phone flow. Token is read only when that code is "209".
     */
    String  Token, VerificationID, CheckAccountCode,phone;
    byte[] bytesArr;
    Context context;
    FragmentManager fm;
    View view;
    /**
     * GetBundle reassigns this to getArguments() in every branch, so the empty Bundle created here
     * is always replaced before use.
     */
    Bundle bundle = new Bundle();
    /**
     * In the plain phone flow GetBundle replaces this map with the one passed in under
     * "DeviceIdAndMobileNumber". In the edit-profile flow it is filled with the profile fields
     * instead.
     */
    Map<String, String> args = new HashMap<>();
    /**
     * Used only by the Facebook and Google flows; firebase_token is added once Firebase sign-in
     * succeeds, and the whole map is then sent to both the device/phone check and the social
     * login.
     */
    Map<String, String> socialArgs = new HashMap<>();
    EditAccountPresenter editAccountPresenter = new EditAccountPresenter();
    CheckDeviceAndPhonePresenter checkDeviceAndPhonePresenter = new CheckDeviceAndPhonePresenter();
    OTPPresenter otpPresenter = new OTPPresenter();
    /**
     * False while the countdown is ticking and true once it finishes; the countdown text acts as
     * the resend button only when this is true.
     */
    boolean isResend = false;
    LoginPresenter loginPresenter = new LoginPresenter();
    ChangePhonePresenter changePhonePresenter = new ChangePhonePresenter();
    DisablePhonePresenter disablePhonePresenter = new DisablePhonePresenter();
    CountDownTimer countDownTimer;
    FirebaseAuth mAuth;
    FirebaseUser mCurrentUser;
    /**
     * Set at the end of onCreateView so that setUserVisibleHint does not run LoadData before the
     * views are bound.
     */
    boolean viewLoaded = false;
    /**
     * firebaseToken holds the custom token from a successful OTP check; idToken holds the Firebase
     * ID token fetched after sign-in.
     */
    String fbID, fbToken, facebookFirstName, facebookLastName, facebookEmail, DeviceID, googleID, googleFirstName, googleLastName, googleEmail, googleTokenID, idToken,firebaseToken;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Binding and GetBundle must come after inflation, because GetBundle writes the phone
        // number into a bound TextView.
        view = inflater.inflate(R.layout.signup_code_verification, container, false);
        context = getContext();
        fm = getParentFragmentManager();
        ButterKnife.bind(this, view);
        // Reads the arguments before any countdown or click can use VerificationID or phone.
        GetBundle();
        // Initialize FirebaseAuth
        mAuth = FirebaseAuth.getInstance();
        mCurrentUser=mAuth.getCurrentUser();
        // The first round runs for 60 seconds and then makes the text offer a resend.
        cutDown(1);
        cutDownTxt.setOnClickListener(view -> {

            // Only resend once the countdown has finished
            if (isResend) {

                // Each resend starts a 30-second round, and isResend goes back to false on its
                // first tick, which blocks repeated taps.
                cutDown(2);
                // The new reference ID comes back in onOTPSend.
                sendVerificationCode(phone);
            }

        });

        // Marked only after every view is bound and the arguments are read.
        viewLoaded = true;
        return view;
    }

    @OnClick({R.id.verificationBackBtn, R.id.verifybutton_button})
    public void OnClickView(View view) {
        // The verify button sends the entered code for checking, and the back button returns to
        // IntroActivity.
        switch (view.getId()) {
            case R.id.verifybutton_button:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    VerificationCode.getImportantForAutofill();
                }
                // An empty code shows a toast and sends no request.
                if (!VerificationCode.getText().toString().isEmpty()) {
                    HashMap<String,String> body=new HashMap<>();
                    // The reference ID comes from the arguments, or from the latest resend if
                    // there was one.
                    body.put("otpSubmissionRefID",VerificationID);
                    body.put("otp",VerificationCode.getText().toString());
                    otpPresenter.verifyOTP(this,body);
                    // The spinner is shown and the button label cleared until
                    // onOTPVerificationComplete puts them back.
                    loadingProgress.setVisibility(View.VISIBLE);
                    verifybutton_button.setText("");
                } else {
                    Toast.makeText(context, "Please Enter Verification code", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.verificationBackBtn:
                // Starts a new IntroActivity and finishes the host activity, so the user does not
                // come back to this screen with the Back key.
                startActivity(new Intent(context, IntroActivity.class));
                getActivity().finish();
                break;
        }

    }

    /**
     * Called after a successful OTP check and whenever the page becomes visible; it signs in with
     * the stored custom token only when a network is available.
     */
    @Override
    public void LoadData() {
        if (Utilities.isNetworkAvailable(context)) {
            signInWithPhoneAuthCredential(firebaseToken);
        } else {
            ConnectionErrorPopup();
        }
    }


    /**
     * A round of 1 gives 60000 ms; any other value gives 30000 ms. Ticks come once per second.
     */
    private void cutDown(int round) {
        // Example: round 1 gives 60000 ms and round 2 gives 30000 ms, and in both cases onTick
        // fires about once a second.
        int milliseconds = 60000;
        if (round != 1) {
            milliseconds = 30000;
        }
        countDownTimer = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = 0, min = 0;
                // Round 1 splits the remaining seconds into minutes and seconds by 60. Other
                // rounds divide by 90, which for a 30-second round always gives minute 0 and the
                // raw seconds. Example: 25000 ms left gives "00:25".
                if (round == 1) {
                     sec = (millisUntilFinished / 1000) % 60;
                     min = (millisUntilFinished / 1000) / 60;
                } else {
                     sec = (millisUntilFinished / 1000) % 90;
                     min = (millisUntilFinished / 1000) / 90;
                }
                // A second value below 10 gets a leading zero, so 7 seconds shows as "00:07". The
                // minute always gets a leading "0".
                if (sec < 10) {
                    cutDownTxt.setText("0" + min + ":0" + sec);
                } else {
                    cutDownTxt.setText("0" + min + ":" + sec);
                }
                isResend = false;
            }

            @Override
            public void onFinish() {
                // The null check on the TextView guards against the timer finishing after the view
                // is gone. The text then changes to the resend prompt in its resend colour.
                isResend = true;
                if (cutDownTxt != null) {
                    cutDownTxt.setText(context.getResources().getString(R.string.resendVerifCode));
                    cutDownTxt.setTextColor(context.getResources().getColor(R.color.signup_verification_activity_resend_verification_text_view_text_color));
                }
            }
        }.start();

    }

    //Requests a new OTP for the given phone number
    private void sendVerificationCode(String phone) {
        // Removes the '+', so "+123" is sent as "123".
        String phone_number=phone.replace("+","");
        // Goes to the OTP service, whose reply is handled in onOTPSend.
        HashMap<String, Object> params = new HashMap<>();
        // In flows whose arguments lack "email", an empty email is sent.
        params.put("email",bundle.getString("email", ""));
        params.put("phone_number",phone_number);
        otpPresenter.SendOTP(this, params);

    }

    /**
     * Signs in to Firebase with the custom token from the OTP service, then continues the flow
     * picked by the static origin flags. Facebook is checked first, then Google, then edit
     * profile, and otherwise CheckAccountCode decides. The completion listener is tied to the host
     * activity's lifecycle.
     */
    private void signInWithPhoneAuthCredential(String token) {

        mAuth.signInWithCustomToken(token)
                .addOnCompleteListener(getActivity(), task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        FirebaseUser user = task.getResult().getUser();
                        // getIdToken(true) forces a refreshed ID token, which is then sent as
                        // firebase_token. The server's reply is handled in
                        // didCheckDeviceAndPhoneLoaded.
                        if (IntroActivity.isFromFacebook) {

                            user.getIdToken(true).addOnSuccessListener(getTokenResult -> {
                                 idToken = getTokenResult.getToken();
                                socialArgs.put("firebase_token", idToken);
                                checkDeviceAndPhonePresenter.CheckDeviceAndPhone(this, socialArgs);
                            });
                        }
                        else if (IntroActivity.isFromGoogle) {
                            user.getIdToken(true).addOnSuccessListener(getTokenResult -> {
                                idToken = getTokenResult.getToken();
                                socialArgs.put("firebase_token", idToken);
                                checkDeviceAndPhonePresenter.CheckDeviceAndPhone(this, socialArgs);
                            });
                        } else if (EditAccount.isFromEditProfile) {
                            // The edit flag is cleared only after uploadFile has read it, because
                            // uploadFile sends nothing unless the flag is still true.
                            uploadFile(bytesArr);
                            EditAccount.isFromEditProfile = false;
                        } else {
                            // CheckAccountCode comes from the arguments in GetBundle and must not
                            // be null here, since a switch on a null String throws
                            // NullPointerException. A code outside the four cases does nothing and
                            // leaves the spinner showing.
                            switch (CheckAccountCode) {
                                // "200": an existing account, so login runs with the passed map
                                // plus the new ID token, and the result arrives in didLogin.
                                case "200":
                                    user.getIdToken(true).addOnSuccessListener(getTokenResult -> {
                                        idToken = getTokenResult.getToken();
                                        Log.d("ContentValues", "GetTokenResult received");
                                        args.put("firebase_token", idToken);
                                        loginPresenter.Login(this, args);
                                    });
                                    break;
                                // "207": goes on to NewsSignUpFragment with the ID token and the
                                // passed map. The fragment is pushed onto the back stack so Back
                                // returns here.
                                case "207":
                                    user.getIdToken(true).addOnSuccessListener(getTokenResult -> {
                                        idToken = getTokenResult.getToken();
                                        Log.d("ContentValues", "GetTokenResult received");
                                        NewsSignUpFragment newsSignUpFragment = new NewsSignUpFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("firebase_token", idToken);
                                        bundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
                                        fm.beginTransaction().replace(R.id.SMS_Layout, newsSignUpFragment).addToBackStack("").commit();
                                        newsSignUpFragment.setArguments(bundle);
                                        loadingProgress.setVisibility(View.GONE);
                                        verifybutton_button.setText(R.string.verifyCode);
                                    });
                                    break;
                                // "209": calls the phone-change service with the Token from the
                                // arguments and the current language. No ID token is fetched in
                                // this branch.
                                case "209":
                                    args.put("lang_id", Language.getLanguage(context));
                                    changePhonePresenter.ChangePhone(this, args, Token);
                                    break;
                                // "210": same hand-off as "207", but the code is also passed so
                                // the next screen can tell the two cases apart.
                                case "210":
                                    user.getIdToken(true).addOnSuccessListener(getTokenResult -> {
                                        idToken = getTokenResult.getToken();
                                        Log.d("ContentValues", "GetTokenResult received");
                                        NewsSignUpFragment newsSignUpFragment = new NewsSignUpFragment();
                                        Bundle signUpBundle = new Bundle();
                                        signUpBundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
                                        signUpBundle.putString("CheckAccountCode", CheckAccountCode);
                                        signUpBundle.putString("firebase_token", idToken);
                                        fm.beginTransaction().replace(R.id.SMS_Layout, newsSignUpFragment).addToBackStack("").commit();
                                        newsSignUpFragment.setArguments(signUpBundle);
                                        loadingProgress.setVisibility(View.GONE);
                                        verifybutton_button.setText(R.string.verifyCode);
                                    });
                                    break;
                            }

                        }
                    } else {
                        // Sign in failed, display a message and update the UI
                        loadingProgress.setVisibility(View.GONE);
                        // On failure the button is restored, but a toast appears only for
                        // invalid-credential errors; other failures end silently.
                        verifybutton_button.setText(R.string.verifyCode);
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * The same static flags as in signInWithPhoneAuthCredential choose which argument keys are
     * read. Each branch also writes "enter the code sent to" plus the phone number into the
     * prompt.
     */
    public void GetBundle() {
        if (IntroActivity.isFromFacebook) {
            bundle = getArguments();
            DeviceID = bundle.getString("DeviceID");
            fbToken = bundle.getString("fb_token");
            fbID = bundle.getString("fb_id");
            facebookFirstName = bundle.getString("facebookFirstName");
            facebookLastName = bundle.getString("facebookLastName");
            facebookEmail = bundle.getString("email");
            VerificationID = bundle.getString("VerificationCodeID");
            phone = bundle.getString("phone");
            enter_the_code_sent_text_view.setText(getResources().getString(R.string.enterTheCodeSentTo) + " " + phone);
            // The social id and social token are copied into socialArgs so the device/phone check
            // can identify the account.
            socialArgs.put("device_id", bundle.getString("DeviceID"));
            socialArgs.put("fb_id", bundle.getString("fb_id"));
            socialArgs.put("phone", bundle.getString("phone"));
            socialArgs.put("fb_token", bundle.getString("fb_token"));
        } else if (IntroActivity.isFromGoogle) {
            bundle = getArguments();
            DeviceID = bundle.getString("DeviceID");
            googleID = bundle.getString("google_id");
            googleFirstName = bundle.getString("googleFirstName");
            googleLastName = bundle.getString("googleLastName");
            googleEmail = bundle.getString("email");
            VerificationID = bundle.getString("VerificationCodeID");
            phone = bundle.getString("phone");
            googleTokenID = bundle.getString("google_token");
            enter_the_code_sent_text_view.setText(getResources().getString(R.string.enterTheCodeSentTo) + " " + phone);
            socialArgs.put("device_id", bundle.getString("DeviceID"));
            socialArgs.put("google_id", bundle.getString("google_id"));
            socialArgs.put("phone", bundle.getString("phone"));
            socialArgs.put("google_token", bundle.getString("google_token"));
        } else if (EditAccount.isFromEditProfile) {
            bundle = getArguments();
            args.put("first_name", bundle.getString("firstName"));
            args.put("last_name", bundle.getString("lastName"));
            args.put("email", bundle.getString("email"));
            args.put("phone", bundle.getString("phone"));
            // When "otp" is missing, the value defaults to "1".
            args.put("otp", bundle.getString("otp", "1"));
            VerificationID = bundle.getString("VerificationCodeID");
            enter_the_code_sent_text_view.setText(getResources().getString(R.string.enterTheCodeSentTo) + " " + bundle.getString("phone"));
            // The image is optional, so bytesArr stays null when the profile edit has no new
            // picture.
            if (bundle.getSerializable("image") != null)
                bytesArr = (byte[]) bundle.getSerializable("image");
            phone = bundle.getString("phone");
        } else {
            bundle = getArguments();
            // Every other flow must pass a Serializable map under "DeviceIdAndMobileNumber" that
            // holds at least "phone", because the prompt and the resend read it.
            args = (Map<String, String>) bundle.getSerializable("DeviceIdAndMobileNumber");
            VerificationID = bundle.getString("VerificationCodeID");
            CheckAccountCode = bundle.getString("CheckAccountCode");
            // matches on the literal "209" needs an exact whole-string match. A null
            // CheckAccountCode would throw here.
            if (CheckAccountCode.matches("209")) {
                Token = bundle.getString("Token");
            }
            enter_the_code_sent_text_view.setText(getResources().getString(R.string.enterTheCodeSentTo) + " " + args.get("phone"));
            phone = args.get("phone");
        }
    }

    /**
     * Restores the spinner and button in every case. Only code "200" has an effect: the result
     * JSON is saved with a synchronous commit, and then the stored apnToken, or null if none was
     * saved, is registered.
     */
    @Override
    public void didLogin(LoginResponse response) {
        loadingProgress.setVisibility(View.GONE);
        verifybutton_button.setText(R.string.verifyCode);
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("accountObject", new Gson().toJson(response.getResults()));
                    editor.commit();
                    new FCMPresenter().apnToken(this, PreferenceManager.getDefaultSharedPreferences(context).getString("apnToken", null));
                    break;
            }
        }
    }

    /**
     * No action is taken for any code.
     */
    @Override
    public void didDisablePhoneLoaded(StatusResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    break;
                case "405":
                    break;
            }
        }
    }

    /**
     * On "200" the updated account JSON is saved with apply, which writes asynchronously, and
     * HomeActivity replaces the current activity. "405" and other codes do nothing.
     */
    @Override
    public void didChangePhoneLoaded(ChangePhoneResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("accountObject", new Gson().toJson(response.getResults()));
                    editor.apply();
                    startActivity(new Intent(context, HomeActivity.class));
                    getActivity().finish();
                    break;
                case "405":
                    break;
            }
        }

    }

    /**
     * Sends the profile fields and the optional image bytes only while the edit-profile flag is
     * set. The reply arrives in ImageStatus.
     */
    private void uploadFile(byte[] bytesArr) {
        if (EditAccount.isFromEditProfile)
            editAccountPresenter.Edit(this, bytesArr, args.get("first_name"), args.get("last_name"), args.get("email"), args.get("phone"), args.get("otp"));
    }

    /**
     * On "200" the result is saved as the account object and the container is swapped back to a
     * new EditAccount without a back-stack entry. All other codes do nothing.
     */
    @Override
    public void ImageStatus(EditAccountResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("accountObject", new Gson().toJson(response.getResult()));
                    editor.commit();
                    fm.beginTransaction().replace(R.id.SMS_Layout, new EditAccount()).commit();
                    break;
                case "222":
                    break;
                case "405":
                    break;
                default:
                    break;

            }
        }

    }

    /**
     * Any code other than "200" shows the server's message in a toast. "200" opens HomeActivity
     * and finishes this activity.
     */
    @Override
    public void status(StatusResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    startActivity(new Intent(context, HomeActivity.class));
                    getActivity().finish();
                    break;
                default:
                    Toast.makeText(context, response.getStatus().getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Runs LoadData each time the page becomes visible after the view exists, so a page that
     * becomes visible again repeats the network check and sign-in.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && viewLoaded) {
            LoadData();
        }
    }


    /**
     * Retries sign-in only once an OTP check has produced a token; before that, the connection
     * error is ignored here.
     */
    @Override
    public void didCallingConnectionError() {
        if (firebaseToken!=null)
            signInWithPhoneAuthCredential(firebaseToken);
    }


    /**
     * The server's answer to the social device/phone check. Every branch that acts records the
     * code in CheckAccountCode.
     */
    @Override
    public void didCheckDeviceAndPhoneLoaded(CheckDeviceAndPhoneResponse response) {
        loadingProgress.setVisibility(View.GONE);
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":

                    // Logs in with socialArgs, which already hold the fresh firebase_token.
                    loginPresenter.Login(this, socialArgs);
                    CheckAccountCode = "200";
                    break;
                case "207":
                    if (IntroActivity.isFromFacebook){

                        NewsSignUpFragment newsSignUpFragment = new NewsSignUpFragment();
                        // The Bundle obtained from getArguments in GetBundle is extended with the
                        // social profile and ID token and reused as the next fragment's arguments.
                        // commitAllowingStateLoss lets this run even if the response arrives after
                        // the state was saved.
                        bundle.putString("DeviceID", DeviceID);
                        bundle.putString("fb_id", fbID);
                        bundle.putString("facebookFirstName", facebookFirstName);
                        bundle.putString("facebookLastName", facebookLastName);
                        bundle.putString("email", facebookEmail);
                        bundle.putString("phone", phone);
                        bundle.putString("fb_token", fbToken);
                        bundle.putString("firebase_token", idToken);
                        fm.beginTransaction().replace(R.id.SMS_Layout, newsSignUpFragment).addToBackStack("")
                                .commitAllowingStateLoss();
                        newsSignUpFragment.setArguments(bundle);
                        loadingProgress.setVisibility(View.GONE);
                        verifybutton_button.setText(R.string.verifyCode);

                        CheckAccountCode = "207";
                    } else if (IntroActivity.isFromGoogle){
                        NewsSignUpFragment newsSignUpFragment = new NewsSignUpFragment();
                        bundle.putString("DeviceID", DeviceID);
                        bundle.putString("google_id", googleID);
                        bundle.putString("googleFirstName", googleFirstName);
                        bundle.putString("googleLastName", googleLastName);
                        bundle.putString("email", googleEmail);
                        bundle.putString("phone", phone);
                        bundle.putString("google_token", googleTokenID);
                        bundle.putString("firebase_token", idToken);
                        fm.beginTransaction().replace(R.id.SMS_Layout, newsSignUpFragment).addToBackStack("")
                                .commitAllowingStateLoss();
                        newsSignUpFragment.setArguments(bundle);
                        loadingProgress.setVisibility(View.GONE);
                        verifybutton_button.setText(R.string.verifyCode);

                        CheckAccountCode = "207";
                    }

                    break;

                case "209":
                    Toast.makeText(context, "209", Toast.LENGTH_LONG).show();

                    CheckAccountCode = "209";
                    // Clearing both social flags sends any later pass through this code down the
                    // plain phone path instead of the social branches.
                    IntroActivity.isFromFacebook = IntroActivity.isFromGoogle = false;
                    ChangePhoneNumberFragment changePhone = new ChangePhoneNumberFragment();
                    Bundle changePhoneBundle = new Bundle();
                    // The change-phone screen gets the server token from this response, not from
                    // the arguments.
                    changePhoneBundle.putString("Token", response.getResults().getToken());
                    // DeviceID already arrives wrapped as "SHA_IN" + id + "SHA_OUT" and is handed on
                    // as it is.
                    changePhoneBundle.putString("DeviceID", DeviceID);
                    changePhoneBundle.putString("CheckAccountCode", CheckAccountCode);
                    // This screen and the password screen replace a different container than the
                    // sign-up screens, which use SMS_Layout.
                    getParentFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, changePhone).addToBackStack("").commitAllowingStateLoss();
                    changePhone.setArguments(changePhoneBundle);
                    break;
                case "210":
                    CheckAccountCode = "210";
                    EnterPasswordFragment enterPassword = new EnterPasswordFragment();
                    Bundle passwordBundle = new Bundle();
                    // Only the Facebook and Google flows reach here, so the map passed on is
                    // socialArgs, which holds device_id, phone and the social id.
                    passwordBundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) socialArgs);
                    passwordBundle.putString("CheckAccountCode", CheckAccountCode);
                    getParentFragmentManager().beginTransaction().replace(R.id.constraint_layout_constraint_layout, enterPassword).addToBackStack("").commitAllowingStateLoss();
                    enterPassword.setArguments(passwordBundle);
                    break;
                default:
                    Toast.makeText(context, "default", Toast.LENGTH_LONG).show();
                    break;


            }
        }
    }

    /**
     * A status other than 1 shows the server message and keeps the old reference ID. Status 1
     * stores the new reference ID, so the next verify uses the resent code. The button is restored
     * either way.
     */
    @Override
    public void onOTPSend(SendOTPResponse response) {
        if (response!=null){
            if (response.getStatus()!=1){
                Toast.makeText(getContext(),response.getMessage(),Toast.LENGTH_LONG).show();
            }
            else {
                VerificationID=String.valueOf(response.getOtpSubmissionRefID());
            }
        }
        loadingProgress.setVisibility(View.GONE);
        verifybutton_button.setText(R.string.verifyCode);
    }

    @Override
    public void onOTPVerificationComplete(VerifyOTPResponse response) {
        loadingProgress.setVisibility(View.GONE);
        verifybutton_button.setText(R.string.verifyCode);
        // Statuses 2, 3 and 4 each map to a specific error toast. Every other status is treated as
        // success, and its token is kept.
        if (response!=null){
            switch (response.getStatus()){
                case 2:
                    Toast.makeText(getContext(), getString(R.string.error_general_failure),Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(getContext(), getString(R.string.error_otp_api_failure),Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(getContext(), getString(R.string.error_otp_authorization_failed),Toast.LENGTH_LONG).show();
                    break;
                default:
                    firebaseToken=response.getToken();
                    // isBlank treats a whitespace-only token as missing, so sign-in starts only
                    // with a real token. A null response only restores the button.
                    if (firebaseToken!=null && !firebaseToken.isBlank())
                        LoadData();
                    break;
            }
        }
    }
}
