/*
 * Collects the password for a phone number passed in the fragment arguments, then either logs in
 * or sends the user to sign-up, forgot-password or change-phone screens. GetBundle loads the
 * shared args map; the verify click adds "password" and LoadData sends args to loginPresenter,
 * whose reply reaches didLogin. On code 200, didLogin stores the account JSON and calls
 * FCMPresenter.apnToken with this fragment as listener; status() then opens HomeActivity on its
 * own code 200. The sign-up text sends an OTP request through otpPresenter, and onOTPSend opens
 * SignupCodeVerificationFragment with args, the reference id and CheckAccountCode.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Core.StatusListener;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Utilities;
import com.dravedor.laverie.Intro.Core.Listeners.LoginListener;
import com.dravedor.laverie.Intro.Core.Listeners.OTPListener;
import com.dravedor.laverie.Intro.Core.Presenters.FCMPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.LoginPresenter;
import com.dravedor.laverie.Intro.Core.Presenters.OTPPresenter;
import com.dravedor.laverie.Intro.Core.Responses.LoginResponse;
import com.dravedor.laverie.Intro.Core.Responses.SendOTPResponse;
import com.dravedor.laverie.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the listener for login, status and OTP replies, so every network result for this
 * screen comes back through its callback methods.
 */
public class EnterPasswordFragment extends BaseFragment implements LoginListener, StatusListener, OTPListener {


    @BindView(R.id.PasswordETID)
    EditText PasswordET;
    @BindView(R.id.verifybutton_button)
    Button verifybutton_button;
    @BindView(R.id.loadingProgress)
    AVLoadingIndicatorView loadingProgress;


    @BindView(R.id.SignUpLoadingProgress)
    AVLoadingIndicatorView SignUpLoadingProgress;
    @BindView(R.id.ShowAndHidePasswordIVID)
    ImageView ShowAndHidePasswordIV;
    @BindView(R.id.SignUpTVID)
    TextView SignUpTV;
    @BindView(R.id.ForgotPasswordTVID)
    TextView ForgotPasswordTV;
    @BindView(R.id.EnterPasswordBackBtn)
    ImageButton backBtn;


    /**
     * Read from the arguments and passed on to the next fragment; didLogin overwrites it with
     * "207" before opening the change-phone screen.
     */
    String CheckAccountCode;
    String deviceID;
    FragmentManager fm;

    /**
     * Filled either by the Firebase onCodeSent callback or from the OTP reply's submission
     * reference id.
     */
    String verificationId;
    FirebaseAuth mAuth;
    FirebaseUser mCurrentUser;
    View view;
    Context context;
    /**
     * Replaced by the fragment arguments in GetBundle; the empty Bundle is only the starting
     * value.
     */
    Bundle bundle = new Bundle();

    /**
     * True while the password is shown as plain text; the show/hide click flips it after swapping
     * the icon and transformation.
     */
    boolean ShowAndHidePass = false;

    /**
     * Replaced in GetBundle by the "DeviceIdAndMobileNumber" map; "phone" is read from it,
     * "password" is added on verify, and the same map is placed in the bundles for later screens.
     */
    Map<String , String> args = new HashMap<>();
    LoginPresenter loginPresenter = new LoginPresenter();
    OTPPresenter otpPresenter = new OTPPresenter();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.password_screen_layout, container, false);
        context = getContext();
        setContext(context, this);
        fm = getFragmentManager();
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because GetBundle writes to SignUpTV, which is null
        // until binding.
        GetBundle();

        // Starts masked, which matches ShowAndHidePass being false.
        PasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mAuth = FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();
        // Set last so setUserVisibleHint only calls LoadData once the views and args are ready.
        viewLoaded = true;

        return view;

    }

    /**
     * Firebase phone-verification callbacks: on failure the sign-up text returns and the error is
     * shown in a toast; on code sent, the id is stored and the code-entry screen is added with
     * args, the id and CheckAccountCode.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {

            SignUpLoadingProgress.setVisibility(View.GONE);
            SignUpTV.setVisibility(View.VISIBLE);
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(id, forceResendingToken);
            verificationId = id;
            SignUpLoadingProgress.setVisibility(View.GONE);
            SignUpTV.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeviceIdAndMobileNumber" , (Serializable) args);
            bundle.putString("VerificationCodeID" , verificationId);
            bundle.putString("CheckAccountCode", CheckAccountCode);
            SignupCodeVerificationFragment signupCodeVerificationFragment = new SignupCodeVerificationFragment();
            // commit() only schedules the transaction, so the arguments set on the next line are
            // in place before the fragment is attached.
            fm.beginTransaction().add(R.id.constraint_layout_constraint_layout , signupCodeVerificationFragment).addToBackStack("").commit();
            signupCodeVerificationFragment.setArguments(bundle);

        }
    };

    /**
     * replace removes every '+', not just a leading one, so "+12+3" becomes "123"; a null mobile
     * throws here. The sign-up click passes "" as the email.
     */
    private void sendVerificationCode(String mobile, String email) {

        // the OTP endpoint expects the number without the leading '+'
        String phone = mobile.replace("+", "");

        HashMap<String, Object> params = new HashMap<>();
        params.put("email",email);
        params.put("phone_number", phone);
        otpPresenter.SendOTP(this, params);
    }

    /**
     * Sends the whole args map, so the login carries "phone", any device entries and "password"
     * only if verify was pressed.
     */
    @Override
    public void LoadData() {
        if (Utilities.isNetworkAvailable(context)) {
            loginPresenter.Login(this, args);
        } else {
            ConnectionErrorPopup();
        }
    }

    @OnClick({R.id.verifybutton_button, R.id.SignUpTVID, R.id.ForgotPasswordTVID, R.id.EnterPasswordBackBtn, R.id.ShowAndHidePasswordIVID})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.verifybutton_button:
                // An empty password is ignored with no message; the spinner and cleared button
                // text are undone in didLogin.
                if (!PasswordET.getText().toString().isEmpty()) {
                    args.put("password", PasswordET.getText().toString());
                    LoadData();
                    loadingProgress.setVisibility(View.VISIBLE);
                    verifybutton_button.setText("");
                }
                break;

            case R.id.SignUpTVID:

                sendVerificationCode(args.get("phone"), "");
                // The spinner replaces the sign-up text until onOTPSend or onVerificationFailed
                // makes the text visible again.
                SignUpLoadingProgress.setVisibility(View.VISIBLE);
                SignUpTV.setVisibility(View.GONE);
                break;


            case R.id.ForgotPasswordTVID:
                NewForgetPasswordFragment forgetPasswordFragment = new NewForgetPasswordFragment();
                Bundle forgetPasswordBundle = new Bundle();
                forgetPasswordBundle.putString("MobileNumber", args.get("phone"));
                // Replaces only the password area, and the back stack entry lets back return here;
                // the new screen gets the phone as "MobileNumber".
                fm.beginTransaction().replace(R.id.PasswordLayoutID, forgetPasswordFragment).addToBackStack("").commit();
                forgetPasswordFragment.setArguments(forgetPasswordBundle);
                break;

            case R.id.ShowAndHidePasswordIVID:
                if (ShowAndHidePass){
                    Glide.with(context).load(R.drawable.view_password).into(ShowAndHidePasswordIV);
                    PasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ShowAndHidePass = !ShowAndHidePass;
                }else{
                    Glide.with(context).load(R.drawable.hide_password).into(ShowAndHidePasswordIV);
                    PasswordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ShowAndHidePass = !ShowAndHidePass;
                }
                break;

            case R.id.EnterPasswordBackBtn:
                fm.popBackStack();
                break;
        }
    }

    /**
     * Expects arguments holding a String map under "DeviceIdAndMobileNumber"; missing arguments or
     * map throw. The sign-up label becomes the SignUpAsNewUser string, a line break and the phone
     * number.
     */
    public void GetBundle(){
        bundle = getArguments();
        args = (Map<String, String>) bundle.getSerializable("DeviceIdAndMobileNumber");
        CheckAccountCode = bundle.getString("CheckAccountCode");
        deviceID = bundle.getString("DeviceID");
        SignUpTV.setText(getResources().getString(R.string.SignUpAsNewUser) +"\n"+ args.get("phone"));

    }

    /**
     * The spinner is hidden and the button text restored before checking the reply, so a null
     * response only resets the button.
     */
    @Override
    public void didLogin(LoginResponse loginResponse) {
        loadingProgress.setVisibility(View.GONE);
        verifybutton_button.setText(getResources().getString(R.string.Login));
        if(loginResponse != null){
            switch (loginResponse.getStatus().getCode()){
                case "200":
                    SharedPreferences.Editor accountEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    accountEditor.putString("accountObject" , new Gson().toJson(loginResponse.getResults()));
                    // commit() writes synchronously, so the account JSON is saved before the token
                    // request starts; apnToken is null if never stored.
                    accountEditor.commit();

                    new FCMPresenter().apnToken(this , PreferenceManager.getDefaultSharedPreferences(context).getString("apnToken" , null));
                    break;

                case "209":
                    // Written into this fragment as well as into the bundle, so later sign-up
                    // requests from this screen also carry "207".
                    CheckAccountCode = "207";
                    ChangePhoneNumberFragment changePhoneNumberFragment = new ChangePhoneNumberFragment();
                    Bundle changePhoneBundle = new Bundle();
                    changePhoneBundle.putSerializable("DeviceIdAndMobileNumber", (Serializable) args);
                    changePhoneBundle.putString("CheckAccountCode" , CheckAccountCode);
                    changePhoneBundle.putString("DeviceID" , deviceID);
                    fm.beginTransaction().replace(R.id.constraint_layout_constraint_layout, changePhoneNumberFragment).addToBackStack("").commit();
                    changePhoneNumberFragment.setArguments(changePhoneBundle);
                    break;

                default:
                    Toast.makeText(context, loginResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * On code 200, HomeActivity starts and the host activity finishes, so back cannot return to
     * the sign-in screens; other codes show the server message and null is ignored.
     */
    @Override
    public void status(StatusResponse statusResponse) {
        if(statusResponse != null){
            switch (statusResponse.getStatus().getCode()){
                case "200":
                    startActivity(new Intent(context , HomeActivity.class));
                    getActivity().finish();
                    break;
                default:
                    Toast.makeText(context, statusResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * Guards against setUserVisibleHint arriving before onCreateView, when views and args are not
     * yet set.
     */
    boolean viewLoaded = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && viewLoaded){
            LoadData();
        }
    }

    /**
     * Retries the login with the same args, password included if one was entered.
     */
    @Override
    public void didCallingConnectionError() {
        loginPresenter.Login(this, args);
    }

    /**
     * A status of 1 counts as success; any other status restores the sign-up text and shows the
     * server message. The reference id is turned into a String with String.valueOf before being
     * passed on.
     */
    @Override
    public void onOTPSend(SendOTPResponse sendOTPResponse) {
        if (sendOTPResponse != null) {
            if (sendOTPResponse.getStatus() != 1)
            {
                SignUpLoadingProgress.setVisibility(View.GONE);
                SignUpTV.setVisibility(View.VISIBLE);
                Toast.makeText(context, sendOTPResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
            else {
                verificationId = String.valueOf(sendOTPResponse.getOtpSubmissionRefID());
                SignUpLoadingProgress.setVisibility(View.GONE);
                SignUpTV.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DeviceIdAndMobileNumber" , (Serializable) args);
                bundle.putString("VerificationCodeID" , verificationId);
                bundle.putString("CheckAccountCode", CheckAccountCode);
                SignupCodeVerificationFragment signupCodeVerificationFragment = new SignupCodeVerificationFragment();
                signupCodeVerificationFragment.setArguments(bundle);
                // Unlike the Firebase path, arguments are set before the transaction, and
                // commitAllowingStateLoss lets the add go through even if the state was already
                // saved.
                fm.beginTransaction().add(R.id.constraint_layout_constraint_layout , signupCodeVerificationFragment).addToBackStack("").commitAllowingStateLoss();
            }
        }  else {
            // A null reply only restores the sign-up text, with no message.
            SignUpLoadingProgress.setVisibility(View.GONE);
            SignUpTV.setVisibility(View.VISIBLE);
        }
    }
}
