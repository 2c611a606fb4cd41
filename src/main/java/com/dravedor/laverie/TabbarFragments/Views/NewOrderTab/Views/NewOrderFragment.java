/*
 * Runs the new-order screen: the user picks a pickup location, a regular or express order type,
 * pickup and dropoff days and times, a payment method, a promo code and free-text comments, and
 * the screen then submits an order request. The fragment is the callback target for every
 * presenter it calls and for the date and time adapters it creates. Control is a chain: a chosen
 * location gives zoneID, the picker request returns pickup days, the chosen pickup slot drives the
 * dropoff request, and each date choice calls back with its list of times. The chosen values live
 * in shared fields (PickUpDate, PickUpTime, DropoffDate, DropoffTime, zoneID, btnType) and in
 * reusable argument maps, beside static state in PromoCodesFragment and CardsListAdapter. Boolean
 * flags decide whether a slot response auto-selects its first slot and whether the date lists are
 * rebuilt.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.Home.Core.Listeners.DropoffListener;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Listeners.MakeOrderListener;
import com.dravedor.laverie.Home.Core.Listeners.PickerListener;
import com.dravedor.laverie.Home.Core.Presenters.DropoffPresenter;
import com.dravedor.laverie.Home.Core.Presenters.ListLocationsPresenter;
import com.dravedor.laverie.Home.Core.Presenters.MakeOrderPresenter;
import com.dravedor.laverie.Home.Core.Presenters.PickerPresenter;
import com.dravedor.laverie.Home.Core.Responses.DropOffResponse;
import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;
import com.dravedor.laverie.Home.Core.Responses.MakeOrderResponse;
import com.dravedor.laverie.Home.Core.Responses.PickerResponse;
import com.dravedor.laverie.Home.Views.PickUpLocation;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Adapters.DealsImageSliderAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters.CardsListAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters.DateDropoffAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters.DatePickupAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters.TimeDropoffAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters.TimePickupAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.CardsListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetCardIDFromCardAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetSelectedDropoffTimeListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetSelectedTimeListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetTimesListFromDropoffDatesListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetTimesListFromPickupDatesListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetZoneListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.PromocodeListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models.CardsArraylistModel;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Presenters.CardsPresenter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Presenters.GetZonePresenter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.CardsListResponse;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.GetZoneResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.EditOrder;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Adapters.DealsAdapter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.SavedCreditCardsFragment;
import com.dravedor.laverie.Webservices.Home.Models.LastLocationModel;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements one listener per presenter (locations, pickup slots, dropoff slots, make order,
 * cards, zone) and one per adapter callback (promo code, card id, pickup and dropoff times). Every
 * request in this class passes the fragment itself as the listener, so all results come back to
 * the isSuccessful, isCardsListed, isGetZoneLoaded and time-list methods below.
 */
public class NewOrderFragment extends BaseFragment implements ListLocationsListener, PickerListener, DropoffListener,
        MakeOrderListener, CardsListener, GetZoneListener, PromocodeListener, GetCardIDFromCardAdapter,
        GetTimesListFromPickupDatesListener, GetSelectedTimeListener, GetTimesListFromDropoffDatesListener, GetSelectedDropoffTimeListener
{
    Context context;
    View view;
    RecyclerView pickupDatesRV, pickupTimesRV, dropoffDatesRV, dropoffTimesRV, PaymentMethodRV;
    WheelPicker locationPicker;
    @BindView(R.id.PickupLocationRLID)
    RelativeLayout PickupLocationRLID;
    TextView promoCodeTV;
    /**
     * A null PickUpDate, PickUpTime, DropoffDate or DropoffTime means no slot is chosen; the
     * confirm and dropoff handlers test for null. The getZone* values hold the default slot from
     * the zone response and stand in whenever the user-chosen values are null.
     */
    String giveGet, giveGetLongMsg, last, selectedLocation, userLocationID, CardID, zoneID, PickUpDate,
            PickUpTime, DropoffDate, DropoffTime, getZonePickupDate, getZonePickupTime, getZoneDropoffDate,
            getZoneDropoffTime,Timeformat,timeInterval,newStoptime,expressDropoffTime ;

    /**
     * Stays false until the payment sheet's done button is pressed; until then confirm always
     * sends cash on delivery (payment_method_id "1") whatever card is highlighted.
     */
    boolean paymentManualSelection = false;
    /**
     * Gives the location wheel an empty list until the locations response replaces it.
     */
    List<String> emptyList = new ArrayList<>();
    /**
     * Shared "HH:mm" parser and formatter for every slot label; each parse block swaps in a fresh
     * instance with the same pattern before formatting.
     */
    SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
    /**
     * One entry per comment line; confirm sends entry i under the key "comments[i]".
     */
    ArrayList<String> commentsList = new ArrayList<>();
    /**
     * Last successful locations response; the wheel's positions index into its result list, so the
     * two must stay in step.
     */
    ListLocationsResponse locationsList;
    DropOffResponse dropOffPickerResponse;
    /**
     * Last successful pickup-slot response, kept after the date list is built from it.
     */
    PickerResponse pickupResponse;
    /**
     * Static flag raised when the add-card screen is opened from here, readable by other screens
     * after this fragment is gone.
     */
    public static boolean isFromNewOrder;
    RelativeLayout expressServiceRL;

    @BindView(R.id.selectLocationRlBtn)
    RelativeLayout selectLocationRlBtn;
    @BindView(R.id.addLocationBackBtn)
    ImageView addLocationBackBtn;
    @BindView(R.id.addNewLocationButton)
    RelativeLayout addNewLocationButton;
    @BindView(R.id.pickupDoneBtn)
    Button pickupDoneBtn;
    @BindView(R.id.expressIV)
    ImageView expressIV;
    @BindView(R.id.errorPopupContentLLO)
    LinearLayout errorPopupContentLLO;
    @BindView(R.id.errorPopupRL)
    RelativeLayout errorPopupRL;
    @BindView(R.id.confirmOrderRL)
    RelativeLayout confirmOrderRL;
    @BindView(R.id.pickupLocationsLoadingProgress)
    RelativeLayout pickupLocationsLoadingProgress;
    @BindView(R.id.newOrderLoadingProgress)
    RelativeLayout newOrderLoadingProgress;
    @BindView(R.id.pickupLoadingProgress)
    RelativeLayout pickupLoadingProgress;
    @BindView(R.id.dropoffLoadingProgress)
    RelativeLayout dropoffLoadingProgress;
    @BindView(R.id.pickupRL)
    RelativeLayout pickupRL;
    @BindView(R.id.dropoffRL)
    RelativeLayout dropoffRL;

    @BindView(R.id.WriteCommentContentRLID)
    LinearLayout WriteCommentContentRLID;
    @BindView(R.id.closeErrorPopupIV)
    ImageView closeErrorPopupIV;
    @BindView(R.id.FeedBackETID)
    EditText FeedBackETID;
    FragmentManager fm;

    /**
     * accountObject is the raw JSON of the "accountObject" preference. btnType holds the order
     * type sent to the server: "1" for the regular option and "2" for express.
     */
    String accountObject, btnType;
    /**
     * Position of the chosen payment row in the list built by isCardsListed, where 0 is cash and 1
     * is InstaPay; it starts at 0, so cash is preselected until getCardID reports another row.
     */
    int pos;

    //Animations
    Animation myFadeInAnimation, mySlideUpAnimation, mySlideDownAnimation, myFadeOutAnimation;

    @BindView(R.id.AddPromoCodeRLID)
    RelativeLayout AddPromoCodeRL;
    ImageView PercentIV;
    @BindView(R.id.AddCommentRLID)
    RelativeLayout AddCommentRLID;
    @BindView(R.id.CommentIVID)
    ImageView CommentIVID;
    @BindView(R.id.PaymentMethodRLID)
    RelativeLayout PaymentMethodRLID;
    @BindView(R.id.WriteCommentRLID)
    RelativeLayout WriteCommentRLID;
    @BindView(R.id.PaymentMethodContentRLID)
    LinearLayout PaymentMethodContentRLID;
    @BindView(R.id.paymentMethodBtnRL)
    RelativeLayout paymentMethodBtnRL;

    @BindView(R.id.submitCommentBtn)
    Button submitCommentBtn;
    @BindView(R.id.confirmOrderTV)
    TextView confirmOrderTV;

    @BindView(R.id.selectedPickupDateTV)
    TextView selectedPickupDateTV;
    @BindView(R.id.selectedPickupTimeTV)
    TextView selectedPickupTimeTV;
    @BindView(R.id.pickupTV_LLO)
    LinearLayout pickupTV_LLO;
    @BindView(R.id.pickupTV_RL)
    RelativeLayout pickupTV_RL;
    @BindView(R.id.selectedDropoffDateTV)
    TextView selectedDropoffDateTV;
    @BindView(R.id.selectedDropoffTimeTV)
    TextView selectedDropoffTimeTV;
    @BindView(R.id.dropoffTV_RL)
    RelativeLayout dropoffTV_RL;
    @BindView(R.id.dropoffTV_LLO)
    LinearLayout dropoffTV_LLO;
    @BindView(R.id.normalRL)
    RelativeLayout normalRL;
    @BindView(R.id.expressRL)
    RelativeLayout expressRL;
    @BindView(R.id.confirmOrderProgress)
    ProgressBar confirmOrderProgress;
    @BindView(R.id.orderPlacedRL)
    RelativeLayout orderPlacedRL;
    @BindView(R.id.orderPlacedContentLLO)
    LinearLayout orderPlacedContentLLO;
    @BindView(R.id.trackOrderBtn)
    Button trackOrderBtn;
    @BindView(R.id.cloaseTrackOrderIV)
    ImageView cloaseTrackOrderIV;
    @BindView(R.id.dropoffDoneBtn)
    Button dropoffDoneBtn;
    @BindView(R.id.selectLocationDoneBtn)
    Button selectLocationDoneBtn;
    @BindView(R.id.addNewCardLLO)
    LinearLayout addNewCardLLO;
    @BindView(R.id.paymentDoneBtn)
    Button paymentDoneBtn;
    @BindView(R.id.cashTypeTV)
    TextView cashTypeTV;
    @BindView(R.id.paymentMethodCloseIV)
    ImageView paymentMethodCloseIV;
    @BindView(R.id.CashOnDeliveryIVID)
    ImageView CashOnDeliveryIVID;
    @BindView(R.id.closeCommentPopupIV)
    ImageView closeCommentPopupIV;
    @BindView(R.id.addComentTV)
    TextView addComentTV;
    @BindView(R.id.CloseImageID)
    ImageView CloseImageID;
    @BindView(R.id.errorPopupTV)
    TextView errorPopupTV;
    @BindView(R.id.noPickupSlotsLLO)
    LinearLayout noPickupSlotsLLO;
    @BindView(R.id.pickupLLO)
    LinearLayout pickupLLO;
    @BindView(R.id.dropoffLLO)
    LinearLayout dropoffLLO;
    @BindView(R.id.nodropoffSlotsLLO)
    LinearLayout nodropoffSlotsLLO;
    @BindView(R.id.dropoffBackBtn)
    ImageView dropoffBackBtn;
    @BindView(R.id.pickupBackBtn)
    ImageView pickupBackBtn;
    @BindView(R.id.locationTV)
    TextView locationTV;
    @BindView(R.id.regularTV)
    TextView regularTV;
    @BindView(R.id.regularDescTV)
    TextView regularDescTV;
    @BindView(R.id.regularIV)
    ImageView regularIV;
    @BindView(R.id.expressTV)
    TextView expressTV;
    @BindView(R.id.expressDescTV)
    TextView expressDescTV;
    SwitchCompat SwitchBtn;
    @BindView(R.id.tipIV)
    ImageView tipIV;
    @BindView(R.id.removePromoRL)
    ImageView removePromoRL;

    public NewOrderFragment()
    {
    }

    /**
     * Parsed from accountObject in onCreateView; its user id goes into every analytics event.
     */
    UserLoginObject account;
    SharedPreferences preferences;

    AppEventsLogger logger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.new_order_layout, container, false);
        // The context is stored once here; receivers, resources, preferences and Glide all use it
        // later.
        context = getContext();
        setContext(context, this);

        // Default fragment manager for later transactions; the promo-code branch of OnClickView
        // replaces it with getFragmentManager().
        fm = getParentFragmentManager();

        // The order matters: getIDs needs the inflated view, and getBundle writes to views from
        // both getIDs and ButterKnife, so both must run first.
        getIDs();
        GetAnimation();
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this, view);
        getBundle();

        // The Facebook and Firebase loggers must exist before any log method runs; they are first
        // used when the user confirms an order.
        logger = AppEventsLogger.newLogger(getActivity());
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference gives null here, and Gson turns a null string into a null account.
        accountObject = preferences.getString("accountObject", null);
        account = gson.fromJson(accountObject, UserLoginObject.class);
        // Both receivers, this one and "refreshCardsList" below, are unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(context).registerReceiver(expressReceiver,
                new IntentFilter("disableExpress"));

        // A promo code chosen through PromoCodesFragment's activate button is shown on arrival;
        // the flag is cleared so it applies to one opening only.
        if (PromoCodesFragment.isFromActivateBtn)
        {
            promoCodeTV.setText(PromoCodesFragment.Promocode);
            promoCodeTV.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
            Glide.with(context).load(R.drawable.ic_active_promo).into(PercentIV);
            removePromoRL.setVisibility(View.VISIBLE);
            PromoCodesFragment.isFromActivateBtn = false;
        }

        // Set when the user comes back from adding a location; the list response then picks the
        // last entry of the list and loads its slots.
        if (PickUpLocation.lastSavedLocation)
        {
            listLocationsPresenter.ListLocations(this);
            pickupLocationsLoadingProgress.setVisibility(View.VISIBLE);
        }

        // Mirrors the cash-on-delivery icon horizontally for Arabic, a right-to-left language.
        if (Language.getLanguage(context).matches("ar"))
        {
            CashOnDeliveryIVID.setScaleX(-1);
        }

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("refreshCardsList"));

        // Turns the comment box into a bulleted list, one bullet per line, and marks the text as
        // edited so the submit button rebuilds commentsList.
        FeedBackETID.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Only insertions count (more characters added than replaced), so deleting text
                // adds no bullets and does not set isEdited.
                if (count > before)
                {
                    isEdited = true;
                    // The first typed character gets a bullet, so "a" becomes "◎ a". The setText
                    // call fires this listener again with three new characters replacing one,
                    // which passes neither test, so it does not loop.
                    if (s.toString().length() == 1)
                    {
                        s = "\u25CE " + s;
                        FeedBackETID.setText(s);
                        FeedBackETID.setSelection(FeedBackETID.getText().length());
                    }
                    //If the user hits enter then add a bullet at the beginning of the new line
                    if (s.toString().endsWith("\n"))
                    {
                        s = s.toString().replace("\n", "\n" + "\u25CE ");
                        // Replacing every newline re-bullets lines that already had one, and this
                        // collapse undoes the doubling. Example: "◎ a\n◎ b\n" first becomes "◎
                        // a\n◎ ◎ b\n◎ " and then "◎ a\n◎ b\n◎ ".
                        CharSequence finalDesc = s.toString().replace("\u25CE \u25CE", "\u25CE");
                        FeedBackETID.setText(finalDesc);
                        //Keeps the cursor always at the end
                        FeedBackETID.setSelection(FeedBackETID.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        // The wheel starts empty; isSuccessful(ListLocationsResponse) fills it with the locations
        // result.
        locationPicker.setData(emptyList);
        locationPicker.setOnItemSelectedListener(new LocationPickerListener());

        // Marks the next check change as coming from the user. Returning false lets the switch
        // handle the touch as normal.
        SwitchBtn.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                isTouched = true;
                return false;
            }
        });

        // setChecked is called from code in many places, and isTouched keeps those calls from
        // sending a dropoff request; only a check change that follows a touch gets past the guard.
        SwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isTouched)
            {
                isTouched = false;
                if (isChecked)
                {
                    // Express: a new dropoff request goes out for the chosen pickup slot, or for
                    // the zone default when the user has not chosen one. loadDropoff is not set
                    // here, so the response refreshes the date list but picks a slot only if the
                    // flag was already true.
                    btnType = "2";
                    dropoffArgs.put("zone_id", zoneID);
                    if (PickUpDate != null && PickUpTime != null)
                    {
                        dropoffArgs.put("pickup_date", PickUpDate);
                        dropoffArgs.put("pickup_time", PickUpTime);
                    } else
                        {
                        dropoffArgs.put("pickup_date", getZonePickupDate);
                        dropoffArgs.put("pickup_time", getZonePickupTime);
                    }
                    dropoffArgs.put("type", btnType);
                    dropoffPresenter.Drop(this, dropoffArgs, Language.getLanguage(context));
                    dropoffLoadingProgress.setVisibility(View.VISIBLE);
                    expressRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                    normalRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
                    Glide.with(context).load(R.drawable.ic_express_white).into(expressIV);
                    expressTV.setTextColor(getResources().getColor(R.color.white));
                    expressDescTV.setTextColor(getResources().getColor(R.color.white));
                    Glide.with(context).load(R.drawable.ic_regular_green).into(regularIV);
                    regularTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    regularDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    expressServiceRL.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                    // Clears the dropoff times listed for the old type before the new dates
                    // arrive.
                    if (dropoffTimeList != null) dropoffTimeList.clear();
                    // Makes the dropoff response rebuild its date adapter for the new type.
                    isDropoffDoneBtnClicked = true;
                } else
                    {
                    // Regular: the same request as the express branch but with type "1", and the
                    // regular colours.
                    btnType = "1";
                    dropoffArgs.put("zone_id", zoneID);
                    if (PickUpDate != null && PickUpTime != null)
                    {
                        dropoffArgs.put("pickup_date", PickUpDate);
                        dropoffArgs.put("pickup_time", PickUpTime);
                    } else
                        {
                        dropoffArgs.put("pickup_date", getZonePickupDate);
                        dropoffArgs.put("pickup_time", getZonePickupTime);
                    }
                    dropoffArgs.put("type", btnType);
                    dropoffPresenter.Drop(this, dropoffArgs, Language.getLanguage(context));
                    dropoffLoadingProgress.setVisibility(View.VISIBLE);
                    normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                    expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
                    expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
                    Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                    regularTV.setTextColor(getResources().getColor(R.color.white));
                    regularDescTV.setTextColor(getResources().getColor(R.color.white));
                    Glide.with(context).load(R.drawable.express_icon).into(expressIV);
                    expressTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    expressDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                    isDropoffDoneBtnClicked = true;
                }
            }
        });
        return view;
    }

    /**
     * Looks up the views that ButterKnife does not bind; must run after inflation and before
     * getBundle, which uses promoCodeTV, SwitchBtn and expressServiceRL.
     */
    public void getIDs()
    {
        locationPicker = view.findViewById(R.id.locationPicker);
        pickupDatesRV = view.findViewById(R.id.pickupDatesRV);
        pickupTimesRV = view.findViewById(R.id.pickupTimesRV);
        dropoffDatesRV = view.findViewById(R.id.dropoffDatesRV);
        dropoffTimesRV = view.findViewById(R.id.dropoffTimesRV);
        PercentIV = view.findViewById(R.id.PercentIVID);
        promoCodeTV = view.findViewById(R.id.promoCodeTV);
        PaymentMethodRV = view.findViewById(R.id.PaymentMethodRVID);
        SwitchBtn = view.findViewById(R.id.SwitchBtn);
        expressServiceRL = view.findViewById(R.id.expressServiceRL);
    }

    /**
     * Location handed in through the arguments; when it is non-null, confirm can send the
     * zone-default slots without the user opening the pickers.
     */
    LastLocationModel lastLocationObject;
    Bundle bundle;

    /**
     * Applies the fragment arguments. It passes the give-get messages on, takes the first promo
     * code found (deals list, then deal slider, then deep link), applies the order type, and
     * preselects a handed-in location by loading its zone defaults.
     */
    public void getBundle()
    {
        bundle = getArguments();
        // The give-get messages are kept only to be forwarded to MapFragment when a new location
        // is added.
        if (bundle.getString("giveGetShortMsg") != null)
        {
            giveGet = bundle.getString("giveGetShortMsg");
            giveGetLongMsg = bundle.getString("giveGetLongMsg");
        }
        // The deals and slider sources are static flags set elsewhere, and each is cleared once
        // used. The deep-link code has no flag and is read from the arguments on every opening.
        if (DealsAdapter.isFromPromotions)
        {
            promoCodeTV.setText(bundle.getString("dealPromoCode"));
            PromoCodesFragment.Promocode = bundle.getString("dealPromoCode");
            promoCodeTV.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
            Glide.with(context).load(R.drawable.ic_active_promo).into(PercentIV);
            removePromoRL.setVisibility(View.VISIBLE);
            DealsAdapter.isFromPromotions = false;
        } else if (DealsImageSliderAdapter.isFromDealSlider)
        {
            promoCodeTV.setText(bundle.getString("sliderPromoCode"));
            PromoCodesFragment.Promocode = bundle.getString("sliderPromoCode");
            promoCodeTV.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
            Glide.with(context).load(R.drawable.ic_active_promo).into(PercentIV);
            removePromoRL.setVisibility(View.VISIBLE);
            DealsImageSliderAdapter.isFromDealSlider = false;
        } else if (bundle.getString("deepLinkingPromoCode") != null)
        {
            // Storing the code in PromoCodesFragment.Promocode is what puts it into the order
            // request at confirm time.
            promoCodeTV.setText(bundle.getString("deepLinkingPromoCode"));
            PromoCodesFragment.Promocode = bundle.getString("deepLinkingPromoCode");
            promoCodeTV.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
            Glide.with(context).load(R.drawable.ic_active_promo).into(PercentIV);
            removePromoRL.setVisibility(View.VISIBLE);
        }
        if (bundle != null)
        {
            // "1" selects regular and any other value selects express. Both branches save the
            // choice under "buttonState" so a later locations response can restore it.
            if (bundle.getString("type") != null)
            {
                btnType = bundle.getString("type");
                if (btnType.matches("1"))
                {
                    normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                    Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                    regularTV.setTextColor(getResources().getColor(R.color.white));
                    regularDescTV.setTextColor(getResources().getColor(R.color.white));
                    SaveButtonState("normal");
                    // The switch is set from code, and isTouched is false here, so no dropoff
                    // request is sent.
                    SwitchBtn.setChecked(false);
                    expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
                } else
                    {
                    expressRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                    Glide.with(context).load(R.drawable.ic_express_white).into(expressIV);
                    expressTV.setTextColor(getResources().getColor(R.color.white));
                    expressDescTV.setTextColor(getResources().getColor(R.color.white));
                    SaveButtonState("express");
                    tipIV.setVisibility(View.GONE);
                    SwitchBtn.setChecked(true);
                    expressServiceRL.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                }
            }
            // With a location handed in, the screen skips the picker and asks the zone endpoint
            // for default pickup and dropoff slots; newOrderLoadingProgress stays visible until
            // isGetZoneLoaded hides it.
            lastLocationObject = (LastLocationModel) bundle.getSerializable("lastLocationObject");
            if (lastLocationObject != null)
            {
                // Passed later to the date adapters as their initial-selection setting.
                pickersInitialSelection = true;
                newOrderLoadingProgress.setVisibility(View.VISIBLE);
                // The label and selectedLocation get the same status-plus-map-name text; a
                // non-null selectedLocation is what later handlers treat as a chosen location.
                locationTV.setText(lastLocationObject.getStatus().toUpperCase() + ", " + lastLocationObject.getMap_name().toUpperCase());
                selectedLocation = lastLocationObject.getStatus().toUpperCase() + ", " + lastLocationObject.getMap_name().toUpperCase();
                zoneID = lastLocationObject.getZone_id();
                userLocationID = lastLocationObject.getId();
                // With no type in the arguments, the zone request and the order both fall back to
                // type "1", and the regular option is drawn as selected.
                if (btnType != null)
                    getZoneArgs.put("type", btnType);
                else
                    {
                    getZoneArgs.put("type", "1");
                    makeOrderArgs.put("type", "1");
                    normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                    Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                    regularTV.setTextColor(getResources().getColor(R.color.white));
                    regularDescTV.setTextColor(getResources().getColor(R.color.white));
                    SaveButtonState("normal");
                    SwitchBtn.setChecked(false);
                    expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
                }
                // The zone request goes out before the express check below and uses the type
                // already put in getZoneArgs.
                getZoneArgs.put("zone_id", zoneID);
                getZonePresenter.getZone(this, getZoneArgs, Language.getLanguage(context));

                // A zone whose enable_express is "0" forces a regular order: the express card and
                // switch are disabled, the tip icon explains why, and btnType and the order type
                // become "1".
                if (lastLocationObject.getZone().getEnable_express().contentEquals("0"))
                {
                    expressRL.setEnabled(false);
                    SwitchBtn.setEnabled(false);
                    tipIV.setVisibility(View.VISIBLE);
                    expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
                    normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                    isSelected = true;
                    btnType = "1";
                    makeOrderArgs.put("type", "1");
                    expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
                    Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                    regularTV.setTextColor(getResources().getColor(R.color.white));
                    regularDescTV.setTextColor(getResources().getColor(R.color.white));
                    Glide.with(context).load(R.drawable.express_icon).into(expressIV);
                    expressTV.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    expressDescTV.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else
                    {
                    // When express is allowed, isSelected is still set, so confirm will send the
                    // current btnType.
                    expressRL.setEnabled(true);
                    SwitchBtn.setEnabled(true);
                    tipIV.setVisibility(View.GONE);
                    isSelected = true;
                    expressServiceRL.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                }
            }
            else tipIV.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the four shared animations once; every popup's show and hide reuses them, so this must
     * run before any click handler.
     */
    public void GetAnimation()
    {
        myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.header_fade_in);
        mySlideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_up);
        mySlideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_down);
        myFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.buttons_animation_fadeout);
    }

    /**
     * One handler for every clickable view in the layout; it branches on the view id, and each
     * branch changes the shared selection fields and flags that later responses and the confirm
     * branch read.
     */
    @OnClick({R.id.AddPromoCodeRLID, R.id.selectLocationRlBtn, R.id.paymentMethodCloseIV,
            R.id.addNewCardLLO, R.id.paymentMethodBtnRL, R.id.confirmOrderRL,
            R.id.closeCommentPopupIV, R.id.closeErrorPopupIV, R.id.pickupDoneBtn,
            R.id.pickupBackBtn, R.id.dropoffBackBtn, R.id.dropoffDoneBtn, R.id.addNewLocationButton,
            R.id.selectLocationDoneBtn, R.id.paymentDoneBtn, R.id.pickupTV_RL,
            R.id.addLocationBackBtn, R.id.dropoffTV_RL, R.id.submitCommentBtn,
            R.id.AddCommentRLID, R.id.expressRL, R.id.normalRL, R.id.trackOrderBtn,
            R.id.cloaseTrackOrderIV, R.id.CloseImageID,R.id.tipIV,R.id.removePromoRL,
            R.id.orderPlacedRL, R.id.orderPlacedContentLLO})
    public void OnClickView(View view)
    {
        // Opens the promo list over this screen and goes on the back stack; registering this
        // fragment as its listener is how a chosen code reaches promoFromPromoAdapter.
        if (view.getId() == R.id.AddPromoCodeRLID)
        {
            PromoCodesFragment fragment = new PromoCodesFragment();
            // Replaces fm, so later transactions and adapters built after this point use this
            // manager.
            fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down,
                    R.anim.slide_out_down, R.anim.slide_out_up);
            fragmentTransaction.add(R.id.NewOrderLayoutID, fragment, "PromoCodesFragment");
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();

            fragment.GetPromoCodeListener(this);
        }
        else if (view.getId() == R.id.selectLocationRlBtn)
        {
            // Opens the location sheet and requests the saved locations; its done button stays
            // disabled until a successful response enables it, so locationsList is set before that
            // button can be pressed.
            PickupLocationRLID.setVisibility(View.VISIBLE);
            listLocationsPresenter.ListLocations(this);
            pickupLocationsLoadingProgress.setVisibility(View.VISIBLE);
            selectedPickupDateTV.setEnabled(true);
            selectLocationDoneBtn.setEnabled(false);
        }
        else if (view.getId() == R.id.addLocationBackBtn)
        {
            // Leaving the location sheet drops the location and every chosen slot and disables
            // both slot rows, so pickup and dropoff have to be chosen again.
            PickupLocationRLID.setVisibility(View.GONE);
            locationTV.setText(R.string.SelectPickUpLocation);
            selectedLocation = null;
            selectedPickupDateTV.setText(R.string.SelectPickuptime);
            selectedDropoffDateTV.setText(R.string.SelectDropofftime);
            pickupTV_RL.setEnabled(false);
            dropoffTV_RL.setEnabled(false);
            pickupTV_LLO.setVisibility(View.GONE);
            dropoffTV_LLO.setVisibility(View.GONE);
            PickUpDate = null;
            PickUpTime = null;
            DropoffDate = null;
            DropoffTime = null;
        }
        else if (view.getId() == R.id.addNewLocationButton)
        {
            // Opens the map for a new location and forwards the give-get messages; the location
            // sheet is closed and the label reset.
            MapFragment mapFragment = new MapFragment();
            Bundle bundle = new Bundle();
            bundle.putString("giveGetShortMsg", giveGet);
            bundle.putString("giveGetLongMsg", giveGetLongMsg);
            bundle.putBoolean("fromDonation", false);
            bundle.putBoolean("isFromSavedLocations", false);
            fm.beginTransaction().add(R.id.NewOrderLayoutID, mapFragment).addToBackStack("mapFragment").commit();
            mapFragment.setArguments(bundle);
            if (PickupLocationRLID.getVisibility() == View.VISIBLE)
            {
                PickupLocationRLID.setVisibility(View.GONE);
                locationTV.setText(R.string.SelectPickUpLocation);
            }
        }
        else if (view.getId() == R.id.selectLocationDoneBtn)
        {
            // Confirms the location. If the wheel never reported a selection, selectedLocation is
            // still null and the first entry (index 0) is used with its zone and express setting.
            PickupLocationRLID.setVisibility(View.GONE);
            pickersInitialSelection = true;
            if (selectedLocation == null)
            {
                // With no saved locations, nothing is selected and zoneID keeps its old value.
                if (locationsList.getResult().size() > 0)
                {
                    isPickupDoneBtnClicked = true;
                    isDropoffDoneBtnClicked = true;
                    locationTV.setText(locationsList.getResult().get(0).toString());
                    selectedLocation = locationsList.getResult().get(0).toString();
                    zoneID = locationsList.getResult().get(0).getZone().getId();
                    userLocationID = locationsList.getResult().get(0).getId();
                    if (dropoffTimeList != null) dropoffTimeList.clear();

                    // Same express rule as elsewhere: enable_express "0" forces the regular type
                    // and disables the express controls.
                    if (locationsList.getResult().get(0).getZone().getEnable_express().contentEquals("0"))
                    {
                        expressRL.setEnabled(false);
                        SwitchBtn.setEnabled(false);
                        SwitchBtn.setChecked(false);
                        tipIV.setVisibility(View.VISIBLE);
                        expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
                        expressDescTV.setTextColor(getResources().getColor(R.color.primaryColor));
                        expressTV.setTextColor(getResources().getColor(R.color.primaryColor));
                        Glide.with(context).load(R.drawable.express_icon).into(expressIV);
                        normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                        Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                        regularTV.setTextColor(getResources().getColor(R.color.white));
                        regularDescTV.setTextColor(getResources().getColor(R.color.white));
                        btnType = "1";
                        isSelected = true;
                        expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
                    } else
                        {
                        expressRL.setEnabled(true);
                        SwitchBtn.setEnabled(true);
                        isSelected = true;
                        tipIV.setVisibility(View.GONE);
                        expressServiceRL.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                    }
                }
            } else
                {
                // A location picked on the wheel already set zoneID and userLocationID; only the
                // label and the rebuild flags are set here.
                locationTV.setText(selectedLocation);
                isPickupDoneBtnClicked = true;
                isDropoffDoneBtnClicked = true;
            }
            // Slots are fetched only when no dates remain. Picking a wheel entry clears both
            // dates, so changing the location triggers a fresh fetch, and loadPickUp makes the
            // response auto-select the first pickup slot.
            if (PickUpDate == null && DropoffDate == null)
            {
                pickerPresenter.Picker(this, zoneID, Language.getLanguage(context));
                loadPickUp = true;
            }
        }
        else if (view.getId() == R.id.pickupTV_RL)
        {
            // Reopening the pickup sheet drops the dropoff date, since dropoff slots depend on the
            // pickup slot.
            DropoffDate = null;
            // Without a location the row is disabled instead of opened.
            if (selectedLocation == null)
            {
                selectedPickupDateTV.setEnabled(false);
            } else
                {
                // The visibility test stops a second tap from sending a second request while the
                // sheet is open; the done button waits for the response.
                if (pickupRL.getVisibility() != View.VISIBLE)
                {
                    pickupRL.setVisibility(View.VISIBLE);
                    pickerPresenter.Picker(this, zoneID, Language.getLanguage(context));
                    pickupLoadingProgress.setVisibility(View.VISIBLE);
                    pickupDoneBtn.setEnabled(false);
                    DropoffDate = null;
                }
            }

        }
        else if (view.getId() == R.id.pickupDoneBtn)
        {
            // Does nothing until a pickup date exists. With one, it requests dropoff slots for
            // that pickup, and loadDropoff makes the response fill in the first dropoff slot.
            DropoffDate = null;
            if (PickUpDate != null)
            {
                loadDropoff = true;
                dropoffArgs.put("zone_id", zoneID);
                dropoffArgs.put("pickup_date", PickUpDate);
                dropoffArgs.put("pickup_time", PickUpTime);
                dropoffArgs.put("type", btnType);
                dropoffPresenter.Drop(this, dropoffArgs, Language.getLanguage(context));
                // Stops later pickup responses from rebuilding the pickup date list, and lets the
                // coming dropoff response build its date list.
                isPickupDoneBtnClicked = false;
                isDropoffDoneBtnClicked = true;
                pickupRL.setVisibility(View.GONE);
                pickersInitialSelection = true;
            }
        }
        else if (view.getId() == R.id.dropoffTV_RL)
        {
            // The dropoff sheet needs a pickup slot. This request sends only the part of
            // PickUpDate after its first space; a value with no space is sent whole, because
            // indexOf returns -1.
            if (PickUpDate != null && dropoffRL.getVisibility() != View.VISIBLE)
            {
                dropoffDoneBtn.setEnabled(false);
                dropoffRL.setVisibility(View.VISIBLE);
                dropoffArgs.put("zone_id", zoneID);
                dropoffArgs.put("pickup_date", PickUpDate.substring(PickUpDate.indexOf(" ") + 1));
                dropoffArgs.put("pickup_time", PickUpTime);
                dropoffArgs.put("type", btnType);
                dropoffPresenter.Drop(this, dropoffArgs, Language.getLanguage(context));
                dropoffLoadingProgress.setVisibility(View.VISIBLE);
            } else if (lastLocationObject != null)
            {
                // For a handed-in location the zone-default pickup slot is used as the base for
                // dropoff slots.
                dropoffRL.setVisibility(View.VISIBLE);
                dropoffArgs.put("zone_id", zoneID);
                dropoffArgs.put("pickup_date", getZonePickupDate);
                dropoffArgs.put("pickup_time", getZonePickupTime);
                dropoffArgs.put("type", btnType);
                dropoffPresenter.Drop(this, dropoffArgs, Language.getLanguage(context));
                dropoffLoadingProgress.setVisibility(View.VISIBLE);
            }
            else
                {
                // With neither a pickup date nor a handed-in location, the row is disabled.
                dropoffTV_RL.setEnabled(false);
            }

        }
        else if (view.getId() == R.id.dropoffBackBtn)
        {
            // Backing out of the dropoff sheet discards the dropoff choice and its times; the next
            // dropoff response will rebuild its date list.
            if (dropoffRL.getVisibility() == View.VISIBLE)
            {
                dropoffRL.setVisibility(View.GONE);
                selectedDropoffDateTV.setText(R.string.SelectDropofftime);
                dropoffTV_LLO.setVisibility(View.GONE);
                DropoffDate = null;
                DropoffTime = null;
                // The next date adapter is built with initial selection false.
                pickersInitialSelection = false;
                isDropoffDoneBtnClicked = true;
                if (dropoffTimeList != null) dropoffTimeList.clear();
            }
        }
        else if (view.getId() == R.id.pickupBackBtn)
        {
            // Backing out of the pickup sheet discards both slots, since dropoff depends on
            // pickup, and disables the dropoff row.
            if (pickupRL.getVisibility() == View.VISIBLE)
            {
                pickupRL.setVisibility(View.GONE);
                selectedPickupDateTV.setText(R.string.SelectPickuptime);
                selectedDropoffDateTV.setText(R.string.SelectDropofftime);
                dropoffTV_RL.setEnabled(false);
                pickupTV_LLO.setVisibility(View.GONE);
                dropoffTV_LLO.setVisibility(View.GONE);
                PickUpDate = null;
                PickUpTime = null;
                DropoffDate = null;
                DropoffTime = null;
                // The next pickup response will rebuild its date list.
                isPickupDoneBtnClicked = true;
                pickersInitialSelection = false;
                if (PickupTimeList != null) PickupTimeList.clear();
            }
        }
        else if (view.getId() == R.id.dropoffDoneBtn)
        {
            // Keeps the chosen dropoff slot and stops later dropoff responses from rebuilding the
            // date list.
            dropoffRL.setVisibility(View.GONE);
            dropoffTV_LLO.setVisibility(View.VISIBLE);
            isDropoffDoneBtnClicked = false;

        } else if (view.getId() == R.id.AddCommentRLID)
        {
            // Each popup runs a fade on its dim background and a slide on its content, then sets
            // both visible; the matching close reverses this.
            WriteCommentRLID.setAnimation(myFadeInAnimation);
            WriteCommentRLID.startAnimation(myFadeInAnimation);
            WriteCommentContentRLID.setAnimation(mySlideUpAnimation);
            WriteCommentContentRLID.startAnimation(mySlideUpAnimation);
            WriteCommentRLID.setVisibility(View.VISIBLE);
            WriteCommentContentRLID.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.closeCommentPopupIV)
        {
            WriteCommentRLID.setAnimation(myFadeOutAnimation);
            WriteCommentRLID.startAnimation(myFadeOutAnimation);
            WriteCommentContentRLID.setAnimation(mySlideDownAnimation);
            WriteCommentContentRLID.startAnimation(mySlideDownAnimation);
            WriteCommentRLID.setVisibility(View.GONE);
            WriteCommentContentRLID.setVisibility(View.GONE);

        } else if (view.getId() == R.id.submitCommentBtn)
        {
            WriteCommentRLID.setAnimation(myFadeOutAnimation);
            WriteCommentRLID.startAnimation(myFadeOutAnimation);
            WriteCommentContentRLID.setAnimation(mySlideDownAnimation);
            WriteCommentContentRLID.startAnimation(mySlideDownAnimation);
            WriteCommentRLID.setVisibility(View.GONE);
            WriteCommentContentRLID.setVisibility(View.GONE);

            // Submitting closes the popup and turns the text into one comment per line, bullets
            // included. Example: "◎ a\n◎ b" becomes the entries "◎ a" and "◎ b".
            String[] commentLines = FeedBackETID.getText().toString().split("\n");
            // The list is rebuilt only after an insertion since the last submit; otherwise the
            // earlier list is kept.
            if (isEdited)
            {
                commentsList = new ArrayList<>();
                for (int i = 0; i < commentLines.length; i++)
                {
                    commentsList.add(i, commentLines[i]);
                }
                isEdited = false;
            }
            // The comment row shows the edit state when there is at least one stored line.
            if ((commentsList.size() > 0))
            {
                addComentTV.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
                addComentTV.setText(R.string.editComment);
                Glide.with(context).load(R.drawable.ic_active_comment).into(CommentIVID);
            } else
                {
                addComentTV.setTextColor(ContextCompat.getColor(context, R.color.GrayTextColor));
                addComentTV.setText(R.string.AddComment);
                Glide.with(context).load(R.drawable.comment).into(CommentIVID);
            }

        }
        else if (view.getId() == R.id.confirmOrderRL)
        {

            // Guards against double submission; the flag is reset when the order response arrives
            // or when the validation popup is shown.
            if (confirmButtonEnabled)
            {
                // makeOrderArgs is kept across attempts, so each key put below overwrites the
                // value from an earlier attempt.
                confirmButtonEnabled = false;
                // A handed-in location lets the order go out with the zone-default slots; without
                // one, all four user-chosen values must be set.
                if (lastLocationObject != null)
                {
                    makeOrderArgs.put("zone_id", zoneID);

                    makeOrderArgs.put("userlocation_id", userLocationID);
                    // The type is sent only after a choice has set isSelected; a null btnType
                    // falls back to "1".
                    if (isSelected)
                    {
                        if (btnType != null)
                            makeOrderArgs.put("type", btnType);
                        else
                            makeOrderArgs.put("type", "1");
                    }
                    // Payment ids: "1" cash, "2" saved card, "3" InstaPay. These follow the rows
                    // built by isCardsListed, where id "0" is cash and "-1" is InstaPay.
                    if (paymentManualSelection)
                    {
                        // Cash is sent when no card id was reported, when the cash row ("0") was
                        // picked, or when the adapter has no selection.
                        if (CardID == null || CardID.contentEquals("0") || CardsListAdapter.cardID == null)
                        {
                            makeOrderArgs.put("card_id", "null");
                            makeOrderArgs.put("payment_method_id", "1");
                            logPurchase_cashEvent(true);
                        } else
                            {
                            // The InstaPay row ("-1") sends no card. Any other id sends the
                            // adapter's static cardID as a saved-card payment.
                            if (CardID.contentEquals("-1") || CardID == null)
                            {
                                makeOrderArgs.put("card_id", "null");
                                makeOrderArgs.put("payment_method_id", "3");
                            } else
                                {
                                makeOrderArgs.put("card_id", CardsListAdapter.cardID);
                                makeOrderArgs.put("payment_method_id", "2");
                                logPurchase_creditEvent(true);
                            }
                        }
                    }
                    else
                        {
                        makeOrderArgs.put("card_id", "null");
                        makeOrderArgs.put("payment_method_id", "1");
                        logPurchase_cashEvent(true);
                    }

                    // Example: two comment lines are sent as "comments[0]" and "comments[1]".
                    if (commentsList.size() > 0)
                    {
                        for (int i = 0; i < commentsList.size(); i++)
                        {
                            makeOrderArgs.put("comments[" + i + "]", commentsList.get(i));
                        }
                    }

                    // User-chosen slots win over the zone defaults from isGetZoneLoaded.
                    if (PickUpDate != null && PickUpTime != null)
                    {
                        // The date keeps only the text after its first space, and the time keeps
                        // its first five characters, so a time such as 09:30:00 is sent as 09:30.
                        makeOrderArgs.put("pickup_date", PickUpDate.substring(PickUpDate.indexOf(" ") + 1));
                        makeOrderArgs.put("pickup_time", PickUpTime.substring(0, 5));
                    } else
                        {
                        makeOrderArgs.put("pickup_date", getZonePickupDate);
                        makeOrderArgs.put("pickup_time", getZonePickupTime.substring(0, 5));
                    }
                    // Same rule for dropoff: user choice first, then the zone default.
                    if (DropoffDate != null && DropoffTime != null)
                    {
                        makeOrderArgs.put("dropoff_date", DropoffDate.substring(DropoffDate.indexOf(" ") + 1));
                        makeOrderArgs.put("dropoff_time", DropoffTime.substring(0, 5));
                    } else
                        {
                        makeOrderArgs.put("dropoff_date", getZoneDropoffDate);
                        makeOrderArgs.put("dropoff_time", getZoneDropoffTime.substring(0, 5));
                    }
                    // The current promo code goes with every order; an empty string means none.
                    makeOrderArgs.put("promocode", PromoCodesFragment.Promocode);
                    confirmOrderProgress.setVisibility(View.VISIBLE);
                    confirmOrderTV.setVisibility(View.GONE);
                    LoadData();
                    // Until the server answers this order, setUserVisibleHint resends makeOrderArgs
                    // through LoadData each time the fragment becomes visible again.
                    viewLoaded = true;
                }
                else if (PickUpDate != null && PickUpTime != null && DropoffDate != null && DropoffTime != null)
                {
                    // Same request as the handed-in-location branch, but every date and time comes
                    // from the user's picks.
                    makeOrderArgs.put("zone_id", zoneID);

                    makeOrderArgs.put("userlocation_id", userLocationID);
                    if (isSelected)
                    {
                        if (btnType != null)
                            makeOrderArgs.put("type", btnType);
                        else
                            makeOrderArgs.put("type", "1");
                    }
                    if (paymentManualSelection)
                    {
                        if (CardID == null || CardID.contentEquals("0") || CardsListAdapter.cardID == null)
                        {
                            makeOrderArgs.put("card_id", "null");
                            makeOrderArgs.put("payment_method_id", "1");
                            logPurchase_cashEvent(true);
                        } else
                            {
                            if (CardID.contentEquals("-1") || CardsListAdapter.cardID == null)
                            {
                                makeOrderArgs.put("card_id", "null");
                                makeOrderArgs.put("payment_method_id", "3");
                            } else
                                {
                                makeOrderArgs.put("card_id", CardsListAdapter.cardID);
                                makeOrderArgs.put("payment_method_id", "2");
                                logPurchase_creditEvent(true);
                            }
                        }
                    }
                    else
                        {
                        makeOrderArgs.put("card_id", "null");
                        makeOrderArgs.put("payment_method_id", "1");
                        logPurchase_cashEvent(true);
                    }

                    if (commentsList.size() > 0)
                    {
                        for (int i = 0; i < commentsList.size(); i++)
                        {
                            makeOrderArgs.put("comments[" + i + "]", commentsList.get(i));
                        }
                    }

                    // Date and time are trimmed the same way as in the branch above.
                    makeOrderArgs.put("pickup_date", PickUpDate.substring(PickUpDate.indexOf(" ") + 1));
                    if (PickUpTime == null) makeOrderArgs.put("pickup_time",
                            pickupResponse.getResult().get(0).getDay().getTime().get(0));
                    else makeOrderArgs.put("pickup_time", PickUpTime.substring(0, 5));
                    if (DropoffTime == null) makeOrderArgs.put("dropoff_time",
                            dropOffPickerResponse.getResult().get(0).getDay().getTime().get(0));
                    else makeOrderArgs.put("dropoff_time", DropoffTime.substring(0, 5));
                    makeOrderArgs.put("dropoff_date", DropoffDate.substring(DropoffDate.indexOf(" ") + 1));
                    makeOrderArgs.put("promocode", PromoCodesFragment.Promocode);
                    confirmOrderProgress.setVisibility(View.VISIBLE);
                    confirmOrderTV.setVisibility(View.GONE);
                    LoadData();
                    viewLoaded = true;
                } else
                    {
                    // No handed-in location and an incomplete slot choice: the popup asks the user
                    // to choose.
                    errorPopup();
                    errorPopupTV.setText(R.string.PleaseChoose);
                    // Re-enabled at once, because no request went out.
                    confirmButtonEnabled = true;
                }
                // account comes from the "accountObject" preference read in onCreateView. Missing
                // dates and times are logged with the get-zone fallbacks. An empty promo code is
                // logged as "not Assigned", so Promocode must be non-null here.
                String userID = account.getUser().getId();
                logPlace_orderEvent(true,userID, zoneID, PickUpDate == null?getZonePickupDate:PickUpDate, PickUpTime == null?getZonePickupTime:PickUpTime, DropoffDate == null?getZoneDropoffDate:DropoffDate, DropoffTime == null?getZoneDropoffTime:DropoffTime,PromoCodesFragment.Promocode.isEmpty() ? "not Assigned" :PromoCodesFragment.Promocode,Language.getLanguage(context));
            }

        }
        else if (view.getId() == R.id.paymentMethodBtnRL)
        {
            // Opens the payment sheet and reloads the payment list every time, so new cards
            // appear.
            PaymentMethodRLID.setAnimation(myFadeInAnimation);
            PaymentMethodRLID.startAnimation(myFadeInAnimation);
            PaymentMethodContentRLID.setAnimation(mySlideUpAnimation);
            PaymentMethodContentRLID.startAnimation(mySlideUpAnimation);
            PaymentMethodRLID.setVisibility(View.VISIBLE);
            PaymentMethodContentRLID.setVisibility(View.VISIBLE);
            // The result arrives in isCardsListed, which rebuilds the list with cash and InstaPay
            // first.
            cardsPresenter.cardsList(this);

        }
        else if (view.getId() == R.id.paymentMethodCloseIV)
        {

            PaymentMethodRLID.setAnimation(myFadeOutAnimation);
            PaymentMethodRLID.startAnimation(myFadeOutAnimation);
            PaymentMethodContentRLID.setAnimation(mySlideDownAnimation);
            PaymentMethodContentRLID.startAnimation(mySlideDownAnimation);
            PaymentMethodRLID.setVisibility(View.GONE);
            PaymentMethodContentRLID.setVisibility(View.GONE);
        }
        else if (view.getId() == R.id.expressRL)
        {
            // Choosing express drops both dates and asks the zone endpoint for express defaults;
            // isGetZoneLoaded then refills the slots and labels.
            expressRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
            normalRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
            isSelected = true;
            SaveButtonState("express");
            makeOrderArgs.put("type", "2");
            btnType = "2";
            if (dropoffTimeList != null) dropoffTimeList.clear();
            SwitchBtn.setChecked(true);

            // expressDropoffTime comes from the last zone response; it is null until one has
            // reported a dropoff.
            if (expressDropoffTime != null)
            {
                selectedDropoffDateTV.setText(expressDropoffTime);
            }
            else
                {
                selectedDropoffDateTV.setText(R.string.SelectDropofftime);
            }

            // The zone request carries the new type with the current zoneID.
            getZoneArgs.put("type", btnType);
            getZoneArgs.put("zone_id", zoneID);
            getZonePresenter.getZone(this, getZoneArgs, Language.getLanguage(context));
            // Dates are cleared so the zone response and the next location confirm treat the slots
            // as unchosen.
            PickUpDate = null;
            DropoffDate = null;
            expressServiceRL.setBackgroundColor(getResources().getColor(R.color.primaryColor));
            Glide.with(context).load(R.drawable.ic_express_white).into(expressIV);
            expressTV.setTextColor(getResources().getColor(R.color.white));
            expressDescTV.setTextColor(getResources().getColor(R.color.white));
            Glide.with(context).load(R.drawable.ic_regular_green).into(regularIV);
            regularTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            regularDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            // The next pickup and dropoff responses rebuild their date lists with initial
            // selection on.
            pickersInitialSelection = true;
            isPickupDoneBtnClicked = true;
            isDropoffDoneBtnClicked = true;
        }
        else if (view.getId() == R.id.normalRL)
        {

            // Choosing regular mirrors the express branch with type "1", except the dropoff label
            // is left as it is.
            normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
            expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
            isSelected = true;
            SaveButtonState("normal");
            makeOrderArgs.put("type", "1");
            btnType = "1";
            SwitchBtn.setChecked(false);

            if (dropoffTimeList != null) dropoffTimeList.clear();
            getZoneArgs.put("type", btnType);
            getZoneArgs.put("zone_id", zoneID);
            getZonePresenter.getZone(this, getZoneArgs, Language.getLanguage(context));
            PickUpDate = null;
            DropoffDate = null;
            expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
            Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
            regularTV.setTextColor(getResources().getColor(R.color.white));
            regularDescTV.setTextColor(getResources().getColor(R.color.white));
            Glide.with(context).load(R.drawable.express_icon).into(expressIV);
            expressTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            expressDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            pickersInitialSelection = true;
            isPickupDoneBtnClicked = true;
            isDropoffDoneBtnClicked = true;
        }
        else if (view.getId() == R.id.trackOrderBtn)
        {
            // Opens the home screen on pager position 1 and raises EditOrder's static
            // successfulEdit flag.
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("viewpager_position", 1);
            startActivity(intent);
            EditOrder.successfulEdit = true;
        }
        else if (view.getId() == R.id.cloaseTrackOrderIV)
        {
            // Closing the success popup returns to a new home screen and finishes this activity.
            orderPlacedRL.setAnimation(myFadeOutAnimation);
            orderPlacedRL.startAnimation(myFadeOutAnimation);
            orderPlacedContentLLO.setAnimation(mySlideDownAnimation);
            orderPlacedContentLLO.startAnimation(mySlideDownAnimation);
            orderPlacedRL.setVisibility(View.GONE);
            orderPlacedContentLLO.setVisibility(View.GONE);
            startActivity(new Intent(context, HomeActivity.class));
            getActivity().finish();
        }
        else if (view.getId() == R.id.addNewCardLLO)
        {
            // Replaces this screen with the card screen; a card added there can reach this list
            // through the "refreshCardsList" broadcast.
            SavedCreditCardsFragment fragment = new SavedCreditCardsFragment();
            fm.beginTransaction().replace(R.id.NewOrderLayoutID, fragment).addToBackStack("").commit();
            // Marks that the card screen was opened from a new order.
            isFromNewOrder = true;
        }
        else if (view.getId() == R.id.paymentDoneBtn)
        {
            // Closing with done shows the picked method: "0" shows cash on delivery, and any other
            // id shows the adapter's label for the picked card.
            PaymentMethodRLID.setAnimation(myFadeOutAnimation);
            PaymentMethodRLID.startAnimation(myFadeOutAnimation);
            PaymentMethodContentRLID.setAnimation(mySlideDownAnimation);
            PaymentMethodContentRLID.startAnimation(mySlideDownAnimation);
            PaymentMethodRLID.setVisibility(View.GONE);
            PaymentMethodContentRLID.setVisibility(View.GONE);
            // With no adapter selection the label keeps its old text.
            if (CardsListAdapter.cardID != null)
            {
                if (CardsListAdapter.cardID.contentEquals("0"))
                {
                    cashTypeTV.setText(R.string.CashOnDelivery);
                } else
                    {
                    cashTypeTV.setText(CardsListAdapter.selectedCardTV);
                }
            }
            // From here on confirm reads the selected card instead of sending cash by default.
            paymentManualSelection = true;
        }
        else if (view.getId() == R.id.closeErrorPopupIV)
        {
            errorPopupRL.setAnimation(myFadeOutAnimation);
            errorPopupRL.startAnimation(myFadeOutAnimation);
            errorPopupContentLLO.setAnimation(mySlideDownAnimation);
            errorPopupContentLLO.startAnimation(mySlideDownAnimation);
            errorPopupRL.setVisibility(View.GONE);
            errorPopupContentLLO.setVisibility(View.GONE);
        }
        else if (view.getId() == R.id.CloseImageID)
        {
            startActivity(new Intent(context, HomeActivity.class));
            getActivity().finish();
        }
        else if (view.getId() == R.id.tipIV)
        {
            // The two balloons differ only in right-to-left support for Arabic; both point down at
            // the tip icon and close after 5000 ms, five seconds.
            if ("ar".equals(Language.getLanguage(context)))
            {
                Balloon balloon = new Balloon.Builder(context)
                        .setArrowSize(8)
                        .setArrowOrientation(ArrowOrientation.BOTTOM)
                        .setArrowVisible(true)
                        .setArrowColor(ContextCompat.getColor(context, R.color.blackOpacity4))
                        .setHeight(46)
                        .setWidth(250)
                        .setTextSize(11f)
                        .setCornerRadius(4f)
                        .setAlpha(0.90f)
                        .isRtlSupport(true)
                        .setText(context.getString(R.string.tipMsg))
                        .setTextColor(ContextCompat.getColor(context, R.color.white))
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.blackOpacity4))
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .build();
                balloon.showAlignTop(view);
                balloon.dismissWithDelay(5000L);
            } else
                {
                Balloon balloon = new Balloon.Builder(context)
                        .setArrowSize(8)
                        .setArrowOrientation(ArrowOrientation.BOTTOM)
                        .setArrowVisible(true)
                        .setArrowColor(ContextCompat.getColor(context, R.color.blackOpacity4))
                        .setHeight(46)
                        .setWidth(250)
                        .setTextSize(11f)
                        .setCornerRadius(4f)
                        .setAlpha(0.90f)
                        .setText(context.getString(R.string.tipMsg))
                        .setTextColor(ContextCompat.getColor(context, R.color.white))
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.blackOpacity4))
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .build();
                balloon.showAlignTop(view);
                balloon.dismissWithDelay(5000L);
            }
        } else if (view.getId() == R.id.removePromoRL)
        {
            // Clears the promo code to an empty string, which confirm sends as none and the logs
            // record as "not Assigned".
            promoCodeTV.setText(R.string.AddPromoCode);
            PromoCodesFragment.Promocode = "";
            Glide.with(context).load(R.drawable.percentage).into(PercentIV);
            promoCodeTV.setTextColor(ContextCompat.getColor(context, R.color.GrayTextColor));
            removePromoRL.setVisibility(View.GONE);
        }
    }

    /**
     * The time lists last handed over by the date adapters; the back and type handlers clear them.
     */
    ArrayList<String> dropoffTimeList,PickupTimeList;

    /**
     * Updates the chosen location as the wheel moves; positions match locationsList because that
     * same result list was given to the wheel.
     */
    private class LocationPickerListener implements WheelPicker.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(WheelPicker picker, Object data, int position)
        {

            // The wheel item's text becomes both the label and the chosen-location marker.
            selectedLocation = data.toString();
            locationTV.setText(data.toString());
            // zoneID drives every slot request, and userLocationID goes into the order.
            zoneID = locationsList.getResult().get(position).getZone().getId();
            userLocationID = locationsList.getResult().get(position).getId();

            // Same express rule as in getBundle and the location done button: "0" forces regular.
            if (locationsList.getResult().get(position).getZone().getEnable_express().contentEquals("0"))
            {
                expressRL.setEnabled(false);
                SwitchBtn.setEnabled(false);
                SwitchBtn.setChecked(false);
                tipIV.setVisibility(View.VISIBLE);
                expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
                normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                regularTV.setTextColor(getResources().getColor(R.color.white));
                regularDescTV.setTextColor(getResources().getColor(R.color.white));
                Glide.with(context).load(R.drawable.express_icon).into(expressIV);
                expressTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                expressDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnType = "1";
                isSelected = true;
                expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
            } else
                {
                expressRL.setEnabled(true);
                SwitchBtn.setEnabled(true);
                isSelected = true;
                tipIV.setVisibility(View.GONE);
                expressServiceRL.setBackgroundColor(getResources().getColor(R.color.primaryColor));
            }

            // Clearing both dates is what makes the location done button fetch slots for the new
            // location.
            PickUpDate = null;
            DropoffDate = null;
        }
    }

    /**
     * Shows the error popup with the shared animations; the caller sets the message text
     * afterwards.
     */
    public void errorPopup()
    {
        errorPopupRL.setAnimation(myFadeInAnimation);
        errorPopupRL.startAnimation(myFadeInAnimation);
        errorPopupContentLLO.setAnimation(mySlideUpAnimation);
        errorPopupContentLLO.startAnimation(mySlideUpAnimation);
        errorPopupRL.setVisibility(View.VISIBLE);
        errorPopupContentLLO.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the saved-locations response. The spinner is hidden for any outcome, but only code
     * "200" fills the wheel; other codes leave the done button disabled.
     */
    @Override
    public void isSuccessful(ListLocationsResponse response)
    {
        pickupLocationsLoadingProgress.setVisibility(View.GONE);
        if (response != null)
        {
            // The status code is compared as a string, so only the exact text "200" matches.
            switch (response.getStatus().getCode())
            {
                case "200":
                    {
                    // Kept so wheel positions and the done button's index-0 default can look
                    // entries up.
                    locationsList = response;
                    selectLocationDoneBtn.setEnabled(true);
                    locationPicker.setData(locationsList.getResult());
                    // After a new location is added, the last entry in the list is selected
                    // without the user opening the wheel.
                    if (PickUpLocation.lastSavedLocation)
                    {
                        // size() - 1 is the index of the last entry; with three locations it reads
                        // index 2.
                        last = String.valueOf(locationsList.getResult().get(locationsList.getResult().size() - 1));
                        selectedLocation = String.valueOf(locationsList.getResult().get(locationsList.getResult().size() - 1));
                        zoneID = String.valueOf(locationsList.getResult().get(locationsList.getResult().size() - 1).getZone().getId());
                        userLocationID = String.valueOf(locationsList.getResult().get(locationsList.getResult().size() - 1).getId());
                        locationTV.setText(last);

                        // The express rule is applied first and then overridden by the saved
                        // button state below.
                        if (locationsList.getResult().get(locationsList.getResult().size() - 1).getZone().getEnable_express().contentEquals("0"))
                        {
                            SwitchBtn.setChecked(false);
                            expressRL.setEnabled(false);
                            tipIV.setVisibility(View.VISIBLE);
                            expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
                        } else
                            {
                            SwitchBtn.setChecked(true);
                            expressRL.setEnabled(true);
                            tipIV.setVisibility(View.GONE);
                            expressServiceRL.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                        }
                        // Restores the type saved under "buttonState". The default "DEFAULT"
                        // matches neither branch and leaves the type as it is.
                        if (LoadButtonState().equals("normal"))
                        {
                            normalRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                            expressRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
                            btnType = "1";
                            makeOrderArgs.put("type", "1");
                            SwitchBtn.setChecked(false);
                            expressServiceRL.setBackgroundColor(getResources().getColor(R.color.expressGrayColor));
                            Glide.with(context).load(R.drawable.regular_icon).into(regularIV);
                            regularTV.setTextColor(getResources().getColor(R.color.white));
                            regularDescTV.setTextColor(getResources().getColor(R.color.white));
                            Glide.with(context).load(R.drawable.express_icon).into(expressIV);
                            expressTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                            expressDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                        } else if (LoadButtonState().equals("express"))
                            {
                            expressRL.setBackground(getResources().getDrawable(R.drawable.selected_order_tybe));
                            normalRL.setBackground(getResources().getDrawable(R.drawable.not_selected_order_type));
                            btnType = "2";
                            isSelected = true;
                            makeOrderArgs.put("type", "2");
                            SwitchBtn.setChecked(true);
                            tipIV.setVisibility(View.GONE);
                            expressServiceRL.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                            Glide.with(context).load(R.drawable.ic_express_white).into(expressIV);
                            expressTV.setTextColor(getResources().getColor(R.color.white));
                            expressDescTV.setTextColor(getResources().getColor(R.color.white));
                            Glide.with(context).load(R.drawable.ic_regular_green).into(regularIV);
                            regularTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                            regularDescTV.setTextColor(getResources().getColor(R.color.colorPrimary));
                        }
                        // Cleared so the auto-selection runs only once per added location.
                        PickUpLocation.lastSavedLocation = false;
                        // Loads slots for the new location, with loadPickUp auto-selecting the
                        // first pickup slot.
                        if (PickUpDate == null && DropoffDate == null)
                        {
                            pickerPresenter.Picker(this, zoneID, Language.getLanguage(context));
                            loadPickUp = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * loadPickUp and loadDropoff make the next slot response auto-select its first slot. isEdited
     * records comment typing since the last submit. pickersInitialSelection is passed to new date
     * adapters.
     */
    boolean loadPickUp, loadDropoff, isEdited, pickersInitialSelection;
    /**
     * viewLoaded is true while an order request is waiting for its answer. The two done-button
     * flags, when true, let the next slot response rebuild its date list.
     */
    boolean confirmButtonEnabled = true, viewLoaded, isPickupDoneBtnClicked = true, isDropoffDoneBtnClicked = true;
    /**
     * isTouched tells user toggles of the switch from code ones; isSelected decides whether
     * confirm sends a type.
     */
    Boolean isTouched = false, isSelected = false;

    /**
     * Handles pickup slots. When loadPickUp is set, it takes the first day's first time as the
     * pickup, shows it as a range, and requests dropoff slots for it; it then shows the date list
     * or the no-slots panel.
     */
    @Override
    public void isSuccessful(PickerResponse response)
    {
        pickupLoadingProgress.setVisibility(View.GONE);
        if (response != null)
        {
            switch (response.getStatus().getCode())
            {
                case "200":
                    {
                    // Stored even when the result is empty; the empty check follows.
                    pickupResponse = response;
                    // Set by the location done button, the locations response and the pickup
                    // handlers; cleared once a slot has been applied.
                    if (loadPickUp)
                    {
                        // Day 0, time 0 is the earliest slot in the response's order.
                        if (!pickupResponse.getResult().isEmpty())
                        {
                            PickUpDate = pickupResponse.getResult().get(0).getDay().getDate();
                            PickUpTime = pickupResponse.getResult().get(0).getDay().getTime().get(0);
                            selectedPickupDateTV.setText(pickupResponse.getResult().get(0).getDay().getDayname_display() + " " + pickupResponse.getResult().get(0).getDay().getDate());

                            try
                            {
                                Date d = stf.parse(pickupResponse.getResult().get(0).getDay().getTime().get(0));
                                Date finalDate = stf.parse(pickupResponse.getResult().get(0).getDay().getTime().get(0));

                                stf = new SimpleDateFormat("HH:mm");
                                // The end of the range is the start plus interval minutes, written
                                // as seconds; the lenient Date rolls the excess into minutes and
                                // hours. Example: start 10:00 with interval "30" gives
                                // setSeconds(1800), shown as 10:00 - 10:30; 23:45 plus 30 shows as
                                // 00:15.
                                finalDate.setSeconds(Integer.parseInt(pickupResponse.getResult().get(0).getDay().getInterval()) * 60);
                                newStoptime = stf.format(finalDate);
                                Timeformat = stf.format(d);


                            } catch (ParseException e)
                            {
                            }
                            // A parse failure is swallowed, and the label then shows the
                            // Timeformat and newStoptime left from the previous calculation.
                            pickupTV_LLO.setVisibility(View.VISIBLE);
                            selectedPickupTimeTV.setText(Timeformat + " - " + newStoptime);

                            pickupTV_RL.setEnabled(true);

                            // Cleared before the chained request, so a repeat pickup response does
                            // not select again.
                            loadPickUp = false;
                            // Chains straight into the dropoff request for the auto-selected
                            // pickup, with loadDropoff set so it picks the first dropoff slot too.
                            dropoffArgs.put("zone_id", zoneID);
                            dropoffArgs.put("pickup_date", PickUpDate);
                            dropoffArgs.put("pickup_time", PickUpTime);
                            dropoffArgs.put("type", btnType);
                            dropoffPresenter.Drop(this, dropoffArgs, Language.getLanguage(context));
                            loadDropoff = true;
                        } else
                            {
                            // With no pickup slots, both slot labels reset and the no-slots panel
                            // replaces the picker.
                            noPickupSlotsLLO.setVisibility(View.VISIBLE);
                            pickupLLO.setVisibility(View.GONE);
                            selectedPickupDateTV.setText(R.string.SelectPickuptime);
                            selectedDropoffDateTV.setText(R.string.SelectDropofftime);
                            pickupTV_LLO.setVisibility(View.GONE);
                            dropoffTV_LLO.setVisibility(View.GONE);
                        }
                    }
                    // Runs for every "200" response: the panel choice follows the result, and the
                    // date adapter is rebuilt only when the done-button flag allows it, so a list
                    // the user is working in is kept.
                    if (pickupResponse.getResult().isEmpty())
                    {
                        noPickupSlotsLLO.setVisibility(View.VISIBLE);
                        pickupLLO.setVisibility(View.GONE);
                    } else
                        {
                        noPickupSlotsLLO.setVisibility(View.GONE);
                        pickupLLO.setVisibility(View.VISIBLE);
                        if(isPickupDoneBtnClicked) {
                            pickupDatesRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                            datePickupAdapter = new DatePickupAdapter(context, fm, pickupResponse.getResult(), this, pickersInitialSelection);
                            pickupDatesRV.setAdapter(datePickupAdapter);
                        }
                    }
                    // The done button unlocks after any successful response, even an empty one.
                    pickupDoneBtn.setEnabled(true);
                }
            }
        }
    }

    DatePickupAdapter datePickupAdapter;
    TimeDropoffAdapter timeDropoffAdapter;
    DateDropoffAdapter dateDropoffAdapter;
    /**
     * Reused for every dropoff request; each request overwrites the same four keys.
     */
    Map<String, String> dropoffArgs = new HashMap<>();
    CardsListAdapter cardsListAdapter;
    TimePickupAdapter timePickupAdapter;
    /**
     * One presenter of each kind, kept for the fragment's lifetime and reused for every request.
     */
    PickerPresenter pickerPresenter = new PickerPresenter();
    DropoffPresenter dropoffPresenter = new DropoffPresenter();
    ListLocationsPresenter listLocationsPresenter = new ListLocationsPresenter();
    MakeOrderPresenter makeOrderPresenter = new MakeOrderPresenter();
    CardsPresenter cardsPresenter = new CardsPresenter();
    GetZonePresenter getZonePresenter = new GetZonePresenter();

    /**
     * Handles dropoff slots the same way as pickup slots: auto-select the first slot when
     * loadDropoff is set, then choose between the date list and the no-slots panel.
     */
    @Override
    public void isSuccessful(DropOffResponse response)
    {
        dropoffLoadingProgress.setVisibility(View.GONE);
        if (response != null)
        {
            switch (response.getStatus().getCode())
            {
                case "200":
                    {
                    // Stored even when empty, so a later read of its first day depends on the
                    // result not being empty.
                    dropOffPickerResponse = response;
                    // The emptiness check keeps the first-slot read from running on an empty
                    // result.
                    if (loadDropoff && !response.getResult().isEmpty())
                    {
                        DropoffDate = response.getResult().get(0).getDay().getDate();
                        DropoffTime = dropOffPickerResponse.getResult().get(0).getDay().getTime().get(0);
                        selectedDropoffDateTV.setText(dropOffPickerResponse.getResult().get(0).getDay().getDayname_display() + " " + dropOffPickerResponse.getResult().get(0).getDay().getDate());

                        try
                        {
                            Date d = stf.parse(dropOffPickerResponse.getResult().get(0).getDay().getTime().get(0));
                            Date finalDate = stf.parse(dropOffPickerResponse.getResult().get(0).getDay().getTime().get(0));
                            stf = new SimpleDateFormat("HH:mm");
                            // Same range calculation as for pickup: start plus interval minutes
                            // passed as seconds.
                            finalDate.setSeconds(Integer.parseInt(dropOffPickerResponse.getResult().get(0).getDay().getInterval()) * 60);
                            newStoptime = stf.format(finalDate);
                            Timeformat = stf.format(d);
                        } catch (ParseException e)
                        {

                        }
                        dropoffTV_LLO.setVisibility(View.VISIBLE);
                        selectedDropoffTimeTV.setText(Timeformat + " - " + newStoptime);
                        dropoffTV_RL.setEnabled(true);
                        loadDropoff = false;
                    }
                    // Checks the stored response, which at this point is the same object as
                    // response.
                    if (dropOffPickerResponse.getResult().isEmpty())
                    {
                        nodropoffSlotsLLO.setVisibility(View.VISIBLE);
                        dropoffLLO.setVisibility(View.GONE);
                    } else
                        {
                        nodropoffSlotsLLO.setVisibility(View.GONE);
                        dropoffLLO.setVisibility(View.VISIBLE);
                        // Rebuilds the dropoff date list only when allowed; the dropoff done
                        // button clears the flag so the user's list is kept.
                        if(isDropoffDoneBtnClicked)
                        {
                            dropoffDatesRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                            dateDropoffAdapter = new DateDropoffAdapter(context, fm, dropOffPickerResponse.getResult(), this, pickersInitialSelection);
                            dropoffDatesRV.setAdapter(dateDropoffAdapter);
                        }
                    }

                    // The done button unlocks after any successful response.
                    dropoffDoneBtn.setEnabled(true);
                }
            }
        }
    }

    /**
     * Handles the order response: success shows the placed-order popup with a sound, and each
     * error code shows its own message. Every branch logs confirm_order with its outcome.
     */
    @Override
    public void isSuccessful(MakeOrderResponse response)
    {
        if (response != null)
        {
            // Re-enables confirm for every response code, success or error. An answered order is
            // not sent again when the fragment becomes visible.
            confirmButtonEnabled = true;
            viewLoaded = false;

            switch (response.getStatus().getCode())
            {
                // Success hides the progress, shows the popup and plays the checkmark sound.
                case "200":
                    orderPlacedRL.setAnimation(myFadeInAnimation);
                    orderPlacedRL.startAnimation(myFadeInAnimation);
                    orderPlacedContentLLO.setAnimation(mySlideUpAnimation);
                    orderPlacedContentLLO.startAnimation(mySlideUpAnimation);
                    orderPlacedRL.setVisibility(View.VISIBLE);
                    orderPlacedContentLLO.setVisibility(View.VISIBLE);
                    confirmOrderTV.setVisibility(View.VISIBLE);
                    confirmOrderProgress.setVisibility(View.GONE);
                    // MediaPlayer.create gives a player that is started here.
                    MediaPlayer.create(context, R.raw.checkmarksoundeffect).start();

                    // Rewrites the same date and time keys as confirm, with the user choice first
                    // and the zone default otherwise.
                    if (PickUpDate != null && PickUpTime != null)
                    {
                        makeOrderArgs.put("pickup_date", PickUpDate.substring(PickUpDate.indexOf(" ") + 1));
                        makeOrderArgs.put("pickup_time", PickUpTime.substring(0, 5));
                    } else
                        {
                        makeOrderArgs.put("pickup_date", getZonePickupDate);
                        makeOrderArgs.put("pickup_time", getZonePickupTime.substring(0, 5));
                    }
                    if (DropoffDate != null && DropoffTime != null)
                    {
                        makeOrderArgs.put("dropoff_date", DropoffDate.substring(DropoffDate.indexOf(" ") + 1));
                        makeOrderArgs.put("dropoff_time", DropoffTime.substring(0, 5));
                    } else
                        {
                        makeOrderArgs.put("dropoff_date", getZoneDropoffDate);
                        makeOrderArgs.put("dropoff_time", getZoneDropoffTime.substring(0, 5));
                    }
                    logMake_orderEvent(true,account.getUser().getId(), zoneID, PickUpDate == null?getZonePickupDate:PickUpDate, PickUpTime == null?getZonePickupTime:PickUpTime, DropoffDate == null?getZoneDropoffDate:DropoffDate, DropoffTime == null?getZoneDropoffTime:DropoffTime,PromoCodesFragment.Promocode.isEmpty() ? "not Assigned" :PromoCodesFragment.Promocode,Language.getLanguage(context));
                    // A used promo code is not sent again with the next order.
                    PromoCodesFragment.Promocode = "";
                    break;
                // These codes show the server's message and clear the promo code and its display.
                case "4010":
                case "5010":
                case "5011":
                    confirmOrderProgress.setVisibility(View.GONE);
                    confirmOrderTV.setVisibility(View.VISIBLE);
                    errorPopup();
                    errorPopupTV.setText(response.getStatus().getMessage());
                    Glide.with(context).load(R.drawable.percentage).into(PercentIV);
                    promoCodeTV.setText("");
                    promoCodeTV.setTextColor(ContextCompat.getColor(context, R.color.GrayTextColor));
                    PromoCodesFragment.Promocode = "";
                    // Promocode was cleared just before this call, so the event records "not
                    // Assigned".
                    logMake_orderEvent(false,account.getUser().getId(), zoneID, PickUpDate == null?getZonePickupDate:PickUpDate, PickUpTime == null?getZonePickupTime:PickUpTime, DropoffDate == null?getZoneDropoffDate:DropoffDate, DropoffTime == null?getZoneDropoffTime:DropoffTime,PromoCodesFragment.Promocode.isEmpty() ? "not Assigned" :PromoCodesFragment.Promocode,Language.getLanguage(context));
                    break;

                // "5008" shows a local message for a pickup slot already taken; the chosen slots
                // are kept.
                case "5008":
                    confirmOrderProgress.setVisibility(View.GONE);
                    confirmOrderTV.setVisibility(View.VISIBLE);
                    errorPopup();
                    errorPopupTV.setText(R.string.PickuptimeAlreadytaken);
                    logMake_orderEvent(false,account.getUser().getId(), zoneID, PickUpDate == null?getZonePickupDate:PickUpDate, PickUpTime == null?getZonePickupTime:PickUpTime, DropoffDate == null?getZoneDropoffDate:DropoffDate, DropoffTime == null?getZoneDropoffTime:DropoffTime,PromoCodesFragment.Promocode.isEmpty() ? "not Assigned" :PromoCodesFragment.Promocode,Language.getLanguage(context));
                    break;

                // "5009" shows a local message for a dropoff slot already taken.
                case "5009":
                    confirmOrderProgress.setVisibility(View.GONE);
                    confirmOrderTV.setVisibility(View.VISIBLE);
                    errorPopup();
                    errorPopupTV.setText(R.string.DropofftimeAlreadytaken);
                    logMake_orderEvent(false,account.getUser().getId(), zoneID, PickUpDate == null?getZonePickupDate:PickUpDate, PickUpTime == null?getZonePickupTime:PickUpTime, DropoffDate == null?getZoneDropoffDate:DropoffDate, DropoffTime == null?getZoneDropoffTime:DropoffTime,PromoCodesFragment.Promocode.isEmpty() ? "not Assigned" :PromoCodesFragment.Promocode,Language.getLanguage(context));
                    break;

                // Any other code shows the server's own message.
                default:
                    confirmOrderProgress.setVisibility(View.GONE);
                    confirmOrderTV.setVisibility(View.VISIBLE);
                    errorPopup();
                    errorPopupTV.setText(response.getStatus().getMessage());
                    logMake_orderEvent(false,account.getUser().getId(), zoneID, PickUpDate == null?getZonePickupDate:PickUpDate, PickUpTime == null?getZonePickupTime:PickUpTime, DropoffDate == null?getZoneDropoffDate:DropoffDate, DropoffTime == null?getZoneDropoffTime:DropoffTime,PromoCodesFragment.Promocode.isEmpty() ? "not Assigned" :PromoCodesFragment.Promocode,Language.getLanguage(context));
                    break;

            }
        } else
            {
            // A failed request shows the connection popup, whose retry sends the order again.
            ConnectionErrorPopup();
        }
    }

    /**
     * Builds the payment list: cash on delivery (id "0") at index 0, InstaPay (id "-1") at index
     * 1, then the saved cards from the response. Example: two saved cards give a four-row list
     * with the cards at 2 and 3.
     */
    @Override
    public void isCardsListed(CardsListResponse response)
    {
        if (response != null)
        {
            switch (response.getStatus().getCode())
            {
                case "200":
                    // The two fixed rows are built here, not fetched; their ids are the values the
                    // confirm branch and the payment done button test for.
                    CardsArraylistModel cashPayment = new CardsArraylistModel();
                    cashPayment.setId("0");
                    cashPayment.setCard_subtype("CashOnDelivery");
                    cashPayment.setMasked_pan(getResources().getString(R.string.CashOnDelivery));

                    CardsArraylistModel instaPayment = new CardsArraylistModel();
                    instaPayment.setId("-1");
                    instaPayment.setCard_subtype("InstaPay");
                    instaPayment.setMasked_pan(getResources().getString(R.string.Instapay));

                    ArrayList<CardsArraylistModel> cardsList = new ArrayList<>();

                    // Inserted first so the saved cards start at index 2.
                    cardsList.add(0, cashPayment);
                    cardsList.add(1, instaPayment);

                    // cash on delivery and InstaPay already occupy the first two positions
                    for (int i = 0; i < response.getResult().size(); i++)
                    {
                        cardsList.add(i + 2, response.getResult().get(i));
                    }
                    PaymentMethodRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    // pos picks the preselected row's id; it starts at 0 (cash) and follows
                    // getCardID, so a reload keeps the user's row while the list order stays the
                    // same.
                    cardsListAdapter = new CardsListAdapter(context, fm, cardsList, cardsList.get(pos).getId(), this);
                    PaymentMethodRV.setAdapter(cardsListAdapter);

                    break;
            }
        }
    }

    /**
     * Reused for every order attempt, including resends from the visibility hint and the
     * connection-error retry.
     */
    Map<String, Object> makeOrderArgs = new HashMap<>();
    /**
     * Parses the stored account JSON in onCreateView.
     */
    Gson gson = new Gson();
    /**
     * Holds the "type" and "zone_id" keys for zone requests; each request overwrites them.
     */
    Map<String, String> getZoneArgs = new HashMap<>();

    /**
     * Applies the zone's default slots: each one that is present becomes both the fallback value
     * and the current choice, and its label shows a start - end range; a missing slot hides its
     * label.
     */
    @Override
    public void isGetZoneLoaded(GetZoneResponse result)
    {
        // Hides the spinner that getBundle shows for a handed-in location, whatever the outcome.
        newOrderLoadingProgress.setVisibility(View.GONE);
        if (result != null)
        {
            switch (result.getStatus().getCode())
            {
                case "200":
                    // A null pickup leaves the earlier pickup values as they were.
                    if (result.getResults().getPickup() != null)
                    {
                        selectedPickupDateTV.setText(result.getResults().getPickup().getDay().getDayname_display() + " " + result.getResults().getPickup().getDay().getDate());
                        try
                        {
                            Date d = stf.parse(result.getResults().getPickup().getDay().getTime());
                            Date finalDate = stf.parse(result.getResults().getPickup().getDay().getTime());
                            stf = new SimpleDateFormat("HH:mm");
                            // Same start-plus-interval range as the slot responses; here any
                            // exception is swallowed, not only parse errors.
                            finalDate.setSeconds(Integer.parseInt(result.getResults().getPickup().getDay().getInterval()) * 60);
                            newStoptime = stf.format(finalDate);
                            Timeformat = stf.format(d);
                        } catch (Exception e)
                        {
                        }
                        pickupTV_LLO.setVisibility(View.VISIBLE);
                        selectedPickupTimeTV.setText(Timeformat + " - " + newStoptime);
                        // The fallback values stay set even after the user picks other slots,
                        // since confirm and the logs need them.
                        getZonePickupDate = result.getResults().getPickup().getDay().getDate();
                        getZonePickupTime = result.getResults().getPickup().getDay().getTime();

                        // Copying into the user fields makes the defaults count as chosen slots,
                        // which the dropoff row and confirm check for.
                        PickUpDate = getZonePickupDate;
                        PickUpTime = getZonePickupTime;
                        pickupTV_LLO.setVisibility(View.VISIBLE);
                    } else pickupTV_LLO.setVisibility(View.GONE);

                    // A null dropoff leaves the earlier dropoff values as they were.
                    if (result.getResults().getDropoff() != null)
                    {
                        selectedDropoffDateTV.setText(result.getResults().getDropoff().getDay().getDayname_display() + " " + result.getResults().getDropoff().getDay().getDate());
                        try
                        {
                            Date d = stf.parse(result.getResults().getDropoff().getDay().getTime());
                            Date finalDate = stf.parse(result.getResults().getDropoff().getDay().getTime());
                            stf = new SimpleDateFormat("HH:mm");
                            finalDate.setSeconds(Integer.parseInt(result.getResults().getDropoff().getDay().getInterval()) * 60);
                            newStoptime = stf.format(finalDate);
                            Timeformat = stf.format(d);
                        } catch (Exception e)
                        {
                        }
                        dropoffTV_LLO.setVisibility(View.VISIBLE);
                        selectedDropoffTimeTV.setText(Timeformat + " - " + newStoptime);

                        // Stored as "date , time" for the express option's dropoff label.
                        expressDropoffTime = result.getResults().getDropoff().getDay().getDate() + " , " + result.getResults().getDropoff().getDay().getTime();
                        getZoneDropoffDate = result.getResults().getDropoff().getDay().getDate();
                        getZoneDropoffTime = result.getResults().getDropoff().getDay().getTime();
                        DropoffDate = getZoneDropoffDate;
                        DropoffTime = getZoneDropoffTime;
                        dropoffTV_LLO.setVisibility(View.VISIBLE);
                        // Enables the dropoff sheet container.
                        dropoffRL.setEnabled(true);
                    } else dropoffTV_LLO.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Stores the chosen type as "normal" or "express" in the default preferences for
     * LoadButtonState.
     */
    public void SaveButtonState(String State)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("buttonState", State);
        // commit writes synchronously, so a read straight after sees the new value.
        editor.commit();
    }

    /**
     * Returns the stored type, or "DEFAULT" when none has been saved.
     */
    public String LoadButtonState()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("buttonState", "DEFAULT");
    }

    /**
     * Called back by the promo list registered when the promo row is tapped; it shows the code as
     * active and stores it for the next order.
     */
    @Override
    public void promoFromPromoAdapter(String promocodeName)
    {
        promoCodeTV.setText(promocodeName);
        promoCodeTV.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
        Glide.with(context).load(R.drawable.ic_active_promo).into(PercentIV);
        removePromoRL.setVisibility(View.VISIBLE);
        // This static field is what confirm sends and the logs read.
        PromoCodesFragment.Promocode = promocodeName;
    }

    /**
     * Listens for "refreshCardsList" broadcasts and reloads the payment list through
     * isCardsListed.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                // refresh the cards list
                cardsPresenter.cardsList(NewOrderFragment.this);
            }
        }
    };

    /**
     * The payment adapter reports the picked row here. CardID drives the payment branch at
     * confirm, and pos preselects the row when the list is rebuilt.
     */
    @Override
    public void getCardID(String cardID, int cardPos)
    {
        CardID = cardID;
        pos = cardPos;
    }

    /**
     * Unregisters with the same stored context used to register, so the receivers stop once the
     * view is gone.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(expressReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * The hint can arrive before onCreateView runs; viewLoaded is false until a confirm, so no
     * request can go out then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            if (viewLoaded)
            {
                LoadData();
            }
        }
    }

    /**
     * A "disableExpress" broadcast turns off the express option and unchecks the switch; without a
     * touch first, the switch listener sends no dropoff request.
     */
    public BroadcastReceiver expressReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                expressRL.setEnabled(false);
                SwitchBtn.setChecked(false);
                expressServiceRL.setBackgroundColor(ContextCompat.getColor(context, R.color.expressGrayColor));
            }
        }
    };

    /**
     * Retry from the connection popup resends makeOrderArgs straight away, without the network
     * check that LoadData makes first.
     */
    @Override
    public void didCallingConnectionError()
    {
        makeOrderPresenter.Order(this, makeOrderArgs);
    }

    /**
     * Sends the order when a network is available and otherwise shows the connection popup, whose
     * retry ends in didCallingConnectionError.
     */
    @Override
    public void LoadData()
    {
        if (Connectivity.isNetworkAvailable(context))
        {
            makeOrderPresenter.Order(this, makeOrderArgs);
        } else
            {
            ConnectionErrorPopup();
        }

    }

    /**
     * Set in onCreateView; all the place and confirm order events go through it and the Facebook
     * logger.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Logs "confirm_order" with success as 1 or 0 plus the order details, to both the Facebook and
     * Firebase loggers; the order response handler calls it once per answered order.
     */
    public void logMake_orderEvent(boolean success, String user_id, String zone_id, String pickup_date,
                              String pickup_time, String dropoff_date, String dropoff_time, String promocode, String lang_type){

        Bundle bundle = new Bundle();
        bundle.putInt("success", success ? 1 : 0);
        bundle.putString("user_id", user_id);
        bundle.putString("zone_id", zone_id);
        bundle.putString("pickup_date", pickup_date);
        bundle.putString("pickup_time", pickup_time);
        bundle.putString("dropoff_date", dropoff_date);
        bundle.putString("dropoff_time", dropoff_time);
        bundle.putString("promocode", promocode);
        bundle.putString("lang_type", lang_type);

        logger.logEvent("confirm_order",bundle);
        firebaseAnalytics.logEvent("confirm_order",bundle);
    }

    /**
     * Logs "place_order" with the same fields when confirm is tapped, to both loggers.
     */
    public void logPlace_orderEvent(boolean success, String user_id, String zone_id, String pickup_date,
                              String pickup_time, String dropoff_date, String dropoff_time, String promocode, String lang_type){

        Bundle bundle = new Bundle();
        bundle.putInt("success", success ? 1 : 0);
        bundle.putString("user_id", user_id);
        bundle.putString("zone_id", zone_id);
        bundle.putString("pickup_date", pickup_date);
        bundle.putString("pickup_time", pickup_time);
        bundle.putString("dropoff_date", dropoff_date);
        bundle.putString("dropoff_time", dropoff_time);
        bundle.putString("promocode", promocode);
        bundle.putString("lang_type", lang_type);

        logger.logEvent("place_order",bundle);
        firebaseAnalytics.logEvent("place_order",bundle);
    }
    /**
     * Logs the cash purchase event under the name "purchase_crash" with success 1 or 0, to the
     * Facebook logger only.
     */
    public void logPurchase_cashEvent(boolean success){

        Bundle bundle = new Bundle();
        bundle.putInt("success", success ? 1 : 0);
        logger.logEvent("purchase_crash",bundle);
    }

    /**
     * Logs the saved-card purchase event, to the Facebook logger only.
     */
    public void logPurchase_creditEvent(boolean success){

        Bundle bundle = new Bundle();
        bundle.putInt("success", success ? 1 : 0);
        logger.logEvent("purchase_credit",bundle);
    }

    /**
     * Receives the times of a chosen pickup day: builds the time adapter with this fragment as its
     * selection listener, takes the given date and time as the pickup, and labels the range from
     * the first listed time.
     */
    @Override
    public void isPickupTimesListed(ArrayList<String> list,String interval,String date,String time,String dayName) {
        pickupTimesRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        timePickupAdapter = new TimePickupAdapter(context, fm,list,interval,NewOrderFragment.this);
        pickupTimesRV.setAdapter(timePickupAdapter);

        // Kept so the back and type handlers can clear these times.
        PickupTimeList = list;
        PickUpDate =  date;
        PickUpTime =  time;
        selectedPickupDateTV.setText(dayName + " " + date);
        pickupTV_LLO.setVisibility(View.VISIBLE);
        // Shared with the dropoff side: the time handlers use the interval from whichever day list
        // was handed over last.
        timeInterval = interval;
        try
        {
            // Example: first time 08:00 with interval "60" shows 08:00 - 09:00.
            Date d = stf.parse(list.get(0));
            Date finalDate = stf.parse(list.get(0));
            stf = new SimpleDateFormat("HH:mm");
            finalDate.setSeconds(Integer.parseInt(timeInterval) * 60);
            newStoptime = stf.format(finalDate);
            Timeformat = stf.format(d);

        } catch (ParseException e)
        {

        }
        selectedPickupTimeTV.setText(Timeformat + " - " + newStoptime);

        timePickupAdapter.setOnItemClickListener((itemView, position) -> {});

    }

    /**
     * A tapped pickup time becomes PickUpTime, and the label is recomputed with the stored
     * interval.
     */
    @Override
    public void pickupSelectedTime(String selectedTime) {
        PickUpTime = selectedTime;
        try
        {
            Date d = stf.parse(selectedTime);
            Date finalDate = stf.parse(selectedTime);
            stf = new SimpleDateFormat("HH:mm");
            // Example: 14:00 with interval "30" gives setSeconds(1800), shown as 14:00 - 14:30.
            finalDate.setSeconds(Integer.parseInt(timeInterval) * 60);
            newStoptime = stf.format(finalDate);
            Timeformat = stf.format(d);
        } catch (ParseException e) { }
        selectedPickupTimeTV.setText(Timeformat + " - " + newStoptime);

    }

    /**
     * Dropoff twin of isPickupTimesListed: builds the dropoff time adapter, takes the given date
     * and time, and labels the range from the first listed time.
     */
    @Override
    public void isDropoffTimesListed(ArrayList<String> list,String interval,String date,String time,String dayName) {
        dropoffTimesRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        timeDropoffAdapter = new TimeDropoffAdapter(context, fm,list,interval,NewOrderFragment.this);
        dropoffTimesRV.setAdapter(timeDropoffAdapter);

        // Kept so the dropoff back button and the type handlers can clear these times.
        dropoffTimeList = list;
        DropoffDate =  date;
        DropoffTime =  time;
        selectedDropoffDateTV.setText(dayName + " " + date);
        dropoffTV_LLO.setVisibility(View.VISIBLE);
        // Overwrites the interval that pickupSelectedTime also reads.
        timeInterval = interval;
        try
        {
            Date d = stf.parse(list.get(0));
            Date finalDate = stf.parse(list.get(0));
            stf = new SimpleDateFormat("HH:mm");
            finalDate.setSeconds(Integer.parseInt(timeInterval) * 60);
            newStoptime = stf.format(finalDate);
            Timeformat = stf.format(d);

        } catch (ParseException e)
        {

        }
        selectedDropoffTimeTV.setText(Timeformat + " - " + newStoptime);

        timeDropoffAdapter.setOnItemClickListener((itemView, position) -> {});
    }

    /**
     * A tapped dropoff time becomes DropoffTime, and its label is recomputed with the stored
     * interval.
     */
    @Override
    public void dropoffSelectedTime(String selectedTime)
    {
        DropoffTime = selectedTime;
        try
        {
            Date d = stf.parse(selectedTime);
            Date finalDate = stf.parse(selectedTime);
            stf = new SimpleDateFormat("HH:mm");
            // Same start-plus-interval calculation; a parse failure keeps the previous label
            // values.
            finalDate.setSeconds(Integer.parseInt(timeInterval) * 60);
            newStoptime = stf.format(finalDate);
            Timeformat = stf.format(d);
        } catch (ParseException e) { }
        selectedDropoffTimeTV.setText(Timeformat + " - " + newStoptime);
    }
}
