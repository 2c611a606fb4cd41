/*
 * Runs the home tab. When the view is created, it shows the saved user's name and avatar, starts a
 * shimmer placeholder and requests slider config from ConfigListPresenter; the reply through
 * didImageSliderLoaded hides the placeholder and builds a DealsImageSliderAdapter on the static
 * pager. Listeners for the popups and give-and-get navigation arrive through setters and are
 * passed on to the slider and to the two action layouts. A local "updateUserName" broadcast makes
 * GetUserPresenter fetch the user again, and isUserInfoLoaded then refreshes the name and avatar.
 * The slider load runs again each time the tab becomes visible after its view exists.
 */
package com.dravedor.laverie.TabbarFragments.Views.HomeTab.Views;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.google.gson.Gson;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.General.Utilities.ViewPagerCustomDuration;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Adapters.DealsImageSliderAdapter;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.AnnouncementsPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.GiveGetListener;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.MoreInfoPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.CallingMiddleBtnListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GetUserListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters.GetUserPresenter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GetUserResponse;
import com.dravedor.laverie.Webservices.Home.Listener.ConfigListListener;
import com.dravedor.laverie.Webservices.Home.Models.ImageSliderSliderArrayModel;
import com.dravedor.laverie.Webservices.Home.Presenter.ConfigListPresenter;
import com.dravedor.laverie.Webservices.Home.Response.ConfigListResponse;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment extends BaseFragment implements ConfigListListener, GetUserListener {
    //create Object from Fragment Manager
    FragmentManager fm;
    //Context
    Context context;
    //Animated Image Place Order
    @BindView(R.id.newOrderIV)
    ImageView newOrderIV;
    //Listener open popup
    CallingMiddleBtnListener MiddBtnListener;
    //image slider in custom class
    public static ViewPagerCustomDuration mPager;
    //image slider cirecle indecator
    public static CircleIndicator indicator;
    //Object From preferance
    SharedPreferences preferences;
    //get userObject
    String accountObject;
    //userObject from string to Object
    UserLoginObject account;
    //time to slide images
    final Handler handler = new Handler();
    public static Boolean isTouched = true;
    //Array list to put response from Webservice in and put it in @imageUrls
    ArrayList<ImageSliderSliderArrayModel> SliderList;
    //array of string to store image Url
    String[] imageUrls;
    //ArrayList to store the image Urls
    ArrayList<String> loadedImageUrls = new ArrayList<>();
    //gson deffinition
    Gson gson = new Gson();
    //Relative container of data
    RelativeLayout ContentOfDataRL;

    //Give & Get Listener
    GiveGetListener giveGetListener;
    //More Info Popup Listener
    MoreInfoPopupListener moreInfoPopupListener;

    AnnouncementsPopupListener announcementsPopupListener;

    //Give & Get Layout
    @BindView(R.id.giveGetRL)
    RelativeLayout giveGetRL;

    //Place new Order Layout
    @BindView(R.id.placeNewOrderRL)
    RelativeLayout placeNewOrderRL;

    //User name
    @BindView(R.id.profileNameTV)
    TextView profileNameTV;

    //User image
    @BindView(R.id.profileIV)
    ImageView profileIV;

    //whatsapp
    @BindView(R.id.whatsappIcon)
    ImageView whatsappIcon;

    //giveget TV
    @BindView(R.id.givegetTV)
    TextView givegetTV;

    //for shimmer
    public ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.ShimmerLayoutID)
    View ShimmerLayout;

    /**
     * Both presenters report back to this fragment through the ConfigListListener and
     * GetUserListener methods it implements.
     */
    ConfigListPresenter configListPresenter = new ConfigListPresenter();
    GetUserPresenter getUserPresenter = new GetUserPresenter();

    //view
    View view;
    /**
     * Opens a WhatsApp link through ACTION_VIEW; the caller must handle the
     * ActivityNotFoundException that startActivity throws when no app can view it.
     */
    public static void openWhatsAppConversationUsingUri(Context context) {

        Uri uri = Uri.parse("https://wa.me/10000000000");

        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

        context.startActivity(sendIntent);
    }
    /**
     * Called by the pager adapter when it creates this fragment; the stored listener opens the
     * middle popup from slider buttons and from the place-order layout.
     */
    public void AcceptMidBtnListenerFromHomeActivity(CallingMiddleBtnListener MiddBtnListener) {
        this.MiddBtnListener = MiddBtnListener;

    }


    /**
     * Stored for the give-and-get layout click, so it must be set before that layout can be
     * tapped.
     */
    public void GiveGetListenerFromHomeActivity(GiveGetListener giveGetListener) {
        this.giveGetListener = giveGetListener;

    }

    /**
     * init hands the value held at that moment to the slider adapter, which calls it for slides
     * that have a promo code.
     */
    public void moreInfoPopup(MoreInfoPopupListener moreInfoPopupListener) {
        this.moreInfoPopupListener = moreInfoPopupListener;

    }

    /**
     * Passed to the slider adapter in init, which calls it for slides without a promo code.
     */
    public void AnnouncementMoreInfoPopup(AnnouncementsPopupListener announcementsPopupListener) {
        this.announcementsPopupListener = announcementsPopupListener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, container, false);
        context = getContext();
        setContext(context,this);

        fm = getParentFragmentManager();
        // Binds the @BindView fields and the onViewClicked handler to the inflated layout, so it
        // must follow inflate and come before any use of those fields.
        ButterKnife.bind(this, view);
        // mPager and indicator are static, so they hold the pager and indicator from the latest
        // onCreateView.
        mPager = view.findViewById(R.id.pager);
        indicator = view.findViewById(R.id.indicator);
        ContentOfDataRL = view.findViewById(R.id.ContentOfDataRLID);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);

        loadingProgress = view.findViewById(R.id.loadingProgress);

        whatsappIcon = view.findViewById(R.id.whatsappIcon);

        String msg= String.valueOf(Html.fromHtml(getResources().getString(R.string.newWhatsappLink)));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // A tap opens the conversation; if no installed app can view the link, the
        // ActivityNotFoundException is caught and a short toast is shown.
        whatsappIcon.setOnClickListener(view -> {
        try {
            openWhatsAppConversationUsingUri(context);

        } catch (ActivityNotFoundException e){
            Toast.makeText(context, "Whatsapp have not been installed.",Toast.LENGTH_SHORT).show();
        }
    });

        // Registered while the view exists; onDestroyView unregisters it. Any "updateUserName"
        // broadcast leads to a fresh user fetch.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("updateUserName"));
        // Requires a login JSON saved under "accountObject" that contains a user, because the name
        // and avatar are read from it right away.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        accountObject = preferences.getString("accountObject", null);
        account = gson.fromJson(accountObject, UserLoginObject.class);

        profileNameTV.setText(account.getUser().getFirst_name());
        if (getContext() != null)
        {
            // A null avatar falls back to the bundled ic_profile_pic drawable.
            if (account.getUser().getAvatar() != null) Glide.with(getContext()).load(account.getUser().getAvatar()).into(profileIV);
            else Glide.with(getContext()).load(R.drawable.ic_profile_pic).into(profileIV);

        }

        // The shimmer animation starts one second after the view is created; the placeholder set
        // to VISIBLE below is already showing by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer.startShimmer();
            }
        },1000);

        changeMarkerImage(R.raw.place_order);
        ShimmerLayout.setVisibility(View.VISIBLE);
        LoadData();
        viewLoaded = true;
        return view;
    }

    /**
     * Called after each successful slider response: attaches a new adapter over SliderList to the
     * pager, links the circle indicator, and schedules a Runnable that reposts itself every 4.5
     * seconds.
     */
    private void init() {

        // Each successful response appends to loadedImageUrls, so it grows across reloads.
        for (int i = 0; i < imageUrls.length; i++)
            loadedImageUrls.add(imageUrls[i]);

        //offscreen page limit to keep image loaded even if you moved
        mPager.setOffscreenPageLimit(4);
        // The adapter reads SliderList directly; imageUrls is passed alongside it.
        mPager.setAdapter(new DealsImageSliderAdapter(context, SliderList, MiddBtnListener,moreInfoPopupListener,announcementsPopupListener,imageUrls));
        // Linked after setAdapter so the indicator draws its dots from the new adapter's page
        // count.
        indicator.setViewPager(mPager);

        final Runnable Update = new Runnable() {
            public void run() {
                mPager.setCurrentItem(mPager.getCurrentItem());
                // Reposts through mPager instead of handler, so after the first 4500 ms delay the
                // loop keeps running on the pager's message queue every 4500 ms.
                mPager.postDelayed(this, 4500);
            }
        };

        handler.postDelayed(Update, 4500);


    }

    @Override
    public void didImageSliderLoaded(ConfigListResponse response) {

        // Loading views are hidden first, so they go away on every outcome, including a null
        // response.
        ShimmerLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);

        if (response == null){
            // A null response is treated as a connection failure.
            ConnectionErrorPopup();
        }else {
            // Only code "200" changes the slider; any other code leaves the previous adapter in
            // place, with the loading views already hidden.
            switch (response.getStatus().getCode()){

                case "200":
                    SliderList = response.getResults().getSlider();
                    givegetTV.setText(response.getResults().getInviteHome());

                    // imageUrls holds one entry per slide, so for three slides it gets their three
                    // img values in slide order.
                    imageUrls = new String[response.getResults().getSlider().size()];
                    for (int i = 0; i < response.getResults().getSlider().size(); i++) {
                        imageUrls[i] = response.getResults().getSlider().get(i).getImg();
                    }
                    // Runs only after SliderList and imageUrls are both filled, since the new
                    // adapter and the URL list read them.
                    init();
                    break;
            }

        }

    }

    /**
     * Both layouts route here, and each branch needs its listener set through the setters first.
     */
    @OnClick({R.id.giveGetRL,R.id.placeNewOrderRL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.giveGetRL:
                giveGetListener.GiveGet();
                break;
            case R.id.placeNewOrderRL:
                // An empty code, null name and empty action open the middle popup without a promo
                // or custom action.
                MiddBtnListener.openMiddlePopupView("",null,"");
                break;
        }
    }




    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null intent on the registered action triggers a user refresh; its extras are
            // not read.
            if (intent != null) {

                getUserPresenter.getUser(HomeFragment.this);


            }
        }

    };

    @Override
    public void isUserInfoLoaded(GetUserResponse response) {

        // A null response shows the connection error popup, and a code other than "200" leaves the
        // current name and avatar as they are.
        if (response == null){
            ConnectionErrorPopup();
        }else {
            switch (response.getStatus().getCode()){
                case "200":
                    profileNameTV.setText(response.getResult().getFirst_name());
                    Glide.with(context).load(response.getResult().getAvatar()).into(profileIV);
                    break;

            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a fragment whose view is gone no longer
        // fetches the user when the broadcast arrives.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void LoadData() {
        if (Connectivity.isNetworkAvailable(context)) {
            configListPresenter.ImageSlider(this, Language.getLanguage(context), context);
        }else {
            ConnectionErrorPopup();
        }

    }

    /**
     * Set at the end of onCreateView; the pager adapter can call setUserVisibleHint before the
     * view exists, and this flag stops that call from loading into views that are not there yet.
     */
    boolean viewLoaded = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && viewLoaded) {
            LoadData();
        }

    }

    @Override
    public void didCallingConnectionError() {

        configListPresenter.ImageSlider(this,Language.getLanguage(context),context);

    }

    /**
     * Loads the given raw resource as an animated PNG into the new-order image; the end callback
     * only calls super and adds no behavior.
     */
    public void changeMarkerImage(Integer resourceId){
        final APNGDrawable apngDrawable = new APNGDrawable(new ResourceStreamLoader(context, resourceId));

        newOrderIV.setImageDrawable(apngDrawable);

        apngDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {

            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
            }
        });
    }
}
