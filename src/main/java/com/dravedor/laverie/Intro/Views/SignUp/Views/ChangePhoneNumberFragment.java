/*
 * Collects a phone number, asks the backend to send a one-time code, and routes the user onward by
 * how they arrived: through Facebook, through Google, or by plain sign-up, as read from the static
 * IntroActivity flags. Next runs LoadData, which fills args and calls OTPPresenter.SendOTP, and
 * onOTPSend then opens SignupCodeVerificationFragment. onOTPVerificationComplete signs into
 * Firebase with the returned custom token. Social users then go through the device-and-phone
 * check, which may log in, ask for a password or open NewsSignUpFragment. A successful login
 * stores the account JSON and hands the stored apnToken to FCMPresenter, and a 200 in status opens
 * HomeActivity. CountryCode and firstTimeChoosingCountryCode are shared by every step that builds
 * a phone string.
 */
package com.dravedor.laverie.Intro.Views.SignUp.Views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Core.StatusListener;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Utilities;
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
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.CheckDeviceAndPhoneListener;
import com.dravedor.laverie.Webservices.LoginAndSignup.Presenters.CheckDeviceAndPhonePresenter;
import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.CheckDeviceAndPhoneResponse;
import com.rilixtech.CountryCodePicker;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The presenters receive this same instance and report back through the listener methods below, so
 * each callback works on the fields the request was built from.
 */
public class ChangePhoneNumberFragment extends BaseFragment implements CheckDeviceAndPhoneListener, LoginListener, StatusListener, OTPListener, VerifyOTPListener {
    View view;
    Context context;
    FragmentManager fm;
    /**
     * Starts empty, but GetBundle replaces it with getArguments(). The success paths then add keys
     * to that same object and pass it as the next fragment's arguments, so keys from the incoming
     * arguments travel along too.
     */
    Bundle bundle = new Bundle();
    /**
     * Plain sign-up payload: LoadData and didCallingConnectionError put phone (from the picker)
     * and device_id here, and it is passed on as the serialized DeviceIdAndMobileNumber entry.
     */
    Map<String, String> args = new HashMap<>();
    /**
     * True until the picker reports a country. False marks CountryCode as a bare phone code that
     * still needs its '+'. Each normalization step adds the '+' and sets the flag back to true, so
     * the prefix is added once per pick.
     */
    boolean firstTimeChoosingCountryCode = true;
    @BindView(R.id.NextButtonID)
    Button NextButton;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.phonenumberfieldET)
    EditText phonenumberfieldET;
    @BindView(R.id.changePhoneBackBtn)
    ImageButton changePhoneBackBtn;
    String Token;
    @BindView(R.id.loadingProgress)
    AVLoadingIndicatorView loadingProgress;
    /**
     * Holds the OTP submission reference taken from onOTPSend, passed on as VerificationCodeID.
     */
    String verificationId;
    String DeviceID;
    Map<String, String> socialArgs = new HashMap<>();
    String facebookEmail;
    String fbToken;
    String facebookFirstName;
    String facebookLastName;
    String fbID;
    /**
     * Set at the end of onCreateView so setUserVisibleHint does not reach the bound views before
     * they exist.
     */
    boolean viewLoaded = false;
    String googleEmail;
    String googleTokenID;
    String googleFirstName;
    String googleLastName;
    String googleID;
    FirebaseUser mCurrentUser;
    /**
     * Firebase ID token fetched after custom-token sign-in on the social paths, sent as
     * firebase_token.
     */
    String idToken;
    /**
     * Read from the arguments on the plain path. The device check overwrites it with the status
     * code it handled (200, 210 or 207).
     */
    String CheckAccountCode;
    /**
     * Null until a country is picked. Picking a country whose phone code is 44 stores "44", and
     * the next normalization turns it into "+44". With no pick, normalization sets "+20".
     */
    String CountryCode;
    CheckDeviceAndPhonePresenter checkDeviceAndPhonePresenter = new CheckDeviceAndPhonePresenter();
    LoginPresenter loginPresenter = new LoginPresenter();
    OTPPresenter otpPresenter = new OTPPresenter();
    FirebaseAuth mAuth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.change_phone_number_layout, container, false);
        context = getContext();
        fm = getParentFragmentManager();
        // Must run before the picker calls below, since it fills the @BindView fields they use.
        ButterKnife.bind(this, view);
        GetBundle();
        mAuth = FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();
        // Links the picker to the text field; LoadData later reads the number through
        // ccp.getNumber() rather than from the field itself.
        ccp.registerPhoneNumberTextView(phonenumberfieldET);
        // Stores the bare phone code, without '+', and flags it so the next normalization adds the
        // prefix.
        ccp.setOnCountryChangeListener(country -> {
            CountryCode = country.getPhoneCode();
            firstTimeChoosingCountryCode = false;
        });
        // Next is enabled or disabled each time the picker judges the typed input valid or
        // invalid.
        ccp.setPhoneNumberInputValidityListener(new CountryCodePicker.PhoneNumberInputValidityListener() {
            @Override
            public void onFinish(CountryCodePicker ccp, boolean isValid) {
                NextButton.setEnabled(isValid);
            }
        });
        viewLoaded = true;
        return view;
    }

    /**
     * getArguments() must be non-null here, or the getString calls throw. The social branches put
     * their ids and tokens into socialArgs, which is the request body for the device check and the
     * login.
     */
    public void GetBundle() {
        if (IntroActivity.isFromFacebook) {
            bundle = getArguments();
            DeviceID = bundle.getString("DeviceID");
            fbToken = bundle.getString("fb_token");
            fbID = bundle.getString("fb_id");
            facebookFirstName = bundle.getString("firstName");
            facebookLastName = bundle.getString("lastName");
            facebookEmail = bundle.getString("email");
            socialArgs.put("device_id", DeviceID);
            socialArgs.put("fb_id", fbID);
            socialArgs.put("fb_token", fbToken);
        } else if (IntroActivity.isFromGoogle) {
            bundle = getArguments();
            DeviceID = bundle.getString("DeviceID");
            googleID = bundle.getString("google_id");
            googleFirstName = bundle.getString("firstName");
            googleLastName = bundle.getString("lastName");
            googleEmail = bundle.getString("email");
            googleTokenID = bundle.getString("google_token");
            socialArgs.put("device_id", DeviceID);
            socialArgs.put("google_id", googleID);
            socialArgs.put("google_token", googleTokenID);
        } else {
            bundle = getArguments();
            Token = bundle.getString("Token");
            DeviceID = bundle.getString("DeviceID");
            CheckAccountCode = bundle.getString("CheckAccountCode");
        }

    }

    @OnClick({R.id.changePhoneBackBtn, R.id.NextButtonID})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.changePhoneBackBtn:
                // Returns to the previous fragment on the parent back stack.
                fm.popBackStack();
                break;
            case R.id.NextButtonID:
                // An empty field does nothing. Otherwise the spinner replaces the button text
                // until a callback restores R.string.Next.
                if (!phonenumberfieldET.getText().toString().isEmpty()) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    NextButton.setText("");
                    ccp.registerPhoneNumberTextView(phonenumberfieldET);
                    LoadData();
                }
                break;
        }
    }

    @Override
    public void LoadData() {
        // With no network nothing is sent, and ConnectionErrorPopup is shown instead.
        if (Utilities.isNetworkAvailable(context)) {
            // Fall back to +20 when no country was picked; a freshly picked code still lacks its '+'
            if (CountryCode == null) {
                CountryCode = "+20";
            } else {
                // Example: the picker reported 44 and the flag is false, so CountryCode becomes
                // "+44" and the flag goes back to true; a second call leaves "+44" unchanged.
                if (!firstTimeChoosingCountryCode) {
                    CountryCode = "+" + CountryCode;
                    firstTimeChoosingCountryCode = true;
                } else {
                    CountryCode = CountryCode;
                }
            }
            // args holds the picker's full number, not the CountryCode built above; CountryCode is
            // used later for the social phone strings.
            args.put("phone", ccp.getNumber());
            args.put("device_id", DeviceID);
            sendVerificationCode(ccp.getNumber());

        } else {
            ConnectionErrorPopup();
        }

    }

    /**
     * Removes every '+' from the number and sends it as phone_number, plus the account email on
     * the social paths. The reply arrives in onOTPSend.
     */
    private void sendVerificationCode(String phone) {
        phone = phone.replace("+", "");
        HashMap<String, Object> params = new HashMap<>();
        if (IntroActivity.isFromFacebook) {
            params.put("email", facebookEmail);
        }
        // The two flags are checked separately; if both were set, the Google email would replace
        // the Facebook one, since put overwrites the earlier value.
        if (IntroActivity.isFromGoogle) {
            params.put("email", googleEmail);
        }
        params.put("phone_number", phone);
        otpPresenter.SendOTP(this, params);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewLoaded) {
            ccp.registerPhoneNumberTextView(phonenumberfieldET);
            LoadData();
        }
    }

    @Override
    public void didCallingConnectionError() {
        args.put("phone", ccp.getNumber());
        args.put("device_id", DeviceID);
        sendVerificationCode(ccp.getNumber());
    }

    /**
     * Signs into Firebase with the custom token from the verification reply. The listener is tied
     * to the activity, so Firebase removes it once that activity stops.
     */
    private void signInWithPhoneAuthCredential(String token) {
        mAuth.signInWithCustomToken(token)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            if (IntroActivity.isFromFacebook) {
                                // Passing true forces a fresh ID token from Firebase rather than a
                                // cached one.
                                user.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                    @Override
                                    public void onSuccess(GetTokenResult getTokenResult) {
                                        idToken = getTokenResult.getToken();
                                        // Same normalization as LoadData. Since LoadData normally
                                        // set the flag back to true, this keeps an existing "+44"
                                        // unless another country was picked in between.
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
                                        // The social phone is CountryCode with its '+' followed by
                                        // the raw field text: "+44" and "7700900000" give
                                        // "+447700900000".
                                        socialArgs.put("phone", CountryCode + phonenumberfieldET.getText().toString());
                                        socialArgs.put("firebase_token", idToken);
                                        // The result comes back in didCheckDeviceAndPhoneLoaded.
                                        checkDeviceAndPhonePresenter.CheckDeviceAndPhone(ChangePhoneNumberFragment.this, socialArgs);
                                    }
                                });
                            } else if (IntroActivity.isFromGoogle) {
                                user.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                    @Override
                                    public void onSuccess(GetTokenResult getTokenResult) {
                                        idToken = getTokenResult.getToken();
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
                                        socialArgs.put("phone", CountryCode + phonenumberfieldET.getText().toString());
                                        socialArgs.put("firebase_token", idToken);
                                        checkDeviceAndPhonePresenter.CheckDeviceAndPhone(ChangePhoneNumberFragment.this, socialArgs);
                                    }
                                });

                            } else {
                                // The plain path skips the device check. It goes straight to
                                // NewsSignUpFragment with the incoming arguments plus args, the
                                // code reference, CheckAccountCode and Token.
                                Fragment newsSignUpFragment = new NewsSignUpFragment();
                                bundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
                                bundle.putString("VerificationCodeID", verificationId);
                                bundle.putString("CheckAccountCode", CheckAccountCode);
                                bundle.putString("Token", Token);
                                fm.beginTransaction().replace(R.id.PhoneNumberLayoutID, newsSignUpFragment).addToBackStack("").commit();
                                newsSignUpFragment.setArguments(bundle);
                            }


                        } else {
                            // On failure the button and spinner are restored; only
                            // invalid-credential errors show a message.
                            NextButton.setText(getResources().getString(R.string.Next));
                            loadingProgress.setVisibility(View.GONE);
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                });
    }

    @Override
    public void didCheckDeviceAndPhoneLoaded(CheckDeviceAndPhoneResponse checkDeviceAndPhoneResponse) {
        // Restores the button first, since every branch ends this request; a null response does
        // nothing more.
        NextButton.setText(getResources().getString(R.string.Next));
        loadingProgress.setVisibility(View.GONE);
        if (checkDeviceAndPhoneResponse != null) {
            switch (checkDeviceAndPhoneResponse.getStatus().getCode()) {
                case "200":
                    // "200" is an existing account, so the login request reuses the same
                    // socialArgs, which already hold phone and firebase_token.
                    loginPresenter.Login(this, socialArgs);
                    CheckAccountCode = "200";
                    break;
                // 210 opens EnterPasswordFragment with a new local Bundle that shadows the field.
                // Only args and CheckAccountCode are passed, not the social data.
                case "210": {
                    CheckAccountCode = "210";
                    Fragment enterPasswordFragment = new EnterPasswordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
                    bundle.putString("CheckAccountCode", CheckAccountCode);
                    getParentFragmentManager().beginTransaction().replace(R.id.PhoneNumberLayoutID, enterPasswordFragment).addToBackStack("").commitAllowingStateLoss();
                    enterPasswordFragment.setArguments(bundle);
                    break;
                }
                // 207 opens NewsSignUpFragment with the social profile, phone and firebase_token
                // added to the field bundle. If neither social flag is set, this case does
                // nothing.
                case "207":
                    if (IntroActivity.isFromFacebook) {
                        Fragment fragment = new NewsSignUpFragment();
                        bundle.putString("DeviceID", DeviceID);
                        bundle.putString("fb_id", fbID);
                        bundle.putString("facebookFirstName", facebookFirstName);
                        bundle.putString("facebookLastName", facebookLastName);
                        bundle.putString("email", facebookEmail);
                        bundle.putString("phone", CountryCode + phonenumberfieldET.getText().toString());
                        bundle.putString("fb_token", fbToken);
                        bundle.putString("firebase_token", idToken);
                        fm.beginTransaction().replace(R.id.PhoneNumberLayoutID, fragment).addToBackStack("").commitAllowingStateLoss();
                        fragment.setArguments(bundle);
                        CheckAccountCode = "207";
                    } else if (IntroActivity.isFromGoogle) {
                        Fragment fragment = new NewsSignUpFragment();
                        bundle.putString("DeviceID", DeviceID);
                        bundle.putString("google_id", googleID);
                        bundle.putString("googleFirstName", googleFirstName);
                        bundle.putString("googleLastName", googleLastName);
                        bundle.putString("email", googleEmail);
                        bundle.putString("phone", CountryCode + phonenumberfieldET.getText().toString());
                        bundle.putString("google_token", googleTokenID);
                        bundle.putString("firebase_token", idToken);
                        fm.beginTransaction().replace(R.id.PhoneNumberLayoutID, fragment).addToBackStack("").commitAllowingStateLoss();
                        fragment.setArguments(bundle);
                        CheckAccountCode = "207";
                    }
                    break;
                // Any other code shows the server's message.
                default:
                    Toast.makeText(context, checkDeviceAndPhoneResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    @Override
    public void didLogin(LoginResponse loginResponse) {
        // Only a 200 login is acted on. The results are saved as JSON under accountObject with
        // commit(), which writes synchronously, so the value is stored before FCMPresenter runs.
        if (loginResponse != null) {
            switch (loginResponse.getStatus().getCode()) {
                case "200":
                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    preferences.putString("accountObject", new Gson().toJson(loginResponse.getResults()));
                    preferences.commit();
                    // getString returns null when no apnToken was saved, and that null is passed
                    // on as is.
                    new FCMPresenter().apnToken(this, PreferenceManager.getDefaultSharedPreferences(context).getString("apnToken", null));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void status(StatusResponse statusResponse) {
        // On 200, HomeActivity starts and the hosting activity finishes, ending the intro flow.
        // Other codes show the server's message.
        if (statusResponse != null) {
            switch (statusResponse.getStatus().getCode()) {
                case "200":
                    startActivity(new Intent(context, HomeActivity.class));
                    getActivity().finish();
                    break;
                default:
                    Toast.makeText(context, statusResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    @Override
    public void onOTPSend(SendOTPResponse response) {
        // Restores the button before checking the reply. Status 1 means the code was sent; any
        // other value only shows the message.
        loadingProgress.setVisibility(View.GONE);
        NextButton.setText(getResources().getString(R.string.Next));
        if (response != null) {
            if (response.getStatus() != 1) {
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Fragment signupCodeVerificationFragment = new SignupCodeVerificationFragment();
                // Kept in the field as well, so the plain path's later hop to NewsSignUpFragment
                // can pass it again.
                verificationId = String.valueOf(response.getOtpSubmissionRefID());
                if (IntroActivity.isFromFacebook) {
                    // Social branches normalize CountryCode here because the phone entry below is
                    // built from it rather than from args.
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
                    bundle.putString("VerificationCodeID", verificationId);
                    bundle.putString("DeviceID", DeviceID);
                    bundle.putString("fb_token", fbToken);
                    bundle.putString("fb_id", fbID);
                    bundle.putString("firebase_token", idToken);
                    bundle.putString("facebookFirstName", facebookFirstName);
                    bundle.putString("facebookLastName", facebookLastName);
                    bundle.putString("email", facebookEmail);
                    // The social paths pass phone as CountryCode without its '+', followed by
                    // the field text.
                    bundle.putString("phone", CountryCode.replace("+", "") + phonenumberfieldET.getText().toString());
                    signupCodeVerificationFragment.setArguments(bundle);
                    fm.beginTransaction().replace(R.id.PhoneNumberLayoutID, signupCodeVerificationFragment).addToBackStack("").commitAllowingStateLoss();
                } else if (IntroActivity.isFromGoogle) {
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
                    // Unlike the Facebook branch, no firebase_token is added here.
                    bundle.putString("VerificationCodeID", verificationId);
                    bundle.putString("DeviceID", DeviceID);
                    bundle.putString("google_id", googleID);
                    bundle.putString("googleFirstName", googleFirstName);
                    bundle.putString("googleLastName", googleLastName);
                    bundle.putString("email", googleEmail);
                    bundle.putString("google_token", googleTokenID);
                    bundle.putString("phone", CountryCode.replace("+", "") + phonenumberfieldET.getText().toString());
                    signupCodeVerificationFragment.setArguments(bundle);
                    fm.beginTransaction().replace(R.id.PhoneNumberLayoutID, signupCodeVerificationFragment).addToBackStack("").commitAllowingStateLoss();
                } else {
                    // The plain branch passes args, with the picker's number, instead of a rebuilt
                    // phone string.
                    bundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
                    bundle.putString("VerificationCodeID", verificationId);
                    bundle.putString("CheckAccountCode", CheckAccountCode);
                    bundle.putString("Token", Token);
                    signupCodeVerificationFragment.setArguments(bundle);
                    fm.beginTransaction().replace(R.id.PhoneNumberLayoutID, signupCodeVerificationFragment).addToBackStack("").commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onOTPVerificationComplete(VerifyOTPResponse response) {
        // Signs in only when status is 1 and the reply carries a non-blank token. Status 1 with a
        // missing or blank token ends with no message.
        NextButton.setText(getResources().getString(R.string.Next));
        loadingProgress.setVisibility(View.GONE);
        if (response != null) {
            if (response.getStatus() != 1) {
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                String token =response.getToken();
                if(token!=null&&!token.isBlank()){
                    signInWithPhoneAuthCredential(token);
                }
            }
        }

    }
}
