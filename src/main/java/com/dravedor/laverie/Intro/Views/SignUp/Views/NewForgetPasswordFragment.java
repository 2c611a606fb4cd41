/*
 * Asks for an email and sends it, together with the phone number from the arguments, to
 * ForgetPassPresenter as a password reset request. A single DialogPlus popup serves every result:
 * its title, message and "got it" click action are set again before each show. The verify button
 * hides the keyboard and shows the popup for an empty email; otherwise LoadData builds args and
 * sends the request. isSuccessful picks the popup texts and what "got it" does from the reply's
 * status code.
 */
package com.dravedor.laverie.Intro.Views.SignUp.Views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Utilities;
import com.dravedor.laverie.Intro.Core.Listeners.ForgetPassListener;
import com.dravedor.laverie.Intro.Core.Presenters.ForgetPassPresenter;
import com.dravedor.laverie.Intro.Core.Responses.ForgetPassResponse;
import com.dravedor.laverie.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Results of the reset request come back through isSuccessful; connection errors come back through
 * didCallingConnectionError.
 */
public class NewForgetPasswordFragment extends BaseFragment implements ForgetPassListener {

    Context context;
    View view;
    ForgetPassPresenter forgetPassPresenter = new ForgetPassPresenter();
    Map<String, String> args = new HashMap<>();
    TextView dialogTxt;
    DialogPlus dialog;

    /**
     * Views inside the reset popup, looked up once from its inflated content and reused for every
     * message.
     */
    TextView ResetPasswordText, ResetPasswordField , ResetPassGotIt;
    ViewHolder ResetMsgHolder;
    DialogPlus ResetDialog;
    ImageButton backbtn;

    EditText resetPassEmailEditText;
    Bundle bundle = new Bundle();

    String Phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.forget_password_layout, container, false);
        context = getContext();
        setContext(context, this);
        VerifyBtn = view.findViewById(R.id.VerifyBtn);
        resetPassEmailEditText = view.findViewById(R.id.resetPassEmailEditText);
        backbtn = view.findViewById(R.id.backBtn);
        // Expects arguments with "MobileNumber", as EnterPasswordFragment supplies; null arguments
        // throw here.
        GetBundle();

        ResetMsgHolder = new ViewHolder(R.layout.reset_password_popup);
        ResetDialog = DialogPlus.newDialog(context)
                .setContentHolder(ResetMsgHolder)
                .setGravity(Gravity.CENTER)
                .create();

        ResetPasswordText = ResetMsgHolder.getInflatedView().findViewById(R.id.ResetPasswordText);
        // The empty-email click only sets the listener, so after a reply has changed the texts,
        // the popup keeps those texts.
        ResetPasswordText.setText(R.string.ENTERVALIDEMAIL);

        ResetPasswordField = ResetMsgHolder.getInflatedView().findViewById(R.id.ResetPasswordField);
        ResetPassGotIt = ResetMsgHolder.getInflatedView().findViewById(R.id.ResetPassGotIt);

        VerifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the fragment is attached, because getActivity() is used for the input
                // service.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(resetPassEmailEditText.getWindowToken(), 0);

                // Only an empty field is refused; whitespace or a malformed email is sent to the
                // server.
                if (resetPassEmailEditText.getText().toString().isEmpty()) {

                    ResetPassGotIt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResetDialog.dismiss();
                        }
                    });
                    ResetDialog.show();

                } else {
                    LoadData();
                }
            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops from the parent manager, which holds the back stack entry that opened this
                // screen.
                getParentFragmentManager().popBackStack();
            }
        });

        viewLoaded = true;
        return view;
    }

    /**
     * Phone may be null if the caller put no "MobileNumber"; it is sent as is.
     */
    public void GetBundle() {

        bundle = getArguments();
        Phone = bundle.getString("MobileNumber");

    }

    boolean viewLoaded = false;

    /**
     * Sends a request with whatever the email field holds, without the empty check the button
     * uses.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewLoaded) {
            LoadData();
        }
    }
    /**
     * Set in onCreateView before its listener is attached.
     */
    Button VerifyBtn;

    @Override
    public void LoadData() {

        if (Utilities.isNetworkAvailable(context)) {
            args.put("email", resetPassEmailEditText.getText().toString());
            args.put("phone", Phone);
            forgetPassPresenter.Forgetpass(this, args);
        }
    }

    /**
     * Resends the args from the last LoadData call.
     */
    @Override
    public void didCallingConnectionError() {
        forgetPassPresenter.Forgetpass(this, args);
    }

    @Override
    public void isSuccessful(ForgetPassResponse forgetPassResponse) {

        if(forgetPassResponse != null ){
            switch (forgetPassResponse.getStatus().getCode()) {
                case "200":

                    ResetPassGotIt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResetDialog.dismiss();
                            // Pops the entry added by EnterPasswordFragment, returning the user to
                            // the password screen.
                            getFragmentManager().popBackStack();
                        }
                    });

                    ResetPasswordField.setText(R.string.ResetPasswordTile2);
                    ResetPasswordText.setText(R.string.ResetPasswordSuccess);
                    ResetDialog.show();

                    break;

                case "4033":
                    ResetPassGotIt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResetDialog.dismiss();
                        }
                    });

                    ResetPasswordField.setText(R.string.ResetPasswordTile);
                    ResetPasswordText.setText(R.string.ResetPasswordFailed);
                    ResetDialog.show();


                    break;

                default:
                    Toast.makeText(context, forgetPassResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;

            }
        }

    }
}
