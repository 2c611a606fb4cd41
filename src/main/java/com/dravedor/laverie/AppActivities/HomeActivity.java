package com.dravedor.laverie.AppActivities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.gson.Gson;
import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.ForceUpdateChecker;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.General.Utilities.Screen;
import com.dravedor.laverie.Home.Views.DonationsFragment;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.LanguageChanger.LanguageType;
import com.dravedor.laverie.LanguageChanger.PrefUtils;
import com.dravedor.laverie.MyWallet.Views.MyWallet;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Core.Adapters.PagerAdapter;
import com.dravedor.laverie.TabbarFragments.Core.CustomViewPager;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Adapters.DealsImageSliderAdapter;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.AnnouncementsPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.GiveGetListener;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.MoreInfoPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.OpenRatepopupListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RateOrderListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters.RateOrderPresenter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.RateOrderResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.EditOrder;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.CallingMiddleBtnListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GetUserListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters.GetUserPresenter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GetUserResponse;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.SavedLocationsFragment;
import com.dravedor.laverie.Webservices.Home.Listener.CallingOpenLogOutPopupListener;
import com.dravedor.laverie.Webservices.Home.Listener.ConfigListListener;
import com.dravedor.laverie.Webservices.Home.Models.LastLocationModel;
import com.dravedor.laverie.Webservices.Home.Presenter.ConfigListPresenter;
import com.dravedor.laverie.Webservices.Home.Response.ConfigListResponse;
import com.dravedor.laverie.Webservices.Logout.Listeners.LogoutListener;
import com.dravedor.laverie.Webservices.Logout.Presenters.LogoutPresenter;
import com.jpeng.jptabbar.JPTabBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Each implemented listener is one route by which a tab fragment, presenter or update checker
 * calls back into this screen; PagerAdapter receives this instance in those roles.
 */
public class HomeActivity extends BaseActivity
        implements LogoutListener,
        CallingOpenLogOutPopupListener,
        CallingMiddleBtnListener,
        OpenRatepopupListener,
        RateOrderListener,
        GiveGetListener, MoreInfoPopupListener,
        AnnouncementsPopupListener,
        ConfigListListener, GetUserListener,
        ForceUpdateChecker.OnUpdateNeededListener {


    /**
     * Logout Popup declaration
     */
    @BindView(R.id.YesLogoutTVID)
    TextView YesLogoutTV;
    @BindView(R.id.NoLogoutTVID)
    TextView NoLogoutTV;
    @BindView(R.id.CloseLogoutPopupIVID)
    ImageView CloseLogoutPopupIV;
    @BindView(R.id.LogoutPopupContentLLID)
    LinearLayout LogoutPopupContentLL;
    /**
     * Backdrop of the logout popup. Every open and close path shows or hides it together with
     * LogoutPopupContentLL, with a fade on the backdrop and a slide on the content.
     */
    @BindView(R.id.SignOutPopupRL)
    RelativeLayout SignOutPopup;

    /**
     * New Order Popup declaration
     */
    @BindView(R.id.NewOrderPopupRLID)
    RelativeLayout NewOrderPopupRL;
    @BindView(R.id.ContentOfNewOrderPopupLLID)
    LinearLayout ContentOfNewOrderPopupLL;
    @BindView(R.id.NewOrderClosePopupIVID)
    ImageView NewOrderClosePopupIV;

    @BindView(R.id.ConfirmYourRequestButtonID)
    Button ConfirmYourRequestButton;

//announcements popup
    @BindView(R.id.announcementMoreInfoRL)
    RelativeLayout announcementMoreInfoRL;
    @BindView(R.id.announcementMoreInfoContentLLO)
    RelativeLayout announcementMoreInfoContentLLO;
    @BindView(R.id.closeAnnouncementSliderIV)
    ImageView closeAnnouncementSliderIV;
    @BindView(R.id.announcementIV)
    ImageView announcementIV;
    @BindView(R.id.announcementTitleTV)
    TextView announcementTitleTV;
    @BindView(R.id.announcementDescTV)
    TextView announcementDescTV;

//events popup
    @BindView(R.id.eventsPopupRL)
    RelativeLayout eventsPopupRL;
    @BindView(R.id.eventsPopupContentLLO)
    RelativeLayout eventsPopupContentLLO;
    @BindView(R.id.eventPopupIV)
    ImageView eventPopupIV;
    @BindView(R.id.eventPopupTitleTV)
    TextView eventPopupTitleTV;
    @BindView(R.id.eventPopupDescTV)
    TextView eventPopupDescTV;
    @BindView(R.id.eventPopupCloseIV)
    ImageView eventPopupCloseIV;
    @BindView(R.id.eventPopupBtn)
    Button eventPopupBtn;



    /**
     * Rate Popup declaration
     */
    @BindView(R.id.ratePopupCloseIV)
    ImageView ratePopupCloseIV;
    @BindView(R.id.rateContentPopupRL)
    LinearLayout rateContentPopupRL;
    @BindView(R.id.rateOrderSubmitBtn)
    Button rateOrderSubmitBtn;
    @BindView(R.id.rateOrderCommentET)
    EditText rateOrderCommentET;
    @BindView(R.id.ratePopupRL)
    RelativeLayout ratePopupRL;

    /**
     * More info popup declaration
     */
    @BindView(R.id.moreInfoRL)
    RelativeLayout moreInfoRL;
    @BindView(R.id.moreInfoContentLLO)
    RelativeLayout moreInfoContentLLO;
    @BindView(R.id.closeMoreSliderIV)
    ImageView closeMoreSliderIV;

    @BindView(R.id.dealIV)
    ImageView dealIV;
    @BindView(R.id.termsMsgTV)
    TextView termsMsgTV;

    @BindView(R.id.moreInfoDoneBtn)
    Button moreInfoDoneBtn;

    @BindView(R.id.TabMiddleViewID)
    ImageView TabMiddleViewID;

    @BindView(R.id.normalRL)
    RelativeLayout normalRL;
    @BindView(R.id.expressRL)
    RelativeLayout expressRL;
    @BindView(R.id.regularIV)
    ImageView regularIV;
    @BindView(R.id.expressIV)
    ImageView expressIV;
    @BindView(R.id.regularTV)
    TextView regularTV;
    @BindView(R.id.expressTV)
    TextView expressTV;
    @BindView(R.id.regularDescTV)
    TextView regularDescTV;
    @BindView(R.id.expressDescTV)
    TextView expressDescTV;
    @BindView(R.id.infoSliderPromoCodeTV)
    TextView infoSliderPromoCodeTV;
    @BindView(R.id.moreInfoDealBtn)
    Button moreInfoDealBtn;


    @BindView(R.id.tabbar)
    JPTabBar tabbar;

    /**
     * Found with findViewById in getIDs rather than bound by ButterKnife, so it is only usable
     * after getIDs has run in onCreate.
     */
    MaterialRatingBar RateOrderBar;

    CustomViewPager pager;

    /**
     * Each presenter is created once with the activity and reused on every request; its results
     * come back through this class's listener methods.
     */
    LogoutPresenter logoutPresenter = new LogoutPresenter();
    RateOrderPresenter rateOrderPresenter=new RateOrderPresenter();
    ConfigListPresenter configListPresenter = new ConfigListPresenter();

    PagerAdapter adapter;

    /**
     * A single bundle shared by every new order launch from ConfirmYourRequest and
     * promoDynamicAction, so keys put for one launch, such as "type", stay in it for the next.
     */
    Bundle bundle = new Bundle();

    /**
     * False until the user taps normal or express in the order type popup; opening the popup from
     * the middle tab button sets it back to false.
     */
    Boolean isSelected = false;

    Animation myFadeInAnimation;
    Animation myFadeOutAnimation;
    Animation mySlideUpAnimation;
    Animation mySlideDownAnimation;
    /**
     * Static reference set to the current instance in onCreate, so it points at the latest created
     * HomeActivity.
     */
    public static Activity activity;

    /**
     * Default page for a return after a successful edit whose intent carries no extras.
     */
    int position=1;


    public View loadingProgress;

    Context context;
    FragmentManager fm;

    /**
     * Rating arguments built in steps: the rating bar listener writes "rating", and the submit
     * button adds "order_id" and "comment" just before sending. A rating is only present once the
     * bar has been changed.
     */
    Map<String, String> rateOrderArgs = new HashMap<>();

     SharedPreferences preferences;
     String accountObject;
     Gson gson=new Gson();
     UserLoginObject account;

     String sliderPromoCode;

     String userName;
     String email;

    GetUserPresenter getUserPresenter=new GetUserPresenter();
    /**
     * On each broadcast it fetches the user again, and the result lands in isUserInfoLoaded.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                getUserPresenter.getUser(HomeActivity.this);
            }
        }
    };

    /**
     * Invite texts from the config response; they stay null until didImageSliderLoaded has seen a
     * "200".
     */
    String giveGet,giveGetShortMsg;
    /**
     * Replaced by a new "giveGetMsg" intent on every successful config response.
     */
    Intent intent = new Intent();

    /**
     * The user's last location from the config response. It is passed to the new order fragment
     * and stays null until that response arrives.
     */
    LastLocationModel lastLocation;

    private String lang;

    /**
     * Filled from PackageInfo in onUpdateNeeded; if the package lookup fails it keeps the int
     * default of 0.
     */
    int verCode;
    String versionName;

    /**
     * Kept as a field so the forced update dialog's dismiss listener can show that same dialog
     * again.
     */
    AlertDialog dialog;

     /**
      * Deal promo code from openMiddlePopupView, set only when a non-null code is passed, so an
      * earlier code remains otherwise.
      */
     String DealPromoCode;


    /**
     * Kept so that a successful logout can also sign the user out of Google.
     */
    GoogleSignInClient mGoogleSignInClient;

    private FirebaseAnalytics firebaseAnalytics;


    //facebook log events
    AppEventsLogger logger;


    /**
     * GONE rather than INVISIBLE, so the bar also stops taking up layout space.
     */
    public void hideTabbar(){
        tabbar.setVisibility(View.GONE);
    }

    public void showTabbar(){
        tabbar.setVisibility(View.VISIBLE);
    }


    /**
     * The language must be applied before super.onCreate and setContentView so that the layout
     * inflates with strings for that locale. Example: a stored "lang" of "fr" is not "en", so it
     * takes the Arabic branch and "ar" is written back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // With no stored "lang" the default "en" is used, so a first launch is English.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        accountObject = defaultSharedPreferences.getString("accountObject", null);
        lang = defaultSharedPreferences.getString("lang", "en");

        LanguageType model = new LanguageType();
        Configuration config = new Configuration();

        // Case-insensitive, so "EN" also counts as English; any other value, including "ar",
        // selects ar-MA.
        if (lang.equalsIgnoreCase("en")) {
            model.languageType = "english";
            PrefUtils.setLanguage(model, getApplicationContext());
            config.locale = Locale.ENGLISH;
            // The locale is set on the activity resources here and on the application resources
            // below, so text loaded through either context matches.
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            preferences.putString("lang", "en");
            preferences.apply();
            Resources res = getApplicationContext().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = Locale.ENGLISH;
            res.updateConfiguration(conf, dm);

        } else {
            // The stored language type label for the Arabic branch, in Arabic script.
            model.languageType = "العربيه";
            PrefUtils.setLanguage(model, getApplicationContext());
            config.locale = new Locale("ar", "MA");
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            preferences.putString("lang", "ar");
            preferences.apply();
            Resources res = getApplicationContext().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = new Locale("ar", "MA");
            res.updateConfiguration(conf, dm);

        }

        // Called only after the locale work above, so the base class starts with the updated
        // configuration.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // ButterKnife binding and getIDs both need the layout inflated just above; views used
        // later in onCreate come from these two calls.
        ButterKnife.bind(this);
        getIDs();

        // The application context is used for Glide, broadcasts and preferences throughout the
        // rest of the class.
        context = getApplicationContext();
        fm = getSupportFragmentManager();
        GetAnimation();

        Screen.FullScreen(this);
        Language.SetFont(context);
        Window window = this.getWindow();
        activity = this;

        window.setStatusBarColor(ContextCompat.getColor(this, R.color.primaryColor));
        // Lets the content draw under the status bar while the bar keeps the primary colour set
        // just above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Each "updateIntercomUserName" local broadcast fetches the user again, refreshing
        // userName and email, until onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("updateIntercomUserName"));

        // Facebook and Firebase loggers are created here and used together in logStart_orderEvent.
        logger = AppEventsLogger.newLogger(this);
        firebaseAnalytics=FirebaseAnalytics.getInstance(context);


        // Asks the checker whether this install needs an update; when it does, it calls
        // onUpdateNeeded on this activity.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

        // Triggers the in-app message event whose value the display component registered in
        // onStart checks before it shows the events popup.
        FirebaseInAppMessaging.getInstance().triggerEvent("ramadan_donation");


        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // Built from the options above and used only for signOut after a successful logout.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);



        // A missing "accountObject" gives null, and Gson returns null for null input, so
        // account can be null.
        accountObject = defaultSharedPreferences.getString("accountObject", null);
        account = gson.fromJson(accountObject, UserLoginObject.class);




        // First user fetch; the broadcast receiver repeats this whenever "updateIntercomUserName"
        // arrives.
        getUserPresenter.getUser(this);

        // Reads any dynamic link in the launching intent and stores its URI in deepLink for
        // promoDynamicAction. The activity-scoped listeners are dropped once the activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)

                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w("", "getDynamicLink:onFailure", e);
                    }
                });



        // Without a network the config request is not made, so didImageSliderLoaded, which hides
        // loadingProgress and fills lastLocation and the invite texts, does not run from here.
        if (Connectivity.isNetworkAvailable(context)) {
            configListPresenter.ImageSlider(this,Language.getLanguage(context), context);
        }

        // Five pages. This activity is passed six times, once for each listener role the adapter
        // hands on to its fragments.
        adapter = new PagerAdapter(getSupportFragmentManager(), 5, context,
                                        this, this, this, this, this,this);

                                                    //HomeTab   MyRequestTab   Not Set     PriceListTab   ProfileTab
        pager.setAdapter(adapter);


        // The third tab has an empty title and the same icon whether selected or not; that slot
        // sits under the round add button loaded into TabMiddleViewID below.
        tabbar.setTitles(getResources().getString(R.string.Home),getResources().getString(R.string.MyRequests),"",getResources().getString(R.string.PriceList),getResources().getString(R.string.Profile))
                .setNormalIcons(R.drawable.home_inactive, R.drawable.ic_orders_inactive_icon, R.drawable.orders_inactive, R.drawable.pricing_inactive, R.drawable.ic_profile_inactive_icon)
                .setSelectedIcons(R.drawable.ic_home_icon, R.drawable.ic_orders_active, R.drawable.orders_inactive, R.drawable.ic_pricing_active, R.drawable.ic_profile_active)
                .generate();
        // Links the tab bar to the pager, so tab taps and page swipes follow each other.
        tabbar.setContainer(pager);

        // A limit of 5 keeps every page alive when it is off screen, so switching tabs does not
        // recreate fragments.
        pager.setOffscreenPageLimit(5);



        // Static flag from EditOrder. It is cleared after use so later launches start on the
        // default page. Example: with no extras, position stays 1; with extras but no
        // "viewpager_position" key, getInt returns 0.
        if(EditOrder.successfulEdit){

            Bundle b = getIntent().getExtras();
            if (b != null){
                position = b.getInt("viewpager_position");
            }
            pager.setCurrentItem(position);
            EditOrder.successfulEdit = false;

        }


        else if(SavedLocationsFragment.backToHome){

            Bundle b = getIntent().getExtras();
            if (b != null){
                int homePosition = b.getInt("viewpager_position");
                pager.setCurrentItem(homePosition);
            }

            SavedLocationsFragment.backToHome = false;
        }






        Glide.with(HomeActivity.this).
                load(R.drawable.ic_add_button)
                .into(TabMiddleViewID);



        // Stores each rating as text, for example 4.0 becomes "4.0", for the next submit.
        RateOrderBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                rateOrderArgs.put("rating", String.valueOf(rating));
            }
        });
    }

    /**
     * Set by the launch intent's dynamic link listener in onCreate; promoDynamicAction reads its
     * "promo_code" query parameter.
     */
    Uri deepLink;
    Uri dynamicUri;



    /**
     * Opens the donations fragment for a resolved dynamic link and does nothing for null data. It
     * is added over the current content rather than replacing it, with back stack name
     * "mapFragment". commit() only schedules the transaction, so arguments set right after it are
     * in place before the fragment starts.
     */
    public void processDynamicAction(PendingDynamicLinkData pendingDynamicLinkData){

        if (pendingDynamicLinkData != null) {

            DonationsFragment donationsFragment = new DonationsFragment();
            Bundle b = new Bundle();
            b.putBoolean("savedLocationFlag", false);

            fm.beginTransaction().add(R.id.MainActivityRL, donationsFragment).addToBackStack("mapFragment").commit();
            donationsFragment.setArguments(b);

        }
    }


    /**
     * Opens the new order fragment with the promo code taken from deepLink's "promo_code"
     * parameter and the last location, replacing MainActivityRL content under the tag
     * "NewOrderFragment". The shared bundle also still holds any keys from earlier order launches.
     */
    public void promoDynamicAction(){

        NewOrderFragment newOrderFragment = new NewOrderFragment();
        bundle.putString("deepLinkingPromoCode", deepLink.getQueryParameter("promo_code"));
        bundle.putSerializable("lastLocationObject", lastLocation);


        getSupportFragmentManager().beginTransaction().replace(R.id.MainActivityRL, newOrderFragment, "NewOrderFragment").addToBackStack("").commit();
        newOrderFragment.setArguments(bundle);
    }


    /**
     * Looks up the views not bound through ButterKnife; it must run after setContentView.
     */
    public void getIDs(){

        RateOrderBar = findViewById(R.id.RateOrderBar);
        pager = findViewById(R.id.pager);
        loadingProgress=findViewById(R.id.loadingProgress);
    }

    /**
     * One ButterKnife click handler for every popup control listed, dispatched on the view id.
     */
    @OnClick({
            R.id.YesLogoutTVID,
            R.id.NoLogoutTVID,
            R.id.CloseLogoutPopupIVID,
            R.id.ConfirmYourRequestButtonID,
            R.id.TabMiddleViewID,
            R.id.NewOrderClosePopupIVID,
            R.id.rateOrderSubmitBtn,
            R.id.ratePopupCloseIV,
            R.id.moreInfoDoneBtn,
            R.id.closeMoreSliderIV,
            R.id.normalRL,
            R.id.expressRL,
            R.id.moreInfoDealBtn,
            R.id.eventPopupCloseIV,
            R.id.closeAnnouncementSliderIV
    })
    void OnClickListener(View v) {

        switch (v.getId()){
            case R.id.YesLogoutTVID:

                // Sends the logout request; popup closing and clearing the session happen in
                // didLogoutLoaded on a "200".
                logoutPresenter.Logout(this);

                break;


            // Both the No button and the close icon dismiss the logout popup without logging out.
            case R.id.NoLogoutTVID:
            case R.id.CloseLogoutPopupIVID:

                SignOutPopup.setAnimation(myFadeOutAnimation);
                SignOutPopup.startAnimation(myFadeOutAnimation);
                LogoutPopupContentLL.setAnimation(mySlideDownAnimation);
                LogoutPopupContentLL.startAnimation(mySlideDownAnimation);
                SignOutPopup.setVisibility(View.GONE);
                LogoutPopupContentLL.setVisibility(View.GONE);

                break;

            // Fills the shared bundle with the promo codes, invite texts and last location, then
            // replaces the content with the new order fragment. "type" is forced to "1" only when
            // no type was tapped; otherwise the value put by normalRL or expressRL stays.
            case R.id.ConfirmYourRequestButtonID:

                NewOrderFragment newOrderFragment = new NewOrderFragment();
                bundle.putString("dealPromoCode", DealPromoCode);
                bundle.putString("sliderPromoCode", sliderPromoCode);
                bundle.putString("giveGetShortMsg", giveGetShortMsg);
                bundle.putString("giveGetLongMsg", giveGet);
                bundle.putSerializable("lastLocationObject", lastLocation);


                if(!isSelected){
                    bundle.putString("type", "1");
                    logStart_orderEvent("regular",Language.getLanguage(this));

                }
                // A null orderType is logged as "regular" by logStart_orderEvent.
                logStart_orderEvent(orderType,Language.getLanguage(this));



                getSupportFragmentManager().beginTransaction().replace(R.id.MainActivityRL, newOrderFragment, "NewOrderFragment").addToBackStack("").commit();
                newOrderFragment.setArguments(bundle);

                break;

            // Opens the order type popup with regular highlighted, and clears isSelected and
            // orderType so a type picked before does not carry over.
            case R.id.TabMiddleViewID:

                NewOrderPopupRL.setAnimation(myFadeInAnimation);
                NewOrderPopupRL.startAnimation(myFadeInAnimation);

                ContentOfNewOrderPopupLL.setAnimation(mySlideUpAnimation);
                ContentOfNewOrderPopupLL.startAnimation(mySlideUpAnimation);

                NewOrderPopupRL.setVisibility(View.VISIBLE);
                ContentOfNewOrderPopupLL.setVisibility(View.VISIBLE);

                normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
                // The popup opens on regular, so an earlier pick of a type is dropped.
                isSelected = false;
                orderType = null;

                Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                regularTV.setTextColor(getResources().getColor(R.color.white));
                regularDescTV.setTextColor(getResources().getColor(R.color.white));

                Glide.with(context).load(R.drawable.express_icon).into(expressIV);
                expressTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                expressDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));

                break;

            // Swaps the deal info popup for the order type popup and sets the static
            // isFromDealSlider flag. Unlike the middle button, it leaves the type highlighting,
            // isSelected and orderType as they were.
            case R.id.moreInfoDealBtn:

                moreInfoRL.setAnimation(myFadeOutAnimation);
                moreInfoRL.startAnimation(myFadeOutAnimation);
                moreInfoContentLLO.setAnimation(mySlideDownAnimation);
                moreInfoContentLLO.startAnimation(mySlideDownAnimation);
                moreInfoRL.setVisibility(View.GONE);
                moreInfoContentLLO.setVisibility(View.GONE);

                NewOrderPopupRL.setAnimation(myFadeInAnimation);
                NewOrderPopupRL.startAnimation(myFadeInAnimation);
                ContentOfNewOrderPopupLL.setAnimation(mySlideUpAnimation);
                ContentOfNewOrderPopupLL.startAnimation(mySlideUpAnimation);
                NewOrderPopupRL.setVisibility(View.VISIBLE);
                ContentOfNewOrderPopupLL.setVisibility(View.VISIBLE);

                DealsImageSliderAdapter.isFromDealSlider = true;
                break;

            // customNameString and customActionString come from the latest AnnouncementsPopup.
            // With a custom name, the action string is resolved as a dynamic link and handed to
            // processDynamicAction; both branches then hide the announcement popup.
            case R.id.moreInfoDoneBtn:

                if(customNameString != null){

                    Uri dynamicUri = Uri.parse(customActionString);

                    FirebaseDynamicLinks.getInstance().getDynamicLink(dynamicUri)
                            .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                                @Override
                                public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                    processDynamicAction(pendingDynamicLinkData);
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                }
                            });

                    announcementMoreInfoRL.setAnimation(myFadeOutAnimation);
                    announcementMoreInfoRL.startAnimation(myFadeOutAnimation);

                    announcementMoreInfoContentLLO.setAnimation(mySlideDownAnimation);
                    announcementMoreInfoContentLLO.startAnimation(mySlideDownAnimation);

                    announcementMoreInfoRL.setVisibility(View.GONE);
                    announcementMoreInfoContentLLO.setVisibility(View.GONE);


                    break;

                }else{

                    announcementMoreInfoRL.setAnimation(myFadeOutAnimation);
                    announcementMoreInfoRL.startAnimation(myFadeOutAnimation);

                    announcementMoreInfoContentLLO.setAnimation(mySlideDownAnimation);
                    announcementMoreInfoContentLLO.startAnimation(mySlideDownAnimation);

                    announcementMoreInfoRL.setVisibility(View.GONE);
                    announcementMoreInfoContentLLO.setVisibility(View.GONE);



                }
                break;

            // Highlights regular, dims express, and records type "1" both in the bundle and in
            // orderType.
            case R.id.normalRL:

                    normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                    expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));

                    Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                    regularTV.setTextColor(getResources().getColor(R.color.white));
                    regularDescTV.setTextColor(getResources().getColor(R.color.white));

                    Glide.with(context).load(R.drawable.express_icon).into(expressIV);
                    expressTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    expressDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));

                    bundle.putString("type", "1");
                    isSelected = true;
                    orderType= "regular";

                break;

            // Mirror of normalRL for express: white express icon and text, green regular icon, and
            // type "2".
            case R.id.expressRL:

                expressRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                normalRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));

                Glide.with(context).load(R.drawable.ic_express_white).into(expressIV);
                expressTV.setTextColor(getResources().getColor(R.color.white));
                expressDescTV.setTextColor(getResources().getColor(R.color.white));

                Glide.with(context).load(R.drawable.ic_regular_green).into(regularIV);
                regularTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                regularDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));


                bundle.putString("type", "2");
                isSelected = true;
                orderType= "express";

                break;

            // Sends the order id saved by openRatepopup together with the typed comment; the
            // result arrives in isRated.
            case R.id.rateOrderSubmitBtn:

                rateOrderArgs.put("order_id", pastOrderID);
                rateOrderArgs.put("comment",rateOrderCommentET.getText().toString());
                rateOrderPresenter.rateOrder(this,rateOrderArgs);
                break;

            case R.id.ratePopupCloseIV:

                ratePopupRL.setAnimation(myFadeOutAnimation);
                ratePopupRL.startAnimation(myFadeOutAnimation);
                rateContentPopupRL.setAnimation(mySlideDownAnimation);
                rateContentPopupRL.startAnimation(mySlideDownAnimation);
                ratePopupRL.setVisibility(View.GONE);
                rateContentPopupRL.setVisibility(View.GONE);
                break;


            case R.id.NewOrderClosePopupIVID:

                NewOrderPopupRL.setAnimation(myFadeOutAnimation);
                NewOrderPopupRL.startAnimation(myFadeOutAnimation);
                ContentOfNewOrderPopupLL.setAnimation(mySlideDownAnimation);
                ContentOfNewOrderPopupLL.startAnimation(mySlideDownAnimation);
                NewOrderPopupRL.setVisibility(View.GONE);
                ContentOfNewOrderPopupLL.setVisibility(View.GONE);

                break;

            case R.id.closeMoreSliderIV:
                moreInfoRL.setAnimation(myFadeOutAnimation);
                moreInfoRL.startAnimation(myFadeOutAnimation);

                moreInfoContentLLO.setAnimation(mySlideDownAnimation);
                moreInfoContentLLO.startAnimation(mySlideDownAnimation);

                moreInfoRL.setVisibility(View.GONE);
                moreInfoContentLLO.setVisibility(View.GONE);

                break;

            case R.id.closeAnnouncementSliderIV:



                announcementMoreInfoRL.setAnimation(myFadeOutAnimation);
                announcementMoreInfoRL.startAnimation(myFadeOutAnimation);
                announcementMoreInfoContentLLO.setAnimation(mySlideDownAnimation);
                announcementMoreInfoContentLLO.startAnimation(mySlideDownAnimation);
                announcementMoreInfoRL.setVisibility(View.GONE);
                announcementMoreInfoContentLLO.setVisibility(View.GONE);


                break;

            // Closes the events popup at once, without the fade and slide the other popups use.
            case R.id.eventPopupCloseIV:
                eventsPopupRL.setVisibility(View.GONE);
                eventsPopupContentLLO.setVisibility(View.GONE);

                break;
            default:
                break;

        }
    }

    /**
     * Loads the four animations shared by every popup; onCreate calls it before any popup can
     * open.
     */
    public void GetAnimation(){

        myFadeInAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.header_fade_in);
        mySlideUpAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.fragments_slide_up);
        mySlideDownAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.fragments_slide_down);
        myFadeOutAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.buttons_animation_fadeout);
    }


    /**
     * Only a "200" status acts; a null response or any other code leaves the popup open and the
     * session intact.
     */
    @Override
    public void didLogoutLoaded(StatusResponse response) {


        if(response != null) {
        String code = response.getStatus().getCode();
        switch (code) {
            case "200":

                SignOutPopup.setAnimation(myFadeOutAnimation);
                SignOutPopup.startAnimation(myFadeOutAnimation);
                LogoutPopupContentLL.setAnimation(mySlideDownAnimation);
                LogoutPopupContentLL.startAnimation(mySlideDownAnimation);
                SignOutPopup.setVisibility(View.GONE);
                LogoutPopupContentLL.setVisibility(View.GONE);

                // Removes the stored account so the next start has no saved login.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                prefs.edit().remove("accountObject").apply();

                // Call Intro Activity
                startActivity(new Intent(context, IntroActivity.class));

                // Finishes this screen after starting IntroActivity, then signs out of the
                // Facebook and Google SDKs as well.
                finish();
                LoginManager.getInstance().logOut();
                mGoogleSignInClient.signOut();

                break;

        }
        }

    }

    /**
     * Called by a tab fragment to show the logout popup, with a fade on the backdrop and a slide
     * on the content.
     */
    @Override
    public void OpenLogoutPopup() {

        SignOutPopup.setAnimation(myFadeInAnimation);
        SignOutPopup.startAnimation(myFadeInAnimation);

        LogoutPopupContentLL.setAnimation(mySlideUpAnimation);
        LogoutPopupContentLL.startAnimation(mySlideUpAnimation);

        SignOutPopup.setVisibility(View.VISIBLE);
        LogoutPopupContentLL.setVisibility(View.VISIBLE);


    }


    /**
     * "regular", "express" or null; it is used only for the start_order analytics event.
     */
    String orderType;

    /**
     * With a custom name it only resolves customAction as a dynamic link and opens no popup.
     * Otherwise it shows the order type popup with regular highlighted, without clearing
     * isSelected or orderType.
     */
    @Override
    public void openMiddlePopupView(String promoCode, String customName, String customAction){

        if(customName != null){

            Uri dynamicUri = Uri.parse(customAction);

                FirebaseDynamicLinks.getInstance().getDynamicLink(dynamicUri)
                        .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                                processDynamicAction(pendingDynamicLinkData);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });


        }else{
            NewOrderPopupRL.setAnimation(myFadeInAnimation);
            NewOrderPopupRL.startAnimation(myFadeInAnimation);

            ContentOfNewOrderPopupLL.setAnimation(mySlideUpAnimation);
            ContentOfNewOrderPopupLL.startAnimation(mySlideUpAnimation);

            NewOrderPopupRL.setVisibility(View.VISIBLE);
            ContentOfNewOrderPopupLL.setVisibility(View.VISIBLE);

            normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
            expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));

            Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
            regularTV.setTextColor(getResources().getColor(R.color.white));
            regularDescTV.setTextColor(getResources().getColor(R.color.white));

            Glide.with(context).load(R.drawable.express_icon).into(expressIV);
            expressTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            expressDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));

            if(promoCode!=null)
                DealPromoCode=promoCode;
        }

    }

    /**
     * Order id of the popup opened last; the submit button reads it.
     */
    String pastOrderID;

    /**
     * Shows the rating popup and remembers which order is being rated for the submit button.
     */
    @Override
    public void openRatepopup(String order_id) {
        ratePopupRL.setAnimation(myFadeInAnimation);
        ratePopupRL.startAnimation(myFadeInAnimation);

        rateContentPopupRL.setAnimation(mySlideUpAnimation);
        rateContentPopupRL.startAnimation(mySlideUpAnimation);

        ratePopupRL.setVisibility(View.VISIBLE);
        rateContentPopupRL.setVisibility(View.VISIBLE);

        pastOrderID = order_id;

    }

    /**
     * On "200" it closes the popup, clears the comment, resets the bar to 0 and broadcasts
     * "rateOrder" so listeners elsewhere can react.
     */
    @Override
    public void isRated(RateOrderResponse response) {

        if(response!=null) {

        String code = response.getStatus().getCode();
        switch (code) {
            case "200":

                ratePopupRL.setAnimation(myFadeOutAnimation);
                ratePopupRL.startAnimation(myFadeOutAnimation);
                rateContentPopupRL.setAnimation(mySlideDownAnimation);
                rateContentPopupRL.startAnimation(mySlideDownAnimation);
                ratePopupRL.setVisibility(View.GONE);
                rateContentPopupRL.setVisibility(View.GONE);
                rateOrderCommentET.getText().clear();

                RateOrderBar.setRating(0);

                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("rateOrder"));


                break;
        }

    }


    }

    /**
     * Opens the wallet with the invite texts from the config response; before that response they
     * are null.
     */
    @Override
    public void GiveGet() {

        MyWallet myWallet = new MyWallet();
        Bundle b = new Bundle();
        b.putString("giveGetmessage", giveGet);
        b.putString("giveGetShortMsg",giveGetShortMsg);
        getSupportFragmentManager().beginTransaction().replace(R.id.MainActivityRL, myWallet).addToBackStack("").commit();
        myWallet.setArguments(b);

    }

    /**
     * Does nothing when sliderPromoCode is null. Otherwise it keeps the code for the next order
     * launch, shows it, and renders the terms as HTML with compact mode and a line break for each
     * div.
     */
    @Override
    public void MoreInfoPopup(String sliderPromoCode, String message, String dealIvImg) {


        if(sliderPromoCode != null){
        moreInfoRL.setAnimation(myFadeInAnimation);
        moreInfoRL.startAnimation(myFadeInAnimation);

        moreInfoContentLLO.setAnimation(mySlideUpAnimation);
        moreInfoContentLLO.startAnimation(mySlideUpAnimation);

        moreInfoRL.setVisibility(View.VISIBLE);
        moreInfoContentLLO.setVisibility(View.VISIBLE);

        this.sliderPromoCode = sliderPromoCode;
        infoSliderPromoCodeTV.setText(sliderPromoCode);

        termsMsgTV.setText(Html.fromHtml(message, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_MODE_COMPACT));
        Glide.with(context).load(dealIvImg).into(dealIV);}}


    /**
     * The custom strings are stored on every call, even null ones, so the Done button acts on the
     * latest announcement. The description is rendered as compact HTML.
     */
    @Override
    public void AnnouncementsPopup(String title, String description, String image, String customNameString,String customActionString){

        this.customNameString = customNameString;
        this.customActionString = customActionString;

        if(customNameString != null){
            moreInfoDoneBtn.setText(context.getResources().getString(R.string.donate));
        }

        announcementMoreInfoRL.setAnimation(myFadeInAnimation);
        announcementMoreInfoRL.startAnimation(myFadeInAnimation);

        announcementMoreInfoContentLLO.setAnimation(mySlideUpAnimation);
        announcementMoreInfoContentLLO.startAnimation(mySlideUpAnimation);

        announcementMoreInfoRL.setVisibility(View.VISIBLE);
        announcementMoreInfoContentLLO.setVisibility(View.VISIBLE);
        announcementTitleTV.setText(title);
        announcementDescTV.setText(Html.fromHtml(description, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_MODE_COMPACT));
        Glide.with(context).load(image).into(announcementIV);

    }

    /**
     * Hides the loading view for every response, including a null one. Data is read only on a
     * "200".
     */
    @Override
    public void didImageSliderLoaded(ConfigListResponse response){

        loadingProgress.setVisibility(View.GONE);
        if(response!=null) {
            String code = response.getStatus().getCode();
            if (code.equals("200")) {

                // Stored before promoDynamicAction can run below, so the order fragment launched
                // from a dynamic link receives the location.
                lastLocation = response.getResults().getLastLocation();
                if (lastLocation != null) {
                    // A zone whose enable_express is "0" makes this activity broadcast
                    // "disableExpress" to whoever listens for it.
                    if (response.getResults().getLastLocation().getZone().getEnable_express().contentEquals("0")) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("disableExpress"));

                    }
                }
                giveGet = response.getResults().getInviteFriendPoints();

                giveGetShortMsg=response.getResults().getInviteHome();

                // Broadcasts both invite texts so other screens get them as soon as the config
                // arrives.
                intent = new Intent("giveGetMsg");
                intent.putExtra("giveGetmessage", giveGet);

                intent.putExtra("giveGetShortmessage",giveGetShortMsg);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


                // Resolves the launch intent's link again once config data exists, and opens a
                // promo order when a link is present; promoDynamicAction reads the deepLink stored
                // by onCreate's listener.
                FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                        .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                // Get deep link from result (may be null if no link is found)

                                if (pendingDynamicLinkData != null) {
                                    promoDynamicAction();
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });


            }
        }

    }

    /**
     * Keeps the first name and email from a "200" response; other codes leave the previous values.
     */
    @Override
    public void isUserInfoLoaded(GetUserResponse response) {

        if(response!=null) {

            String code = response.getStatus().getCode();
            switch (code) {
                case "200":

                    userName = response.getResult().getFirst_name();
                    email = response.getResult().getEmail();

                    break;
            }

        }

    }

    /**
     * Sends the same bundle under "start_order" to both the Facebook and Firebase loggers.
     * Example: (null, "ar") logs order_type "regular" and lang_type "ar". The local bundle hides
     * the shared field of the same name.
     */
    public void logStart_orderEvent(String order_type,String lang_type){

        Bundle bundle = new Bundle();
        if(order_type!=null)
            bundle.putString("order_type",order_type);
        else
            bundle.putString("order_type","regular");
        bundle.putString("lang_type", lang_type);

        logger.logEvent(
                "start_order",
                bundle);
        firebaseAnalytics.logEvent("start_order", bundle);


    }


    /**
     * Compares the server's major and minor values, parsed as ints, with this install's
     * versionCode. The major check runs first. Example: a major of "42" with versionCode 40 shows
     * the forced dialog, and the minor value is then not checked. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl) {

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            verCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        if(ForceUpdateChecker.currentVersionMajor!=null&&!ForceUpdateChecker.currentVersionMajor.isEmpty()&&Integer.parseInt(ForceUpdateChecker.currentVersionMajor)>verCode){
            // forced update: the dialog is shown again whenever it gets dismissed
            dialog = new AlertDialog.Builder(this)
                    .setTitle(ForceUpdateChecker.majorTitle)
                    .setMessage(ForceUpdateChecker.majorBody)
                    .setPositiveButton(ForceUpdateChecker.positiveButton,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the app's store listing through whatever app handles
                                    // ACTION_VIEW for this URI.
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.dravedor.laverie");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }).setOnDismissListener(dialog -> this.dialog.show()).setCancelable(false).show();
        }else if(ForceUpdateChecker.currentVersionMinor!=null&&!ForceUpdateChecker.currentVersionMinor.isEmpty()&&Integer.parseInt(ForceUpdateChecker.currentVersionMinor)>verCode){
            // Optional update: it can be cancelled and has a negative button with no action.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(ForceUpdateChecker.minorTitle)
                    .setMessage(ForceUpdateChecker.minorBody)
                    .setPositiveButton(ForceUpdateChecker.positiveButton,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.dravedor.laverie");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }).setNegativeButton(ForceUpdateChecker.negativeButton, null).setCancelable(true).show();
        }
    }


    /**
     * Below Android Q the font wrapper is Calligraphy; from Q on it is ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Time of the last back press in milliseconds; the initial 0 means the first press can never
     * count as a double press.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000; // milliseconds allowed between two back presses to exit

    /**
     * Pops one fragment if any are stacked. Otherwise it exits only when the previous press was
     * under 2000 ms ago, and shows a toast if not. The time is saved on every press, pops
     * included. Example: a press at 10000 shows the toast, and a press at 11500 exits since 12000
     * > 11500.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), R.string.backpressBTN, Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();
    }

    /**
     * Set by AnnouncementsPopup and read by the announcement popup's Done button.
     */
    private String customActionString;
    private String customNameString;

    /**
     * Replaces the default in-app message display with this popup. Every message fills in the
     * title, body and image, but the popup is shown and an impression reported only when the
     * message data contains the value triggered in onCreate. The button resolves the action URL as
     * a dynamic link and reports the click.
     */
    @Override
    public void onStart() {
        super.onStart();

        FirebaseInAppMessagingDisplay callback = (inAppMessage, callbacks) -> {
            // Use the message content to populate the events popup
            eventPopupTitleTV.setText(inAppMessage.getTitle() != null ? inAppMessage.getTitle().getText() : null);
            eventPopupDescTV.setText(inAppMessage.getBody() != null ? inAppMessage.getBody().getText() : null);
            Glide
                    .with(context)
                    .load(inAppMessage.getImageData() != null ? inAppMessage.getImageData().getImageUrl() : null)
                    .into(eventPopupIV);

            if(inAppMessage.getData().containsValue("ramadan_donation")) {
                callbacks.impressionDetected();

                eventsPopupRL.setVisibility(View.VISIBLE);
                eventsPopupContentLLO.setVisibility(View.VISIBLE);
            }



            // On click: open the message's dynamic link and report the click
            eventPopupBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saved in the dynamicUri field and resolved into
                            // processDynamicAction, which opens the donations fragment on success.
                            dynamicUri = Uri.parse(inAppMessage.getAction().getActionUrl());

                            FirebaseDynamicLinks.getInstance().getDynamicLink(dynamicUri)
                                    .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                                        @Override
                                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                            processDynamicAction(pendingDynamicLinkData);
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                        }
                                    });
                            // Keeps the task from reporting the click; getAction returns it.
                            action = callbacks.messageClicked(inAppMessage.getAction());

                        }
                    });
        };
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(callback);
    }

    /**
     * Unregisters the receiver registered in onCreate, so user refresh broadcasts stop reaching a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Null until the events button has been clicked once; after that it holds the task from the
     * latest click.
     */
    Task<Void> action;

    public Task<Void> getAction() {
        return action;
    }
}
