/*
 * Runs a donation request screen in three steps: the user chooses a saved pickup location, then a
 * pickup day and time slot, then submits the order. Clicks and wheel selections call
 * ListLocationsPresenter, PickerPresenter and MakeOrderPresenter. Their results come back through
 * the three isSuccessful overloads, which fill the wheels, toggle the loading and no-slot views,
 * and reveal the success panel. The user's choices live in shared fields (userLocationID,
 * PickUpDate, PickUpTime, SelectedPos, pickupTimeSelectedPosition and the last PickerResponse),
 * and the donate click reads them to build the order map. Every date and time label follows one of
 * two paths chosen by Language.getLanguage: Arabic-locale formatting for "ar", English otherwise.
 */
package com.dravedor.laverie.Home.Views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Listeners.MakeOrderListener;
import com.dravedor.laverie.Home.Core.Listeners.PickerListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Core.Models.PickerResult;
import com.dravedor.laverie.Home.Core.Presenters.ListLocationsPresenter;
import com.dravedor.laverie.Home.Core.Presenters.MakeOrderPresenter;
import com.dravedor.laverie.Home.Core.Presenters.PickerPresenter;
import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;
import com.dravedor.laverie.Home.Core.Responses.MakeOrderResponse;
import com.dravedor.laverie.Home.Core.Responses.PickerResponse;
import com.dravedor.laverie.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fragment registers itself as the listener for all three presenters, so each request's result
 * arrives in the matching isSuccessful overload. Each overload acts only on the status codes named
 * in its switch and ignores all others.
 */
public class DonationsFragment extends Fragment implements ListLocationsListener, PickerListener, MakeOrderListener {
    /**
     * ButterKnife binds these views in onCreateView, so none of them can be used before that call.
     */
    @BindView(R.id.selectedPickupDateTV)
    TextView selectedPickupDateTV;
    @BindView(R.id.PickupLocationRLID)
    RelativeLayout PickupLocationRLID;
    @BindView(R.id.selectLocationRlBtn)
    RelativeLayout selectLocationRlBtn;
    @BindView(R.id.donationSuccessRL)
    RelativeLayout donationSuccessRL;
    @BindView(R.id.donationSuccessContentLLO)
    LinearLayout donationSuccessContentLLO;
    @BindView(R.id.pickupTV_RL)
    RelativeLayout pickupTV_RL;
    @BindView(R.id.pickupBackBtn)
    ImageView pickupBackBtn;

    @BindView(R.id.pickupRL)
    RelativeLayout pickupRL;
    @BindView(R.id.pickupDoneBtn)
    Button pickupDoneBtn;
    @BindView(R.id.selectedPickupTimeTV)
    TextView selectedPickupTimeTV;
    @BindView(R.id.locationTV)
    TextView locationTV;
    @BindView(R.id.selectLocationDoneBtn)
    Button selectLocationDoneBtn;
    @BindView(R.id.addLocationBackBtn)
    ImageView addLocationBackBtn;
    @BindView(R.id.donateBtn)
    Button donateBtn;
    @BindView(R.id.donateBackBtn)
    ImageView donateBackBtn;
    @BindView(R.id.backToHomeBtn)
    Button backToHomeBtn;
    @BindView(R.id.closeDonationSuccessIV)
    ImageView closeDonationSuccessIV;
    @BindView(R.id.pickupLocationsLoadingProgress)
    RelativeLayout pickupLocationsLoadingProgress;
    @BindView(R.id.pickupLoadingProgress)
    RelativeLayout pickupLoadingProgress;
    @BindView(R.id.pickupTV_LLO)
    LinearLayout pickupTV_LLO;
    @BindView(R.id.noPickupSlotsLLO)
    LinearLayout noPickupSlotsLLO;
    @BindView(R.id.pickupLLO)
    LinearLayout pickupLLO;
    /**
     * The root view inflated in onCreateView; getIDs looks up the three wheels inside it.
     */
    View view;

    /**
     * The three wheels are found by getIDs rather than bound. The location wheel holds the
     * location result objects themselves.
     */
    WheelPicker locationPicker;
    WheelPicker pickupDatePicker;
    WheelPicker pickupTimePicker;
    /**
     * GetAnimation loads all four animations, but only the fade-in and slide-up are played, both
     * on a successful order.
     */
    Animation myFadeInAnimation;
    Animation myFadeOutAnimation;
    Animation mySlideUpAnimation;
    Animation mySlideDownAnimation;

    /**
     * Read from the fragment arguments. While it is true, the next location list selects its last
     * entry automatically; after that it is cleared.
     */
    boolean savedLocationFlag;
    Context context;
    String last;
    /**
     * Display text of the chosen location. Null means none is chosen yet: the location Done button
     * then falls back to the first entry, and the pickup row refuses to open.
     */
    String selectedLocation;
    /**
     * Id of the chosen location. It is sent with the slot request and again as userlocation_id in
     * the order.
     */
    String userLocationID;    //to call picker api
    /**
     * PickUpDate takes different shapes depending on the path: a day's getDate value, or the
     * string form of a whole day result. Null means no pickup is chosen. While it is null the
     * donate click sends nothing, and the location Done button requests fresh slots.
     */
    String PickUpDate; //used in make order
    /**
     * PickUpTime holds either a raw time from the response or a wheel label of the form "start -
     * end". The order sends only its first five characters.
     */
    String PickUpTime; //used in make order
    FragmentManager fm;
    /**
     * Each presenter is created once per fragment and reused for every request.
     */
    ListLocationsPresenter listLocationsPresenter = new ListLocationsPresenter();
    // Create an empty list
    List<String> emptyList = new ArrayList<>();
    /**
     * The last successful location response. Both the location wheel listener and the location
     * Done button use it to turn a wheel position into a location id.
     */
    ListLocationsResponse locationsList;
    /**
     * The flag stays true after an empty slot response, so the next non-empty response still fills
     * in the default pickup.
     */
    boolean loadPickUp = false;  //boolean to control getting picker date and time after clicking on done for locations
    /**
     * Only the first non-empty slot response sets the initial time labels and default date; later
     * responses leave the user's choices in place.
     */
    boolean isFirstTime = true;

    /**
     * Locales used when formatting labels, one for the Arabic branch and one for the English
     * branch.
     */
    Locale locale = new Locale("ar");
    Locale locale_en = new Locale("en");
    /**
     * Both format fields are later replaced by locale-specific instances with the same pattern, so
     * later parses and formats use whichever locale was assigned last. stf parses the "HH:mm" slot
     * start times.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("EEEE yyyy-MM-dd", Locale.US);
    SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
    String format;
    String newStoptime, Timeformat;
    /**
     * Label lists behind the date and time wheels. Each non-empty slot response clears arabicDates
     * and arabicTimes before refilling them.
     */
    ArrayList<String> arabicDates = new ArrayList<>();
    ArrayList<String> arabicTimes = new ArrayList<>();
    /**
     * One-element holder for the Arabic date label chosen on the date wheel. When it is set, the
     * pickup Done button shows it.
     */
    final String[] pickupArabicDate = new String[1];
    ArrayList<String> pickupEnglishtimes = new ArrayList<>();
    /**
     * The last successful slot response. SelectedPos, pickupTimeSelectedPosition and the wheel
     * positions all index into its result list or into a day's time list.
     */
    PickerResponse pickersResponse;
    PickerPresenter pickerPresenter = new PickerPresenter();
    /**
     * Index of the day the date wheel last settled on. It starts at 0, the first day.
     */
    int SelectedPos;
    /**
     * Index into the chosen day's time list. The pickup Done button reads it, and it is reset to 0
     * whenever a new day is selected.
     */
    int pickupTimeSelectedPosition;
    /**
     * getBundle replaces this with the fragment's arguments.
     */
    Bundle bundle = new Bundle();
    MakeOrderPresenter makeOrderPresenter = new MakeOrderPresenter();
    /**
     * One map is reused for every order; each donate click overwrites the same three keys.
     */
    Map<String, Object> makeOrderArgs = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.donation_layout, container, false);
        // Used later to add the map fragment on top of this screen.
        fm = getParentFragmentManager();
        context = getContext();
        // Binding must come before getBundle, which may show a loading view and start a request
        // whose callback writes to bound views.
        ButterKnife.bind(this, view);
        // The wheels have to be looked up before their data and listeners are set below.
        getIDs();
        getBundle();
        GetAnimation();

        locationPicker.setData(emptyList);

        // Picking a location stores its text, and its id looked up by wheel position in
        // locationsList. Clearing PickUpDate makes the next location Done request slots for the
        // new location.
        locationPicker.setOnItemSelectedListener((picker, data, position) -> {
            selectedLocation = data.toString();
            locationTV.setText(data.toString());
            userLocationID = locationsList.getResult().get(position).getId();
            PickUpDate = null;
        });

        pickupDatePicker.setData(emptyList);
        pickupTimePicker.setData(emptyList);

        // Fires when the date wheel settles. It records the day index and rebuilds the time labels
        // for that day.
        pickupDatePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // The time listener, the pickup Done button and the next slot response all read
                // this index.
                SelectedPos = position;
                pickupTV_LLO.setVisibility(View.VISIBLE);
                //for arabic language
                if (Language.getLanguage(context).contentEquals("ar")) {
                    arabicTimes.clear();
                    // Each slot label is "start - end". For "10:00" with interval "30",
                    // setSeconds(1800) rolls over into minutes, so slotEnd becomes 10:30 and the
                    // label is "10:00 - 10:30". Any entry that throws while parsing, indexing or
                    // reading the interval is dropped by the empty catch.
                    for (int i = 0; i < pickersResponse.getResult().get(position).getDay().getTime().size(); i++) {
                        Date slotStart = null, slotEnd = null;
                        try {
                            slotStart = stf.parse(pickersResponse.getResult().get(position).getDay().getTime().get(i));
                            slotEnd = stf.parse(pickersResponse.getResult().get(position).getDay().getTime().get(i));
                            // The format is swapped to the Arabic locale only after both parses,
                            // so both labels are formatted with that locale. The field keeps the
                            // new format for every later parse.
                            stf = new SimpleDateFormat("HH:mm", locale);
                            slotEnd.setSeconds((Integer.parseInt(pickersResponse.getResult().get(position).getDay().getInterval())) * 60);
                            String endLabel = stf.format(slotEnd);
                            String startLabel = stf.format(slotStart);
                            System.out.print("Result: " + startLabel);
                            Log.wtf("result", startLabel);
                            arabicTimes.add(startLabel + " - " + endLabel);
                        } catch (Exception ignored) {
                        }
                    }
                    // The time wheel gets the rebuilt labels, and the text shows the first label.
                    pickupTimePicker.setData(arabicTimes);
                    selectedPickupTimeTV.setText(arabicTimes.get(0));
                } else {
                    // In the English branch the labels are rebuilt into pickupEnglishtimes, and
                    // the time text is left unchanged.
                    pickupEnglishtimes.clear();
                    for (int i = 0; i < pickersResponse.getResult().get(position).getDay().getTime().size(); i++) {
                        Date slotStart = null, slotEnd = null;
                        try {
                            slotStart = stf.parse(pickersResponse.getResult().get(position).getDay().getTime().get(i));
                            slotEnd = stf.parse(pickersResponse.getResult().get(position).getDay().getTime().get(i));
                            stf = new SimpleDateFormat("HH:mm", locale_en);
                            // Worked example: start "14:15" with interval "45" gives 45 × 60 =
                            // 2700 seconds, which Date rolls over into 45 minutes, so the end is
                            // 15:00 and the label is "14:15 - 15:00".
                            slotEnd.setSeconds((Integer.parseInt(pickersResponse.getResult().get(position).getDay().getInterval())) * 60);
                            String endLabel = stf.format(slotEnd);
                            String startLabel = stf.format(slotStart);
                            System.out.print("Result: " + startLabel);
                            Log.wtf("result", startLabel);
                            pickupEnglishtimes.add(startLabel + " - " + endLabel);
                        } catch (Exception ignored) {
                        }
                    }
                    pickupTimePicker.setData(pickupEnglishtimes);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        // Fires when a date item is selected. It resets the time to the day's first slot and sets
        // a default PickUpDate and PickUpTime.
        pickupDatePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                pickupTV_LLO.setVisibility(View.VISIBLE);
                // The time wheel goes back to the new day's first slot, and Done reads that index.
                pickupTimeSelectedPosition = 0;
                //for arabic
                if (Language.getLanguage(context).contentEquals("ar")) {
                    selectedPickupDateTV.setText(data.toString());
                    pickupArabicDate[0] = data.toString();
                    // Here PickUpDate is the string form of the whole day result, not its getDate
                    // value. The donate click keeps only the text after the first space, and the
                    // pickup Done button replaces the value with getDate.
                    PickUpDate = String.valueOf(pickersResponse.getResult().get(position));
                    // Uses arabicTimes as it was last built, either by the wheel-settled callback
                    // or by the slot response.
                    pickupTimePicker.setData(arabicTimes);
                    pickupTimePicker.setSelectedItemPosition(0);
                    // The default time is the day's first raw time string, not its label.
                    PickUpTime = pickersResponse.getResult().get(position).getDay().getTime().get(0);
                } else {
                    // Adds a label for each of this day's slots to pickupEnglishtimes, built the
                    // same way as in the wheel-settled callback.
                    for (int i = 0; i < pickersResponse.getResult().get(position).getDay().getTime().size(); i++) {
                        Date slotStart = null, slotEnd = null;
                        try {
                            slotStart = stf.parse(pickersResponse.getResult().get(position).getDay().getTime().get(i));
                            slotEnd = stf.parse(pickersResponse.getResult().get(position).getDay().getTime().get(i));
                            stf = new SimpleDateFormat("HH:mm", locale_en);
                            slotEnd.setSeconds((Integer.parseInt(pickersResponse.getResult().get(position).getDay().getInterval())) * 60);
                            String endLabel = stf.format(slotEnd);
                            String startLabel = stf.format(slotStart);
                            System.out.print("Result: " + startLabel);
                            Log.wtf("result", startLabel);
                            pickupEnglishtimes.add(startLabel + " - " + endLabel);
                        } catch (Exception ignored) {
                        }
                    }
                    selectedPickupDateTV.setText(data.toString());
                    PickUpDate = String.valueOf(pickersResponse.getResult().get(position));
                    pickupTimePicker.setData(pickupEnglishtimes);
                    pickupTimePicker.setSelectedItemPosition(0);
                    // The text shows the raw first time rather than its "start - end" label.
                    selectedPickupTimeTV.setText(pickersResponse.getResult().get(position).getDay().getTime().get(0));
                    PickUpTime = pickersResponse.getResult().get(position).getDay().getTime().get(0);
                }
            }
        });

        // Records the time index for the pickup Done button and stores a PickUpTime for the donate
        // click.
        pickupTimePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                pickupTimeSelectedPosition = position;
                if (Language.getLanguage(context).contentEquals("ar")) {
                    selectedPickupTimeTV.setVisibility(View.VISIBLE);
                    selectedPickupTimeTV.setText(data.toString());
                    // Rather than keeping the Arabic label, this looks up the raw time at the same
                    // index in the day at SelectedPos.
                    PickUpTime = pickersResponse.getResult().get(SelectedPos).getDay().getTime().get(position);
                } else {
                    selectedPickupTimeTV.setVisibility(View.VISIBLE);
                    selectedPickupTimeTV.setText(data.toString());
                    // The English branch stores the label itself, e.g. "09:30 - 10:00", which the
                    // donate click trims to "09:30".
                    PickUpTime = data.toString();
                }
            }
        });
        return view;
    }

    /**
     * Looks up the three wheels, which ButterKnife does not bind. It needs the inflated view.
     */
    public void getIDs() {
        locationPicker = view.findViewById(R.id.locationPicker);
        pickupDatePicker = view.findViewById(R.id.pickupDatePicker);
        pickupTimePicker = view.findViewById(R.id.pickupTimePicker);
    }

    /**
     * The fragment must be created with arguments, since getBoolean is called on them directly; a
     * missing key reads as false. When the flag is true, locations start loading at once so the
     * callback can select the last one.
     */
    public void getBundle() {
        bundle = getArguments();
        savedLocationFlag = bundle.getBoolean("savedLocationFlag");
        if (savedLocationFlag) {
            listLocationsPresenter.ListLocations(this);
            pickupLocationsLoadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs context, which onCreateView sets before calling this.
     */
    public void GetAnimation() {
        myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.header_fade_in);
        mySlideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_up);
        mySlideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_down);
        myFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.buttons_animation_fadeout);
    }

    /**
     * ButterKnife routes clicks on every listed id here, and each branch handles one id.
     */
    @OnClick({R.id.selectLocationRlBtn, R.id.addLocationBackBtn, R.id.pickupTV_RL, R.id.pickupBackBtn, R.id.selectLocationDoneBtn, R.id.addNewLocationBtn, R.id.pickupDoneBtn, R.id.donateBtn, R.id.backToHomeBtn, R.id.closeDonationSuccessIV, R.id.donateBackBtn})
    public void OnClickView(View view) {
        // Opening the location panel reloads the list and disables its Done button until the
        // location callback enables it, so Done waits for locationsList.
        if (view.getId() == R.id.selectLocationRlBtn) {
            PickupLocationRLID.setVisibility(View.VISIBLE);
            listLocationsPresenter.ListLocations(this);
            pickupLocationsLoadingProgress.setVisibility(View.VISIBLE);
            selectedPickupDateTV.setEnabled(true);
            selectLocationDoneBtn.setEnabled(false);
        } else if (view.getId() == R.id.addLocationBackBtn) {
            PickupLocationRLID.setVisibility(View.GONE);
            locationTV.setText(R.string.SelectPickUpLocation);
            selectedLocation = null;
            selectedPickupDateTV.setText(R.string.SelectPickuptime);
            pickupTV_RL.setEnabled(false);
            pickupTV_LLO.setVisibility(View.GONE);
            PickUpDate = null;
            PickUpTime = null;
        } else if (view.getId() == R.id.addNewLocationBtn) {
            MapFragment mapFragment = new MapFragment();
            Bundle bundle = new Bundle();
            bundle.putString("giveGetShortMsg", "");
            bundle.putString("giveGetLongMsg", "");
            bundle.putBoolean("fromDonation", true);
            bundle.putBoolean("isFromSavedLocations", false);
            fm.beginTransaction()
                    .add(R.id.donationRL, mapFragment)
                    .addToBackStack("mapFragment")
                    .commit();
            mapFragment.setArguments(bundle);
            if (PickupLocationRLID.getVisibility() == View.VISIBLE) {
                PickupLocationRLID.setVisibility(View.GONE);
                locationTV.setText(R.string.SelectPickUpLocation);
            }
        } else if (view.getId() == R.id.selectLocationDoneBtn) {
            PickupLocationRLID.setVisibility(View.GONE);
            if (selectedLocation == null) {
                if (locationsList.getResult().size() > 0) {
                    locationTV.setText(locationsList.getResult().get(0).toString());
                    selectedLocation = locationsList.getResult().get(0).toString();
                    userLocationID = locationsList.getResult().get(0).getId();
                }
            } else {
                locationTV.setText(selectedLocation);
            }
            // Slots are requested again only when no pickup is set. loadPickUp tells the slot
            // callback to use the first day and time as defaults.
            if (PickUpDate == null) {
                pickerPresenter.getDonationPickup(this, userLocationID);
                loadPickUp = true;
            }
        } else if (view.getId() == R.id.pickupTV_RL) {
            if (selectedLocation == null) {
                selectedPickupDateTV.setEnabled(false);
            } else {
                if (pickupRL.getVisibility() != View.VISIBLE) {
                    pickupRL.setVisibility(View.VISIBLE);
                    pickerPresenter.getDonationPickup(this, userLocationID);
                    pickupLoadingProgress.setVisibility(View.VISIBLE);
                    pickupDoneBtn.setEnabled(false);
                }
            }
        } else if (view.getId() == R.id.pickupDoneBtn) {
            // Replaces PickUpDate with the chosen day's getDate value and PickUpTime with the raw
            // time at the chosen indices, then shows the date.
            if (PickUpDate != null && PickUpTime != null) {
                PickUpDate = pickersResponse.getResult().get(SelectedPos).getDay().getDate();
                PickUpTime = pickersResponse.getResult().get(SelectedPos).getDay().getTime().get(pickupTimeSelectedPosition);
                if (Language.getLanguage(context).contentEquals("ar")) {
                    // The Arabic branch prefers the label chosen on the date wheel and otherwise
                    // formats the first day.
                    if (pickupArabicDate[0] != null)
                        selectedPickupDateTV.setText(pickupArabicDate[0]);
                    else {
                        Date pickup = null;
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("EEEE yyyy-MM-dd", Locale.US);
                            // Parses "dayname date" with the US-locale pattern. The field format
                            // is then replaced with an Arabic-locale one to produce the shown
                            // text.
                            pickup = sdf.parse(pickersResponse.getResult().get(0).getDay().getDayname() + " " + pickersResponse.getResult().get(0).getDay().getDate());
                        } catch (Exception e) {
                            Log.e("Date Exception", e.toString());
                        }
                        sdf = new SimpleDateFormat("EEEE yyyy-MM-dd", locale);
                        format = sdf.format(pickup);
                        System.out.print("Result: " + format);
                        Log.wtf("result", format);
                        selectedPickupDateTV.setText(format);
                    }
                } else {
                    // The English branch shows the day name and date joined by a space.
                    selectedPickupDateTV.setText(pickersResponse.getResult().get(SelectedPos).getDay().getDayname() + " " + pickersResponse.getResult().get(SelectedPos).getDay().getDate());
                }
                pickupTV_LLO.setVisibility(View.VISIBLE);
            }
            // The panel closes whether or not a pickup was chosen.
            pickupRL.setVisibility(View.GONE);
        } else if (view.getId() == R.id.pickupBackBtn) {
            // Closing the slot panel clears date and time, so the donate click refuses to send
            // until a new pickup is chosen.
            if (pickupRL.getVisibility() == View.VISIBLE) {
                pickupRL.setVisibility(View.GONE);
                selectedPickupDateTV.setText(R.string.SelectPickuptime);
                pickupTV_LLO.setVisibility(View.GONE);
                PickUpDate = null;
                PickUpTime = null;
            }
        } else if (view.getId() == R.id.donateBtn) {
            // Donate needs PickUpDate to be set. It is filled by a slot load or by a date
            // selection; until then the user is asked to pick a time and nothing is sent.
            if (PickUpDate == null) {
                Toast.makeText(getActivity(), R.string.PleaseSelectPickuptime, Toast.LENGTH_SHORT).show();
                return;
            }
            makeOrderArgs.put("userlocation_id", userLocationID);
            // Keeps the text after the first space, so a value "Day D" becomes "D". With no space,
            // indexOf returns -1 and the whole string is kept.
            makeOrderArgs.put("pickup_date", PickUpDate.substring(PickUpDate.indexOf(" ") + 1));
            if (PickUpTime == null) {
                // With no time chosen, the raw first time of the first day is sent as it is,
                // without trimming.
                makeOrderArgs.put("pickup_time", pickersResponse.getResult().get(0).getDay().getTime().get(0));
            } else {
                // Keeps the first five characters, e.g. "09:30 - 10:00" becomes "09:30". A shorter
                // string throws StringIndexOutOfBoundsException.
                makeOrderArgs.put("pickup_time", PickUpTime.substring(0, 5));
            }
            // The result arrives in isSuccessful(MakeOrderResponse).
            makeOrderPresenter.donate(this, makeOrderArgs);
        } else if (view.getId() == R.id.backToHomeBtn) {
            // All three close actions pop the parent back stack, leaving this screen.
            getParentFragmentManager().popBackStack();
        } else if (view.getId() == R.id.closeDonationSuccessIV) {
            getParentFragmentManager().popBackStack();
        } else if (view.getId() == R.id.donateBackBtn) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void isSuccessful(ListLocationsResponse response) {
        // The loading view is hidden for every response, but only code "200" changes any state.
        pickupLocationsLoadingProgress.setVisibility(View.GONE);
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    locationsList = response;
                    selectLocationDoneBtn.setEnabled(true);
                    // The wheel receives the location objects themselves, and Done is enabled now
                    // that locationsList is set.
                    locationPicker.setData(response.getResult());
                    // On arrival with savedLocationFlag set, the last location in the result is
                    // chosen and its slots are requested. Clearing the flag keeps later reloads
                    // from overriding the user's choice.
                    if (savedLocationFlag) {
                        last = String.valueOf(response.getResult().get(response.getResult().size() - 1));
                        selectedLocation = String.valueOf(response.getResult().get(response.getResult().size() - 1));
                        userLocationID = String.valueOf(response.getResult().get(response.getResult().size() - 1).getId());
                        locationTV.setText(last);
                        if (PickUpDate == null) {
                            pickerPresenter.getDonationPickup(this, userLocationID);
                            loadPickUp = true;
                        }
                        savedLocationFlag = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void isSuccessful(PickerResponse response) {
        // The loading view is hidden for any response; "200" and "5023" are the only codes acted
        // on.
        pickupLoadingProgress.setVisibility(View.GONE);
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    pickersResponse = response;
                    // loadPickUp is set by the location Done button or by the automatic location
                    // choice. The first day's date and first time become the pickup defaults, and
                    // the pickup row is enabled.
                    if (loadPickUp) {
                        if (!response.getResult().isEmpty()) {

                            PickUpDate = pickersResponse.getResult().get(0).getDay().getDate();
                            PickUpTime = pickersResponse.getResult().get(0).getDay().getTime().get(0);
                            // For Arabic, the first day's name and date are parsed in the US
                            // locale and then reformatted with the Arabic locale for display.
                            if (Language.getLanguage(context).contentEquals("ar")) {
                                Date pickup = null;
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE yyyy-MM-dd", Locale.US);
                                    pickup = sdf.parse(pickersResponse.getResult().get(0).getDay().getDayname() + " " + pickersResponse.getResult().get(0).getDay().getDate());
                                } catch (Exception e) {
                                    Log.e("Date Exception", e.toString());
                                }
                                sdf = new SimpleDateFormat("EEEE yyyy-MM-dd", locale);
                                format = sdf.format(pickup);
                                System.out.print("Result: " + format);
                                Log.wtf("result", format);
                                selectedPickupDateTV.setText(format);
                            } else {
                                selectedPickupDateTV.setText(pickersResponse.getResult().get(0).getDay().getDayname() + " " + pickersResponse.getResult().get(0).getDay().getDate());
                            }
                            pickupTV_LLO.setVisibility(View.VISIBLE);
                            pickupTV_RL.setEnabled(true);
                            loadPickUp = false;
                        } else {
                            // With no slots, the no-slot state is shown and the text is reset.
                            // loadPickUp stays set.
                            noPickupSlotsLLO.setVisibility(View.VISIBLE);
                            pickupLLO.setVisibility(View.GONE);
                            selectedPickupDateTV.setText(R.string.SelectPickuptime);
                            pickupTV_LLO.setVisibility(View.GONE);
                        }
                    }
                    // The wheels are rebuilt on every 200 response, whether or not loadPickUp is
                    // set.
                    if (pickersResponse.getResult().isEmpty()) {
                        noPickupSlotsLLO.setVisibility(View.VISIBLE);
                        pickupLLO.setVisibility(View.GONE);
                    } else {
                        arabicDates.clear();
                        arabicTimes.clear();
                        noPickupSlotsLLO.setVisibility(View.GONE);
                        pickupLLO.setVisibility(View.VISIBLE);
                        if (Language.getLanguage(context).contentEquals("ar")) {
                            // Arabic: the date wheel gets one formatted label per day.
                            for (int i = 0; i < pickersResponse.getResult().size(); i++) {
                                Date pickup = null;
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE yyyy-MM-dd", Locale.US);
                                    pickup = sdf.parse(pickersResponse.getResult().get(i).getDay().getDayname() + " " + pickersResponse.getResult().get(i).getDay().getDate());
                                } catch (Exception e) {
                                    Log.e("Date Exception", e.toString());
                                }
                                sdf = new SimpleDateFormat("EEEE yyyy-MM-dd", locale);
                                format = sdf.format(pickup);
                                System.out.print("Result: " + format);
                                Log.wtf("result", format);
                                arabicDates.add(format);
                            }

                            pickupDatePicker.setData(arabicDates);

                            // Time labels are built for the day at SelectedPos, which is 0 until
                            // the date wheel is used.
                            for (int j = 0; j < pickersResponse.getResult().get(SelectedPos).getDay().getTime().size(); j++) {
                                Date slotStart = null, slotEnd = null;
                                try {
                                    slotStart = stf.parse(pickersResponse.getResult().get(SelectedPos).getDay().getTime().get(j));
                                    slotEnd = stf.parse(pickersResponse.getResult().get(SelectedPos).getDay().getTime().get(j));
                                    stf = new SimpleDateFormat("HH:mm", locale);
                                    slotEnd.setSeconds((Integer.parseInt(pickersResponse.getResult().get(SelectedPos).getDay().getInterval())) * 60);
                                    String endLabel = stf.format(slotEnd);
                                    String startLabel = stf.format(slotStart);
                                    System.out.print("Result: " + startLabel);
                                    Log.wtf("result", startLabel);
                                    arabicTimes.add(startLabel + " - " + endLabel);
                                } catch (Exception ignored) {
                                }
                            }
                            pickupTimePicker.setData(arabicTimes);
                            // On the first response only, PickUpDate is set to the first day's
                            // string form so that the donate click can go ahead.
                            if (isFirstTime) {
                                pickupTimePicker.setData(arabicTimes);
                                PickUpDate = String.valueOf(pickersResponse.getResult().get(0));
                                pickupTV_LLO.setVisibility(View.VISIBLE);
                                selectedPickupTimeTV.setText(arabicTimes.get(0));
                                isFirstTime = false;
                            }
                        } else {
                            // English: the date wheel gets the day result objects directly.
                            pickupDatePicker.setData(response.getResult());
                            noPickupSlotsLLO.setVisibility(View.GONE);
                            pickupLLO.setVisibility(View.VISIBLE);
                            // On the first response only, the time wheel holds just the first slot
                            // label of the first day. Moving the date wheel rebuilds the full
                            // list.
                            if (isFirstTime) {
                                Date slotStart = null, slotEnd = null;
                                try {
                                    slotStart = stf.parse(pickersResponse.getResult().get(0).getDay().getTime().get(0));
                                    slotEnd = stf.parse(pickersResponse.getResult().get(0).getDay().getTime().get(0));
                                    stf = new SimpleDateFormat("HH:mm", locale_en);
                                    slotEnd.setSeconds((Integer.parseInt(pickersResponse.getResult().get(0).getDay().getInterval())) * 60);
                                    newStoptime = stf.format(slotEnd);
                                    Timeformat = stf.format(slotStart);
                                    System.out.print("Result: " + Timeformat);
                                    Log.wtf("result", Timeformat);
                                } catch (Exception ignored) {
                                }
                                pickupTimePicker.setData(Collections.singletonList(Timeformat + " - " + newStoptime));
                                pickupTV_LLO.setVisibility(View.VISIBLE);
                                selectedPickupTimeTV.setText(pickersResponse.getResult().get(0).getDay().getTime().get(0));
                                selectedPickupDateTV.setText(pickersResponse.getResult().get(0) + "");
                                isFirstTime = false;
                            }
                        }
                    }
                    // Done is enabled only after a 200 response; any other code leaves it
                    // disabled.
                    pickupDoneBtn.setEnabled(true);
                    break;
                // The server's message is shown and the slot panel is closed.
                case "5023":
                    Toast.makeText(getActivity(), response.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    pickupRL.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void isSuccessful(MakeOrderResponse response) {
        // Only code "200" has an effect: it overlays the success panel. A null response or any
        // other code leaves the screen unchanged.
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    // Each view is given its animation and starts it, then both views are made
                    // visible.
                    donationSuccessRL.setAnimation(myFadeInAnimation);
                    donationSuccessRL.startAnimation(myFadeInAnimation);
                    donationSuccessContentLLO.setAnimation(mySlideUpAnimation);
                    donationSuccessContentLLO.startAnimation(mySlideUpAnimation);
                    donationSuccessRL.setVisibility(View.VISIBLE);
                    donationSuccessContentLLO.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }
}
