/*
 * Shows the signed-in user's settings screen, built from the account JSON stored under
 * "accountObject" in the default SharedPreferences. onCreateView fills the profile fields, avatar
 * and version label, and wires the back, edit-account, notification-switch and sign-out controls.
 * Signing out runs in two steps: the confirmation dialog's Yes button shows a spinner and asks
 * FCMPresenter to remove the stored push token with this fragment as the listener. status() then
 * clears the stored account, opens IntroActivity, finishes the host activity and logs out of
 * Facebook. The storage-permission check sets the switch's checked state each time the view is
 * created.
 */
package com.dravedor.laverie.Home.Views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Core.StatusListener;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.Intro.Core.Presenters.FCMPresenter;
import com.dravedor.laverie.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import pl.droidsonroids.gif.LibraryLoader;

/**
 * Implements StatusListener so that it can be handed to FCMPresenter.removeApn and receive the
 * sign-out result in status().
 */
public class Settings extends Fragment implements StatusListener {
    TextView fullNameTxt, emailTxt, mobileNumberTxt, AboutApp, AboutDevelopers, versionTxtView, Termsandconditions;
    View view;
    SharedPreferences preferences;
    Context context;
    CircularImageView profilePicture;
    /**
     * Raw JSON read from preferences; account below is the parsed form that supplies the name,
     * email, phone and avatar.
     */
    String accountObject;
    UserLoginObject account;
    Gson gson = new Gson();
    RelativeLayout signOut, editAccount, loadingProgress;
    Button YesBtn, NoBtn;
    DialogPlus signOutDialog;
    ViewHolder signOutHolder;
    ImageView backBtn, arrow;
    Switch SwitchBtn;
    /**
     * Both storage permissions are requested together, but only WRITE_EXTERNAL_STORAGE is checked
     * before asking.
     */
    public String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Used as the request code for the storage permission request made from onCreateView.
     */
    private static final int NOTIFICATION_PERMISSION_CODE = 123;

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.settings, container, false);
        context = getContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is absent until a login has stored the account, in which case the default null
        // is passed on to Gson.
        accountObject = preferences.getString("accountObject", null);
        account = gson.fromJson(accountObject, UserLoginObject.class);
        fullNameTxt = view.findViewById(R.id.fullNameTxt);
        emailTxt = view.findViewById(R.id.emailTxt);
        mobileNumberTxt = view.findViewById(R.id.mobileNumberTxt);
        profilePicture = view.findViewById(R.id.profilePicture);
        AboutApp = view.findViewById(R.id.AboutApp);
        AboutApp.setClickable(true);
        // LinkMovementMethod makes the URL spans from the layout text respond to taps;
        // stripUnderlines then rebuilds those spans so they stay clickable without an underline.
        AboutApp.setMovementMethod(LinkMovementMethod.getInstance());
        stripUnderlines(AboutApp);
        loadingProgress = view.findViewById(R.id.loadingProgress);
        AboutDevelopers  = view.findViewById(R.id.AboutDevelopers);
        AboutDevelopers.setClickable(true);
        AboutDevelopers.setMovementMethod(LinkMovementMethod.getInstance());
        stripUnderlines(AboutDevelopers);
        versionTxtView = view.findViewById(R.id.versionTxtView);
        // The dialog is built once per view, and its Yes and No buttons are found in the holder's
        // inflated popup layout, not in the fragment view.
        signOutHolder = new ViewHolder(R.layout.signout_popup);
        signOutDialog = DialogPlus.newDialog(context)
                .setContentHolder(signOutHolder)
                .setGravity(Gravity.CENTER)
                .create();
        YesBtn = signOutHolder.getInflatedView().findViewById(R.id.yesBTN);
        NoBtn = signOutHolder.getInflatedView().findViewById(R.id.noBTN);
        signOut = view.findViewById(R.id.signOut);
        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signOutDialog.show();
            }
        });
        NoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signOutDialog.dismiss();
            }
        });
        YesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingProgress.setVisibility(View.VISIBLE);
                FCMPresenter fcmPresenter = new FCMPresenter();
                // The push token saved under "apnToken" is sent for removal; it is null if none
                // was ever stored.
                String ApnToken = PreferenceManager.getDefaultSharedPreferences(context).getString("apnToken", null);
                // This fragment is the listener, so the spinner shown above stays visible until
                // status() hides it.
                fcmPresenter.removeApn(Settings.this, ApnToken);
            }
        });
        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        SwitchBtn = view.findViewById(R.id.SwitchBtn);
        // Tapping the switch toggles nothing here; it only opens the system notification settings,
        // and its checked state is set by verifyStoragePermissions.
        SwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNotificationPermission();
            }
        });

        // Must run after SwitchBtn is assigned, because the check writes the switch's checked
        // state.
        verifyStoragePermissions(getActivity(), NOTIFICATION_PERMISSION_CODE);

        Termsandconditions = view.findViewById(R.id.Termsandconditions);
        Termsandconditions.setClickable(true);
        Termsandconditions.setMovementMethod(LinkMovementMethod.getInstance());
        // For Arabic the arrow is mirrored horizontally with a scale of -1 so it points the
        // right-to-left way.
        if("ar".equals(Language.getLanguage(context))) {
            arrow = view.findViewById(R.id.arrow);
            arrow.setScaleX(-1);
        }
        editAccount = view.findViewById(R.id.editAccount);
        editAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new EditAccount();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The four animations are, in order, enter, exit, pop-enter and pop-exit; the
                // replace into MainLayout is committed without addToBackStack.
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_out_down, R.anim.slide_out_up);
                transaction.replace(R.id.MainLayout, fragment);
                transaction.commit();
            }
        });
        // Uses the avatar URL when the account has one, otherwise loads the bundled profile_avatar
        // drawable.
        if (account.getUser().getAvatar() != null) {
            Glide.with(this).load(account.getUser().getAvatar()).into(profilePicture);
        } else {
            Glide.with(this).load(R.drawable.profile_avatar).into(profilePicture);
        }
        fullNameTxt.setText(account.getUser().getFirst_name());
        emailTxt.setText(account.getUser().getEmail());
        mobileNumberTxt.setText(account.getUser().getPhone());
        // The label is built from the installed package's versionName; for example, a versionName
        // of "1.2" shows "LAVERIE APP V1.2".
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;
        versionTxtView.setText("LAVERIE APP V" + versionName);
        return view;
    }

    /**
     * Simulates a tap on the sign-out row, so callers get the confirmation dialog rather than an
     * immediate sign-out.
     */
    public void logOut(){
        signOut.performClick();
    }
    /**
     * Copies the text into a SpannableString and replaces each URLSpan with a URLSpanNoUnderline
     * over the same start and end and with the same URL. A link covering characters 6 to 12 stays
     * on 6 to 12; the new text is then set back on the view.
     */
    private void stripUnderlines(TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }
    /**
     * Keeps URLSpan's link colour and click handling; only the underline is turned off after the
     * parent has set up the paint.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
    /**
     * Returns true and checks the switch when WRITE_EXTERNAL_STORAGE is already granted. Otherwise
     * it asks for both storage permissions, unchecks the switch and returns false. The request is
     * asynchronous, so the switch is not updated here if the user grants it afterwards.
     */
    public boolean verifyStoragePermissions(Activity activity, int PERMISSION_REQUEST_CODE) {

        // Initializes the GIF library's loader with the activity before the permission check.
        LibraryLoader.initialize(activity);

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, PERMISSION_REQUEST_CODE);
            SwitchBtn.setChecked(false);
            return false;
        } else {
            SwitchBtn.setChecked(true);
            return true;
        }
    }

    @Override
    public void status(StatusResponse response) {
        loadingProgress.setVisibility(View.GONE);
        if (response != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("accountObject").apply();
            Intent intent = new Intent(view.getContext(), IntroActivity.class);
            switch (response.getStatus().getCode()) {

                case "200":
                    view.getContext().startActivity(intent);
                    ((Activity) context).finish();
                    LoginManager.getInstance().logOut();
                    break;

                default:
                    view.getContext().startActivity(intent);
                    ((Activity) context).finish();
                    LoginManager.getInstance().logOut();
                    break;

            }
        }
    }

    /**
     * Opens the system notification settings screen for this app. The package is sent both as the
     * "app_package" and "app_uid" extras read by older Android releases and as
     * android.provider.extra.APP_PACKAGE, which Android 8.0 and later read.
     */
    private void requestNotificationPermission() {
        final Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getActivity().getPackageName());
        intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
        startActivity(intent);
    }
}
