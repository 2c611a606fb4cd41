/*
 * Connects IntroActivity's layout views to its fields and sends clicks on four of them to its
 * onViewClicked method through Butter Knife's helpers. The constructor looks up every view once,
 * checking its class. For the four clickable views it stores a reference and attaches a debounced
 * listener. unbind clears the fields first, then uses the stored references to remove those
 * listeners.
 */
package com.dravedor.laverie.AppActivities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.dravedor.laverie.R;
import com.rilixtech.CountryCodePicker;
import com.wang.avi.AVLoadingIndicatorView;

public class IntroActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null to detect a repeated call.
     */
    private IntroActivity target;

    /**
     * These four fields hold the views that received listeners so unbind can detach them after the
     * activity's own fields are cleared.
     */
    private View viewLanguageTV;

    private View viewFacebookBtn;

    private View viewGooglebutton_button;

    private View viewPhoneNumberIVID;

    /**
     * Uses the window's decor view as the search root, so the content view has to be set first or
     * the first required lookup throws.
     */
    public IntroActivity_ViewBinding(IntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required and type-checked; a missing id or wrong widget class throws
     * IllegalStateException naming the field, leaving earlier assignments in place.
     */
    public IntroActivity_ViewBinding(final IntroActivity target, View source) {
        this.target = target;

        View view;
        target.animatedIntroIV = Utils.findRequiredViewAsType(source, R.id.animatedIntroIV, "field 'animatedIntroIV'", ImageView.class);
        // languageTV is a TextView that becomes clickable through the listener attached below.
        view = Utils.findRequiredView(source, R.id.languageTV, "field 'languageTV' and method 'onViewClicked'");
        target.languageTV = Utils.castView(view, R.id.languageTV, "field 'languageTV'", TextView.class);
        viewLanguageTV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The phone-entry frame, its EditText and the country picker get no listeners; the
        // PhoneNumberIV image bound later is the clickable part of that row.
        target.enterphonebuttonButton = Utils.findRequiredViewAsType(source, R.id.enterphonebutton_button, "field 'enterphonebuttonButton'", FrameLayout.class);
        target.phonenumberfieldET = Utils.findRequiredViewAsType(source, R.id.phonenumberfieldET, "field 'phonenumberfieldET'", EditText.class);
        target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
        // facebookBtn and googlebuttonButton are layouts with listeners, while the library sign-in
        // widgets fbLoginBtn and googleSignInBtn, bound below, get no listener here.
        view = Utils.findRequiredView(source, R.id.facebookBtn, "field 'facebookBtn' and method 'onViewClicked'");
        target.facebookBtn = Utils.castView(view, R.id.facebookBtn, "field 'facebookBtn'", LinearLayout.class);
        viewFacebookBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.googlebutton_button, "field 'googlebuttonButton' and method 'onViewClicked'");
        target.googlebuttonButton = Utils.castView(view, R.id.googlebutton_button, "field 'googlebuttonButton'", LinearLayout.class);
        viewGooglebutton_button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.errorMessageTV = Utils.findRequiredViewAsType(source, R.id.errorMessageTV, "field 'errorMessageTV'", TextView.class);
        target.fbLoginBtn = Utils.findRequiredViewAsType(source, R.id.fbLoginBtn, "field 'fbLoginBtn'", LoginButton.class);
        target.googleSignInBtn = Utils.findRequiredViewAsType(source, R.id.googleSignInBtn, "field 'googleSignInBtn'", SignInButton.class);
        view = Utils.findRequiredView(source, R.id.PhoneNumberIVID, "field 'PhoneNumberIV' and method 'onViewClicked'");
        target.PhoneNumberIV = Utils.castView(view, R.id.PhoneNumberIVID, "field 'PhoneNumberIV'", ImageView.class);
        viewPhoneNumberIVID = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The loading indicator and the remaining text views are display-only bindings with no
        // click handling.
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", AVLoadingIndicatorView.class);
        target.welcomeToLaverieTextView = Utils.findRequiredViewAsType(source, R.id.welcome_to_laverie_text_view, "field 'welcomeToLaverieTextView'", TextView.class);
        target.theFirstDryCleanTextView = Utils.findRequiredViewAsType(source, R.id.the_first_dry_clean_text_view, "field 'theFirstDryCleanTextView'", TextView.class);
        target.orContinueWithTextView = Utils.findRequiredViewAsType(source, R.id.or_continue_with_text_view, "field 'orContinueWithTextView'", TextView.class);
        target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_number_text_view, "field 'phoneNumberTextView'", TextView.class);
        target.facebbokTV = Utils.findRequiredViewAsType(source, R.id.facebbokTV, "field 'facebbokTV'", TextView.class);
        target.googleTV = Utils.findRequiredViewAsType(source, R.id.googleTV, "field 'googleTV'", TextView.class);
    }

    /**
     * Clears target before anything else so a second call throws rather than nulling fields twice.
     */
    @Override
    public void unbind() {
        IntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animatedIntroIV = null;
        target.languageTV = null;
        target.enterphonebuttonButton = null;
        target.phonenumberfieldET = null;
        target.ccp = null;
        target.facebookBtn = null;
        target.googlebuttonButton = null;
        target.errorMessageTV = null;
        target.fbLoginBtn = null;
        target.googleSignInBtn = null;
        target.PhoneNumberIV = null;
        target.loadingProgress = null;
        target.welcomeToLaverieTextView = null;
        target.theFirstDryCleanTextView = null;
        target.orContinueWithTextView = null;
        target.phoneNumberTextView = null;
        target.facebbokTV = null;
        target.googleTV = null;

        // Listeners are removed through the saved views because each one holds target; leaving
        // them would let a later click reach the activity after unbinding.
        viewLanguageTV.setOnClickListener(null);
        viewLanguageTV = null;
        viewFacebookBtn.setOnClickListener(null);
        viewFacebookBtn = null;
        viewGooglebutton_button.setOnClickListener(null);
        viewGooglebutton_button = null;
        viewPhoneNumberIVID.setOnClickListener(null);
        viewPhoneNumberIVID = null;
    }
}
