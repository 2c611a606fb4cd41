/*
 * Shows the signed-in user's profile. It first fills the name, phone, email and avatar from the
 * account JSON cached in the default SharedPreferences, then replaces them with a fresh server
 * copy fetched through GetUserPresenter. That fetch runs on view creation, when the tab becomes
 * visible after the view exists, on an "updateProfile" local broadcast, and from the
 * connection-error retry. Row taps do one of three things: open child screens over MainActivityRL
 * on the back stack, forward to the logout or wallet listener set through the two setters, or
 * switch the app language and restart HomeActivity.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.Home.Views.EditAccount;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.LanguageChanger.LanguageType;
import com.dravedor.laverie.LanguageChanger.PrefUtils;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.GiveGetListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GetUserListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters.GetUserPresenter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GetUserResponse;
import com.dravedor.laverie.Webservices.Home.Listener.CallingOpenLogOutPopupListener;

import java.util.Locale;

public class ProfileFragment extends BaseFragment implements GetUserListener{


    @BindView(R.id.AboutAppTV)
    TextView AboutAppTV;
    @BindView(R.id.aboutAppRL)
    RelativeLayout aboutAppRL;
    @BindView(R.id.termsTV)
    TextView termsTV;
    @BindView(R.id.PrivacyPolicyTV)
    TextView PrivacyPolicyTV;
    @BindView(R.id.FAQsTV)
    TextView FAQsTV;
    @BindView(R.id.FAQsRL)
    RelativeLayout FAQsRL;
    @BindView(R.id.ProfileNameTVID)
    TextView ProfileNameTV;
    @BindView(R.id.MobileNumberTVID)
    TextView MobileNumberTV;
    @BindView(R.id.EmailTVID)
    TextView EmailTV;
    @BindView(R.id.SavedCreditCardsRLID)
    RelativeLayout SavedCreditCardsRL;
    @BindView(R.id.ChangeLanguageRLID)
    RelativeLayout ChangeLanguageRLID;
    @BindView(R.id.SignOutRLID)
    RelativeLayout SignOutRL;
    @BindView(R.id.ProfileLLID)
    LinearLayout ProfileLL;
    @BindView(R.id.SavedLocationsRLID)
    RelativeLayout SavedLocationsRLID;
    @BindView(R.id.accountImg)
    ImageView accountImg;
    @BindView(R.id.myWalletRL)
    RelativeLayout myWalletRL;

    Context context;

    View view;
    FragmentManager fm; //To move through fragments.
    CallingOpenLogOutPopupListener LogoutListener; //To open logout pop up message

    SharedPreferences preferences;
    /**
     * Raw JSON read from preferences. account holds its parsed form, which is used only for the
     * first fill before the server reply arrives.
     */
    String accountObject;
    UserLoginObject account;
    String selectedLanguage;
    /**
     * Set through GiveGetListenerFromHomeActivity. The wallet row calls it without a null check,
     * so it must be set before that row is tapped.
     */
    GiveGetListener giveGetListener;

    /**
     * Must be called before the sign-out row is tapped, because onViewClicked calls LogoutListener
     * directly.
     */
    public void CallingOpenLogOutPopup(CallingOpenLogOutPopupListener listener)
   {
        this.LogoutListener = listener;
    }

    public void GiveGetListenerFromHomeActivity(GiveGetListener giveGetListener)
    {
        this.giveGetListener=giveGetListener;
    }
    Gson gson=new Gson();

    /**
     * One presenter serves every fetch. It holds no fields, so overlapping requests each deliver
     * to isUserInfoLoaded on their own.
     */
    GetUserPresenter getUserPresenter = new GetUserPresenter();
    /**
     * Holds the share text from the latest "giveGetMsg" broadcast. It is null until one arrives
     * and is passed on to SavedLocationsFragment.
     */
    String shareMsg;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


       view = inflater.inflate(R.layout.profile_layout, container, false);
       context = getContext();
       setContext(context, this);
       fm = getFragmentManager();
       //Butter knife.
       ButterKnife.bind(this, view);

        // Requires a saved "accountObject". Gson returns null for a null string, so without it the
        // account.getUser() calls below throw.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        accountObject=preferences.getString("accountObject", null);
        account = gson.fromJson(accountObject, UserLoginObject.class);

        // Both receivers are registered while the view exists; onDestroyView unregisters them.
        // "updateProfile" triggers a server fetch, and "giveGetMsg" stores the share text.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("updateProfile"));
        LocalBroadcastManager.getInstance(context).registerReceiver(giveGetReceiver, new IntentFilter("giveGetMsg"));

       // These views are filled from the cached account so the screen is not blank while
       // LoadData's request is in flight. isUserInfoLoaded later overwrites them with the server
       // values.
       ProfileNameTV.setText(account.getUser().getFirst_name());
       MobileNumberTV.setText(account.getUser().getPhone());
        EmailTV.setText(account.getUser().getEmail());
        if(account.getUser().getAvatar()!=null) {
            Glide.with(context).load(account.getUser().getAvatar()).into(accountImg);
        }
        else {
            Glide.with(this).load(R.drawable.ic_profile_pic).into(accountImg);
        }

        // Opens the website through whatever app handles a browsable VIEW intent. startActivity
        // throws ActivityNotFoundException if no such app exists.
        aboutAppRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse("http://www.washapp.example"));
                startActivity(i);
            }
        });

        // No movement method is set on this label, so its links do not react to taps; the row
        // listener above opens the page instead.
        stripUnderlines(AboutAppTV);

        // LinkMovementMethod lets the URL spans in these texts open on tap. Their underlines are
        // kept, unlike the About and FAQ labels.
        termsTV.setClickable(true);
        termsTV.setMovementMethod(LinkMovementMethod.getInstance());



        PrivacyPolicyTV.setClickable(true);
        PrivacyPolicyTV.setMovementMethod(LinkMovementMethod.getInstance());


        stripUnderlines(FAQsTV);
        FAQsRL.setOnClickListener(view -> {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse("http://www.washapp.example/faqs.html"));
            startActivity(i);
        });
        // viewLoaded is set only after the views are bound and this first fetch has started, so
        // setUserVisibleHint cannot fetch earlier.
        LoadData();
        viewLoaded=true;
       return view;
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are ignored, so any "updateProfile" broadcast simply triggers a
            // fresh fetch.
            if(intent!=null)
            {
                getUserPresenter.getUser(ProfileFragment.this);
            }
        }
    };

    public BroadcastReceiver giveGetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null)
            {
                // This is null if the broadcast lacks the extra, which clears any earlier message.
                shareMsg = intent.getStringExtra("giveGetShortmessage");
            }
        }
    };

    @OnClick({R.id.ProfileLLID,R.id.SavedCreditCardsRLID,R.id.SavedLocationsRLID,R.id.ChangeLanguageRLID,R.id.SignOutRLID,R.id.myWalletRL})
   public void onViewClicked(View v)
   {
       // The add() calls stack the new fragment on top of this one instead of replacing it, and
       // addToBackStack lets back return here.
       switch (v.getId())
       {
           case R.id.ProfileLLID:
               //Edit action.
               fm.beginTransaction().add(R.id.MainActivityRL, new EditAccount()).addToBackStack("").commit();
               break;
           case R.id.SavedCreditCardsRLID:
               //Saved Credit Cards action.
               fm.beginTransaction().add(R.id.MainActivityRL, new SavedCreditCardsFragment()).addToBackStack("").commit();
               break;
           case R.id.SavedLocationsRLID:

               // The bundle captures shareMsg as it is at tap time, so later broadcasts do not
               // reach the opened fragment.
               Bundle bundle=new Bundle();
               SavedLocationsFragment savedLocationsFragment= new SavedLocationsFragment();
               bundle.putString("giveGetShortMsg",shareMsg);
               //Saved Locations action.
               fm.beginTransaction().add(R.id.MainActivityRL, savedLocationsFragment).addToBackStack("").commit();

               savedLocationsFragment.setArguments(bundle);
               break;
           case R.id.SignOutRLID:
               LogoutListener.OpenLogoutPopup();
               break;

           case R.id.ChangeLanguageRLID:


               LanguageType lang = new LanguageType();
               Configuration config = new Configuration();

               // The language toggles. A stored "en" switches to Arabic and any other value
               // switches to English. The choice is saved to PrefUtils and to the "lang"
               // preference, and applied to this fragment's resources and the context's resources.
               if (Language.getLanguage(context).matches("en")) {
                   lang.languageType = "العربيه";

                   PrefUtils.setLanguage(lang, context);
                   config.locale = new Locale("ar");
                   getResources().updateConfiguration(config, getResources().getDisplayMetrics());


                   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                   editor.putString("lang", "ar");
                   editor.apply();

                   selectedLanguage = "العربيه";

                   Resources res = context.getResources();
                   DisplayMetrics dm = res.getDisplayMetrics();
                   Configuration conf = res.getConfiguration();
                   conf.locale = new Locale("ar");
                   // On API 25 and above the context field is replaced with a configuration
                   // context for the new locale. The res fetched above is still updated on the
                   // next line.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                       context = context.getApplicationContext().createConfigurationContext(conf);
                       context = context.createConfigurationContext(conf);
                   }
                   res.updateConfiguration(conf, dm);

               } else {
                   lang.languageType = "english";

                   PrefUtils.setLanguage(lang, context);
                   config.locale = Locale.ENGLISH;
                   getResources().updateConfiguration(config, getResources().getDisplayMetrics());


                   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                   editor.putString("lang", "en");
                   editor.apply();


                   selectedLanguage = "english";
                   Resources res = context.getResources();
                   DisplayMetrics dm = res.getDisplayMetrics();
                   Configuration conf = res.getConfiguration();
                   conf.locale = Locale.ENGLISH;
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                       context = context.getApplicationContext().createConfigurationContext(conf);
                       context = context.createConfigurationContext(conf);
                   }
                   res.updateConfiguration(conf, dm);
               }


               // Starting HomeActivity and finishing the current activity rebuilds the screens
               // under the new locale.
               Language.SetFont(context);
               Intent intent = new Intent(context, HomeActivity.class);
               startActivity(intent);
               getActivity().finish();

               break;

           case R.id.myWalletRL:
                giveGetListener.GiveGet();
           break;
       }
   }


    /**
     * A URL span that keeps its link target but draws no underline. updateDrawState applies the
     * base link styling first and then turns the underline off.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public void stripUnderlines(TextView textView) {
        // The text is copied into a SpannableString so its spans can be swapped. For example, a
        // link over characters 0 to 5 is removed and re-added as a no-underline span over the same
        // 0 to 5 range. Text with no URL spans is set back unchanged.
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

    @Override
    public void isUserInfoLoaded(GetUserResponse getUserResponse) {
        if(getUserResponse!=null)
        {

            // The code is compared as a string. Only "200" updates the views, and any other code
            // shows the server's message in the error dialog.
            switch (getUserResponse.getStatus().getCode())
            {
                case "200":
                    ProfileNameTV.setText(getUserResponse.getResult().getFirst_name());
                    EmailTV.setText(getUserResponse.getResult().getEmail());
                    MobileNumberTV.setText(getUserResponse.getResult().getPhone());
                    // The reply can arrive after the fragment is detached, when getContext() is
                    // null. In that case the image load is skipped, while the text views are still
                    // set.
                    if(getContext()!=null)
                    {
                        if(getUserResponse.getResult().getAvatar()!=null) {
                            Glide.with(getContext()).load(getUserResponse.getResult().getAvatar()).into(accountImg);
                        }
                        else {
                            Glide.with(getContext()).load(R.drawable.ic_profile_pic).into(accountImg);
                        }

                    }

                    break;

                    default:
                        errDialogTxt.setText(getUserResponse.getStatus().getMessage());
                        errDialog.show();
                        break;
            }
        }
        else
        {
            // A null response covers both network failures and non-2xx replies, because the
            // presenter passes body() straight through.
            ConnectionErrorPopup();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // LocalBroadcastManager.getInstance resolves to the application-wide manager. This
        // unregisters from the same manager used in onCreateView, even if the language switch
        // replaced context.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(giveGetReceiver);
    }

    /**
     * Stays false until onCreateView has bound the views and started the first fetch.
     */
    boolean viewLoaded=false;
    @Override
    public void LoadData() {
        // Without a network no request is sent and the popup is shown instead.
        // didCallingConnectionError retries without checking connectivity.
        if(Connectivity.isNetworkAvailable(context)) {
            getUserPresenter.getUser(this);
        }
        else
        {
            ConnectionErrorPopup();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible after its view was first created, the profile is
        // fetched again, so changes made on the server show on return.
        if(isVisibleToUser&& viewLoaded)
        {
            LoadData();
        }
    }

    @Override
    public void didCallingConnectionError() {
        getUserPresenter.getUser(this);
    }
}
