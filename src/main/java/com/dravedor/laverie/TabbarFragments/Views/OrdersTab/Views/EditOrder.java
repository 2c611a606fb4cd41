/*
 * Edits an existing order passed in the fragment arguments: it shows the order's current pickup
 * and dropoff slots, comment lines and payment method, and lets the user pick new slots, edit the
 * comments and choose a card before sending the changes. Pickup slots are requested first, and the
 * dropoff request is keyed on a newly listed pickup or, failing that, the order's original one.
 * The chosen slot strings and a set of boolean flags are held in fields until Save reads them. The
 * presenters are handed this fragment as their listener; their replies arrive in the isSuccessful,
 * isEdited and isCardsListed callbacks, and adapter picks arrive in the times-listed,
 * selected-time and getCardID callbacks. The order's status string ("pickup", "In Process" or
 * "shipped") decides which controls stay enabled and which fields Save sends.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.Home.Core.Listeners.DropoffListener;
import com.dravedor.laverie.Home.Core.Listeners.PickerListener;
import com.dravedor.laverie.Home.Core.Models.PickerResult;
import com.dravedor.laverie.Home.Core.Responses.DropOffResponse;
import com.dravedor.laverie.Home.Core.Responses.PickerResponse;
import com.dravedor.laverie.R;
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
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models.CardsArraylistModel;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Presenters.CardsPresenter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.CardsListResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.EditOrderListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RefreshListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.myRequestsData;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters.EditOrderPresenter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters.GetDropoffForEditPresenter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters.GetPickupForEditPresenter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.EditOrderResponse;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.SavedCreditCardsFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditOrder extends BaseFragment implements PickerListener, DropoffListener , EditOrderListener,
        GetTimesListFromPickupDatesListener , GetSelectedTimeListener , GetTimesListFromDropoffDatesListener , GetSelectedDropoffTimeListener, CardsListener, GetCardIDFromCardAdapter {

    TextView SelectedPickTv, SelectedPickTimeTv , SelectedPickTv1, SelectedPickTimeTv1;
    RelativeLayout SelectPickuptime, SelectDropofftime , DeleteBtn , allLayout;
    RecyclerView pickupDatesRV, pickupTimesRV, dropoffDatesRV , dropoffTimesRV;
    DatePickupAdapter datePickupAdapter;
    TimePickupAdapter timePickupAdapter;
    DateDropoffAdapter dateDropoffAdapter;
    TimeDropoffAdapter timeDropoffAdapter;

    RelativeLayout PICKUPTIME , SaveBTN , DROPOFFTIME;
    ImageView backBtn1 , backBtn2;
    @BindView(R.id.cloaseTrackOrderIV)
    ImageView cloaseTrackOrderIV;
    View view;
    @BindView(R.id.FeedBackETID)
    EditText FeedBackETID;
    /**
     * Parent fragment manager, used to open the saved cards screen and handed to every adapter
     * built here.
     */
    FragmentManager fm;
    Button DoneBtn , dropoffDoneBtn;
    Context context;

    /**
     * The order being edited, read from the "object" argument; the fragment needs that argument,
     * since the handlers below call its getters directly.
     */
    myRequestsData object;
    PickerResponse pickupPickerResponse;
    DropOffResponse DropoffPickerResponse;
    @BindView(R.id.nodropoffSlotsLLO)
    LinearLayout nodropoffSlotsLLO;
    @BindView(R.id.pickupLLO)
    LinearLayout pickupLLO;
    @BindView(R.id.dropoffLLO)
    LinearLayout dropoffLLO;
    @BindView(R.id.dropoffTV_LLO)
    LinearLayout dropoffTV_LLO;
    @BindView(R.id.pickupTV_LLO)
    LinearLayout pickupTV_LLO;
    @BindView(R.id.noPickupSlotsLLO)
    LinearLayout noPickupSlotsLLO;
    RecyclerView PaymentMethodRV;
    @BindView(R.id.PaymentMethodContentRLID)
    LinearLayout PaymentMethodContentRLID;
    @BindView(R.id.PaymentMethodRLID)
    RelativeLayout PaymentMethodRLID;

    @BindView(R.id.orderUpdatedContentLLO)
    LinearLayout orderUpdatedContentLLO;
    @BindView(R.id.orderUpdatedRL)
    RelativeLayout orderUpdatedRL;
    @BindView(R.id.trackOrderBtn)
    Button trackOrderBtn;
    @BindView(R.id.editOrderBackBtnIV)
    ImageView editOrderBackBtnIV;

    Animation myFadeInAnimation;
    Animation mySlideUpAnimation;
    Animation mySlideDownAnimation;
    Animation myFadeOutAnimation;

    /**
     * Chosen slot strings: PickUpDate, PickUpTime, DropoffDate and DropoffTime are set by the
     * times-listed and selected-time callbacks. newStoptime, and Timeformat declared below, are
     * overwritten by every range computation, pickup or dropoff alike.
     */
    String DropoffFormat , PickupFormat , DropoffTime , PickUpTime , DropoffDate , PickUpDate , newStoptime ;
    String timeInterval;
    @BindView(R.id.cashTypeTV)
    TextView cashTypeTV;


    /**
     * Parses and prints 24-hour "HH:mm" times; a parsed value lands on the epoch day, so adding
     * minutes only changes the clock part shown, e.g. "23:30" plus 60 minutes prints "00:30".
     */
    public SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
    /**
     * Body of the edit request; Save clears and rebuilds it, while setUserVisibleHint and
     * didCallingConnectionError resend it as it stands.
     */
    Map<String, Object> args = new HashMap<>();
    int GetPickupForEditLoadedStatus , EditOrderLoadedStatus;
    /**
     * Query for dropoff slots: order_id plus the pickup date and time the dropoff must follow,
     * filled by the Select dropoff handler.
     */
    Map<String, String> dropoffArgs = new HashMap<>();
    /**
     * Query for pickup slots; only order_id is put into it here.
     */
    Map<String, String> pickupArgs = new HashMap<>();
    GetPickupForEditPresenter getPickupForEditPresenter = new GetPickupForEditPresenter();
    GetDropoffForEditPresenter getDropoffForEditPresenter = new GetDropoffForEditPresenter();
    EditOrderPresenter editOrderPresenter = new EditOrderPresenter();
    /**
     * pickUpChanged is set when the pickup panel is first opened and consumed by the next dropoff
     * request. dropOffChanged starts true and turns false once dropoff slots are asked for a
     * chosen pickup. pickUpChangedSaved is set by the pickup Done button; Save's branches test it
     * and dropOffChanged.
     */
    boolean pickUpChanged = false , dropOffChanged = true, pickUpChangedSaved = false, dropOffChangedSaved = true;
    boolean firstPickup = true;
    boolean EditOrderLoaded = false;
    boolean viewLoaded = false;
    /**
     * Comment lines from the last split of the text box, one entry per line, sent as comments[0],
     * comments[1] and so on.
     */
    ArrayList commentsList = new ArrayList();
    /**
     * Static, so it outlives this fragment; set true each time this fragment sends the user back
     * to HomeActivity.
     */
    public static Boolean successfulEdit = false;
    /**
     * isSaveBtnPressed arms Save: a press that sends or leaves disarms it, and any reply in
     * isEdited arms it again.
     * The two Done flags are true while the date lists may be rebuilt from each slot response, and
     * false once the user has confirmed with Done.
     */
    boolean isEdited = false, isSaveBtnPressed = true, isPickupDoneBtnClicked = true , isDropoffDoneBtnClicked = true;
    /**
     * Passed to each date adapter built after it is set; turned on when the pickup panel is first
     * opened or either Done button is pressed.
     */
    boolean pickersInitialSelection = false;
    CardsListAdapter cardsListAdapter;
    /**
     * Pickup and dropoff date and first time of the order as loaded; the pickup back button nulls
     * the pickup pair, after which Select dropoff insists on a newly listed pickup.
     */
    String PickupDateModified , PickupTimeModified,
            dropoffDateModified , dropoffTimeModified;
    CardsPresenter cardsPresenter = new CardsPresenter();
    ArrayList<String> PickupTimeList, dropoffTimeList;
    /**
     * Set only by the payment Done button; until then Save sends card_id "null" whatever the card
     * list shows.
     */
    boolean paymentManualSelection = false;
    /**
     * CardID and pos come from getCardID; pos decides which entry the card list marks as selected
     * each time it is rebuilt.
     */
    String Timeformat, CardID;

    int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.edit_order_layout, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        setContext(context, this);
        fm = getParentFragmentManager();
        // Loads the four overlay animations once; isEdited and onViewClicked replay these stored
        // objects rather than loading new ones.
        GetAnimation();

        ((HomeActivity) this.getActivity()).hideTabbar();

        // Unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("refreshEditCardsList"));

        // Turns the comment box into a bulleted list: added text gets a "◎ " marker at its start
        // and after each line break. Only growth is handled (count > before), so deleting text
        // never inserts markers or sets isEdited.
        FeedBackETID.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > before) {
                    isEdited = true;
                    // First character typed into an empty box, e.g. "a" becomes "◎ a". The setText
                    // below calls this watcher again with the three-character text, which matches
                    // neither case, so it does not loop.
                    if (s.toString().length() == 1) {
                        s = "◎ " + s;
                        FeedBackETID.setText(s);
                        // setText resets the cursor, so it is put back at the end for typing to
                        // continue.
                        FeedBackETID.setSelection(FeedBackETID.getText().length());
                    }
                    // Enter adds a marker after every break, then the second replace removes
                    // doubles on lines already marked, e.g. "◎ a\n◎ b\n" becomes "◎ a\n◎ ◎ b\n◎ "
                    // and then "◎ a\n◎ b\n◎ ". The new text ends in "◎ ", not a break, so the
                    // nested watcher call stops.
                    if (s.toString().endsWith("\n")) {
                        String comments = s.toString();
                        String markedComments = comments.replace("\n", "\n" + "◎ ").toString().replace("◎ ◎", "◎");
                        FeedBackETID.setText(markedComments);
                        FeedBackETID.setSelection(FeedBackETID.getText().length());
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SelectedPickTv = view.findViewById(R.id.SelectedPickTvID);
        SelectedPickTimeTv = view.findViewById(R.id.SelectedPickTimeTvID);
        SelectedPickTv1 = view.findViewById(R.id.SelectedPickTvID1);
        SelectedPickTimeTv1 = view.findViewById(R.id.SelectedPickTimeTvID1);
        SaveBTN = view.findViewById(R.id.SaveBTN);
        allLayout = view.findViewById(R.id.allLayout);
        DoneBtn = view.findViewById(R.id.DoneBtn);
        dropoffDoneBtn = view.findViewById(R.id.dropoffDoneBtn);
        DeleteBtn = view.findViewById(R.id.DeleteBtn);
        pickupDatesRV = view.findViewById(R.id.pickupDatesRV);
        pickupTimesRV = view.findViewById(R.id.pickupTimesRV);
        dropoffDatesRV = view.findViewById(R.id.dropoffDatesRV);
        dropoffTimesRV = view.findViewById(R.id.dropoffTimesRV);
        PaymentMethodRV = view.findViewById(R.id.PaymentMethodRVID);

        Bundle arguments = getArguments();

        if (arguments != null) {

            object = (myRequestsData) arguments.getSerializable("object");

            try {
                // Builds the original pickup range from the first time of the order's pickup day:
                // stop is start plus the interval in minutes, because Date.setSeconds rolls extra
                // seconds into minutes and hours, e.g. "09:00" with interval "30" gives
                // setSeconds(1800) and "09:30". If parsing fails, the range fields keep their
                // previous values.
                Date newStartTime = stf.parse(object.getPickmodified().getDay().getTime().get(0));
                Date newStoptime = stf.parse(object.getPickmodified().getDay().getTime().get(0));

                stf = new SimpleDateFormat("HH:mm");
                if (newStoptime != null) {
                    newStoptime.setSeconds(Integer.parseInt(object.getPickmodified().getDay().getInterval()) * 60);
                }
                this.newStoptime = stf.format(newStoptime);
                Timeformat = stf.format(newStartTime);
            } catch (ParseException e) {

            }

            // Built before the dropoff block below, which overwrites the shared Timeformat and
            // newStoptime fields; newStoptime here is the field, since the local Date is out of
            // scope.
            PickupFormat = object.getPickmodified().getDay().getDayname_display() + " " + object.getPickmodified().getDay().getDate() + " , " + Timeformat + " - " + newStoptime;

            try {
                // Same range computation for the order's original dropoff day.
                Date newStartTime = stf.parse(object.getDropoffmodified().getDay().getTime().get(0));
                Date newStoptime = stf.parse(object.getDropoffmodified().getDay().getTime().get(0));

                stf = new SimpleDateFormat("HH:mm");
                if (newStoptime != null) {
                    newStoptime.setSeconds(Integer.parseInt(object.getDropoffmodified().getDay().getInterval()) * 60);
                }
                this.newStoptime = stf.format(newStoptime);
                Timeformat = stf.format(newStartTime);
            } catch (ParseException e) {

            }

            DropoffFormat = object.getDropoffmodified().getDay().getDayname_display() + " " + object.getDropoffmodified().getDay().getDate() + " , " + Timeformat + " - " + newStoptime;

            SelectedPickTv.setText(PickupFormat);
            SelectedPickTv1.setText(DropoffFormat);

            // This setText goes through the watcher above: the joined text is added text, so
            // isEdited turns true, and because it ends in a break a marker follows every line,
            // e.g. ["a", "b"] gives "a\n◎ b\n◎ ".
            if (object.getComments() != null) {
                StringBuilder text = new StringBuilder();
                for (String s : object.getComments()) {
                    text.append(s).append("\n");
                }
                FeedBackETID.setText((text));
            }

            // An order in process cannot be cancelled, so the cancel button is disabled and
            // greyed.
            if (object.getStatus().contentEquals("In Process")) {

                DeleteBtn.setEnabled(false);
                DeleteBtn.setBackground(context.getResources().getDrawable(R.drawable.pickup_bar_grey));
            }

            // The stored payment method ID picks the label: "3" shows the Instapay string, "2"
            // shows the masked card number when present (otherwise the layout's label stays),
            // anything else shows cash on delivery.
            if (object.getPaymentMethodID().equals("3")){
                cashTypeTV.setText(R.string.Instapay);
            }
            else if (object.getPaymentMethodID().equals("2")){
                if (object.getCard_masked_pan()!= null){
                    cashTypeTV.setText(object.getCard_masked_pan());
                }
            }
            else {
                cashTypeTV.setText(R.string.CashOnDelivery);
            }

        }

        // Opens CancelOrder in place of the edit layout with the order id and the whole order, on
        // the back stack so Back returns here.
        DeleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CancelOrder fragment = new CancelOrder();

                Bundle bundle = new Bundle();
                bundle.putString("id", object.getId());
                bundle.putSerializable("object", object);
                fragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.editOrderLayout, fragment);
                fragmentTransaction.addToBackStack("");
                fragmentTransaction.commit();
            }
        });

        // Starting values for the slots Save sends when the user chooses no new ones; get(0) is
        // the first time of each day.
        PickupDateModified = object.getPickmodified().getDay().getDate();
        PickupTimeModified = object.getPickmodified().getDay().getTime().get(0);
        dropoffDateModified = object.getDropoffmodified().getDay().getDate();
        dropoffTimeModified = object.getDropoffmodified().getDay().getTime().get(0);
        SaveBTN = view.findViewById(R.id.SaveBTN);

        SelectedPickTv1 = view.findViewById(R.id.SelectedPickTvID1);
        SelectedPickTimeTv1 = view.findViewById(R.id.SelectedPickTimeTvID1);

        PICKUPTIME = view.findViewById(R.id.PICKUPTIME);
        SelectPickuptime = view.findViewById(R.id.SelectPickuptime);
        // Opening the pickup picker: the first press shows the panel and marks the pickup as
        // changed. Every press re-requests pickup slots and clears any chosen dropoff, since
        // dropoff slots are requested against the pickup.
        SelectPickuptime.setOnClickListener(view -> {

            if (PICKUPTIME.getVisibility() != View.VISIBLE) {
                PICKUPTIME.setVisibility(View.VISIBLE);
                DoneBtn.setVisibility(View.VISIBLE);
                pickUpChanged = true;

                pickersInitialSelection = true;
                // So the next dropoff reply rebuilds its date list even if dropoff Done was
                // pressed before.
                isDropoffDoneBtnClicked = true;

            }

            pickupArgs.put("order_id", object.getId());

            SelectedPickTv1.setText(context.getString(R.string.SelectDropofftime));
            dropoffTV_LLO.setVisibility(View.GONE);
            DropoffDate = null;
            DropoffTime = null;

            getPickupForEditPresenter.PickerEdit(this, pickupArgs, Language.getLanguage(context));
            GetPickupForEditLoadedStatus = 1;

        });
        // Pickup cannot be changed for an order in process; the row is disabled and dimmed.
        if (object.getStatus().contentEquals("In Process")) {

            SelectPickuptime.setEnabled(false);
            SelectPickuptime.setAlpha((float) 0.3);

        }

        backBtn1 = view.findViewById(R.id.backBtn1);
        // Abandons a pickup change: the panel closes, the labels reset and every chosen and
        // original pickup and dropoff value is cleared, so a new pickup must be listed before
        // dropoff slots can be requested. Both Done flags return to true so the next replies
        // rebuild the date lists.
        backBtn1.setOnClickListener(view -> {
            if (PICKUPTIME.getVisibility() == View.VISIBLE) {
                PICKUPTIME.setVisibility(View.GONE);
                SaveBTN.setVisibility(View.VISIBLE);
                DoneBtn.setVisibility(View.GONE);
                SelectedPickTv.setText(R.string.SelectPickuptime);
                pickupTV_LLO.setVisibility(View.GONE);
                dropoffTV_LLO.setVisibility(View.GONE);
                PickUpDate = null;
                PickUpTime = null;
                DropoffDate = null;
                DropoffTime = null;
                PickupDateModified = null;
                PickupTimeModified = null;

                isPickupDoneBtnClicked = true;
                isDropoffDoneBtnClicked = true;

                if (PickupTimeList != null)
                PickupTimeList.clear();

            }
        });

        DROPOFFTIME = view.findViewById(R.id.DROPOFFTIME);
        SelectDropofftime = view.findViewById(R.id.SelectDropofftime);
        SelectDropofftime.setEnabled(true);
        // Opening the dropoff picker; the request is built from the chosen pickup when one was
        // listed after opening the pickup panel, otherwise from the order's original pickup.
        SelectDropofftime.setOnClickListener(view -> {

            // Refuses when the original pickup was cleared by the pickup back button and either no
            // new pickup date is listed or the dropoff panel is already open. Resetting
            // pickUpChanged keeps the first request below from using a chosen pickup.
            if (PickupDateModified == null && (PickUpDate == null || DROPOFFTIME.getVisibility() == View.VISIBLE)) {
                Toast.makeText(getActivity(), R.string.PleaseSelectPickuptime, Toast.LENGTH_SHORT).show();
                pickUpChanged = false;

            } else {

                DROPOFFTIME.setVisibility(View.VISIBLE);
                DoneBtn.setVisibility(View.VISIBLE);
                SelectDropofftime.setEnabled(true);
                dropoffArgs.put("order_id", object.getId());
            }
            // Until a new pickup date is listed, dropoff slots are asked against the original pickup
            // further down.
            if (object.getStatus().contentEquals("pickup") && pickUpChanged && PickUpDate != null) {
                // Consuming both flags means a later press sends no request for a "pickup" order
                // until the pickup panel is opened again, because the original-pickup check below
                // also needs dropOffChanged.
                dropoffArgs.put("order_id",object.getId());
                // substring after the first space drops the leading token; with no space, indexOf
                // returns -1 and the whole string is kept. pickup_time is the chosen pickup time.
                dropoffArgs.put("pickup_date" , PickUpDate.substring(PickUpDate.indexOf(" ")+ 1));
                dropoffArgs.put("pickup_time" , PickUpTime);
                pickUpChanged = false;
                dropOffChanged = false;
                firstPickup = false;
                getDropoffForEditPresenter.DropoffEdit(this, dropoffArgs, Language.getLanguage(context));
            }
            else if (object.getStatus().contentEquals("pickup") && pickUpChanged && dropOffChanged && PickUpDate != null) {

                dropoffArgs.put("order_id", object.getId());
                dropoffArgs.put("pickup_date" , PickUpDate.substring(PickUpDate.indexOf(" ")+ 1));
                dropoffArgs.put("pickup_time" ,PickUpTime);
                pickUpChanged = false;
                dropOffChanged = false;
                getDropoffForEditPresenter.DropoffEdit(this, dropoffArgs, Language.getLanguage(context));
            }
            // Uses the order's original pickup while dropOffChanged is still true, which holds
            // until slots are requested for a chosen pickup.
            if (object.getStatus().contentEquals("pickup") && dropOffChanged && PickupDateModified != null) {
                dropoffArgs.put("order_id" , object.getId());
                dropoffArgs.put("pickup_date" , PickupDateModified);
                dropoffArgs.put("pickup_time" , PickupTimeModified);
                getDropoffForEditPresenter.DropoffEdit(this, dropoffArgs, Language.getLanguage(context));

            }

            // An order in process always asks against its original pickup, which cannot be changed
            // here.
            if (object.getStatus().contentEquals("In Process")) {
                dropoffArgs.put("order_id" , object.getId());
                dropoffArgs.put("pickup_date" , PickupDateModified);
                dropoffArgs.put("pickup_time" , PickupTimeModified);
                getDropoffForEditPresenter.DropoffEdit(this, dropoffArgs, Language.getLanguage(context));

            }

        });

        backBtn2 = view.findViewById(R.id.backBtn2);
        // Closes the dropoff panel and clears the listed times; DropoffDate and DropoffTime keep
        // their values, so Save still sends the last dropoff listed or picked.
        backBtn2.setOnClickListener(view -> {
            if (DROPOFFTIME.getVisibility() == View.VISIBLE) {
                DROPOFFTIME.setVisibility(View.GONE);
                SaveBTN.setVisibility(View.VISIBLE);
                DoneBtn.setVisibility(View.GONE);
                dropoffTV_LLO.setVisibility(View.GONE);
                SelectedPickTv1.setText(R.string.SelectDropofftime);

                if (dropoffTimeList != null)
                    dropoffTimeList.clear();
            }
        });

        DoneBtn = view.findViewById(R.id.DoneBtn);
        // Confirms the pickup; it only acts while the pickup panel is open, even though the Select
        // dropoff handler also shows this button.
        DoneBtn.setOnClickListener(view -> {
            if (PICKUPTIME.getVisibility() == View.VISIBLE) {
                PICKUPTIME.setVisibility(View.GONE);
                DoneBtn.setVisibility(View.GONE);
                SaveBTN.setVisibility(View.VISIBLE);

                // Later pickup replies stop rebuilding the date list, so the confirmed choice
                // stays on screen.
                isPickupDoneBtnClicked = false;
                isDropoffDoneBtnClicked = true;

                // Lets Save take its new-pickup branch, which also requires a dropoff.
                pickUpChangedSaved = true;
                pickersInitialSelection = true;

            }


        });

        // Confirms the dropoff and shows its label; later dropoff replies no longer rebuild the
        // date list.
        dropoffDoneBtn.setOnClickListener(view -> {
            if (DROPOFFTIME.getVisibility() == View.VISIBLE) {
                DROPOFFTIME.setVisibility(View.GONE);
                DoneBtn.setVisibility(View.GONE);
                SaveBTN.setVisibility(View.VISIBLE);
                dropoffTV_LLO.setVisibility(View.VISIBLE);
                isDropoffDoneBtnClicked = false;

                pickersInitialSelection = true;
            }


        });

        if (object.getStatus().contentEquals("In Process")) {
            SelectPickuptime.setEnabled(false);
        }

        // Branches are tried in order: "In Process", "shipped", "pickup" with a confirmed new
        // pickup, "pickup" with dropOffChanged, then nothing changed. The first match builds args
        // and calls the edit service. args is a field, emptied on each press, so no key of an
        // earlier press (such as a removed comment line) is sent again.
        SaveBTN.setOnClickListener(view -> {

            if (isSaveBtnPressed) {
                args.clear();
                // An order in process keeps its pickup: the original pickup pair is sent, with the
                // chosen dropoff, or the string "null" for both dropoff fields when none was
                // listed.
                if (object.getStatus().contentEquals("In Process")) {

                    args.put("order_id", object.getId());
                    if (DropoffDate != null) {
                        // Trimmed as for the dropoff request; the time keeps its first five
                        // characters, e.g. "09:00:00" gives "09:00".
                        args.put("dropoff_date", DropoffDate.substring(DropoffDate.indexOf(" ") + 1));
                        args.put("dropoff_time", DropoffTime.substring(0, 5));
                    } else {
                        args.put("dropoff_date", "null");
                        args.put("dropoff_time", "null");
                    }
                    args.put("pickup_date", PickupDateModified);
                    args.put("pickup_time", PickupTimeModified);

                    // Each line of the box becomes one comment; split drops trailing empty
                    // strings, so a final break adds no entry, while an empty box still gives one
                    // entry, comments[0] = "".
                    String[] split = FeedBackETID.getText().toString().split("\n");
                    commentsList.clear();
                    for (int i = 0; i < split.length; i++) {
                        commentsList.add(i, split[i]);
                    }
                    for (int i = 0; i < commentsList.size(); i++) {
                        args.put("comments[" + i + "]", commentsList.get(i));
                    }
                    // Before the payment sheet's Done is pressed, or when the chosen entry is cash
                    // on delivery (id "0"), card_id is the string "null"; any other entry sends
                    // the adapter's static cardID.
                    if (paymentManualSelection){

                        if (CardID == null || CardID.contentEquals("0")){
                            args.put("card_id", "null");

                        }else{
                            args.put("card_id", CardsListAdapter.cardID);
                        }

                    }else{
                        args.put("card_id", "null");
                    }
                    editOrderPresenter.editorder(this, args);
                    EditOrderLoadedStatus = 1;

                } else if (object.getStatus().contentEquals("shipped")) {

                    args.put("order_id", object.getId());

                    // A shipped order's pickers are disabled, so the dates loaded from the order
                    // are sent as they were.
                    args.put("dropoff_date", dropoffDateModified);
                    args.put("dropoff_time", dropoffTimeModified);

                    args.put("pickup_date", PickupDateModified);
                    args.put("pickup_time", PickupTimeModified);
                    String[] split = FeedBackETID.getText().toString().split("\n");
                    commentsList.clear();
                    for (int i = 0; i < split.length; i++) {
                        commentsList.add(i, split[i]);
                    }
                    for (int i = 0; i < commentsList.size(); i++) {
                        args.put("comments[" + i + "]", commentsList.get(i));
                    }
                    if (paymentManualSelection){
                        if (CardID == null || CardID.contentEquals("0")){
                            args.put("card_id", "null");
                        }else{
                            args.put("card_id", CardsListAdapter.cardID);

                        }


                    }else{
                        args.put("card_id", "null");
                    }
                    editOrderPresenter.editorder(this, args);
                    EditOrderLoadedStatus = 1;

                }
                else if (object.getStatus().contentEquals("pickup") && pickUpChangedSaved){

                    // Both a pickup and a dropoff must be listed; the dropoff values are nulled
                    // whenever the pickup picker is opened, so a dropoff must be chosen again
                    // after any pickup change.
                    if (DropoffDate != null && DropoffTime != null){
                        args.put("order_id", object.getId());
                        args.put("pickup_date", PickUpDate.substring(PickUpDate.indexOf(" ") + 1));
                        args.put("pickup_time", PickUpTime.substring(0, 5));
                        args.put("dropoff_date", DropoffDate.substring(DropoffDate.indexOf(" ") + 1));
                        args.put("dropoff_time", DropoffTime.substring(0, 5));
                        String[] split = FeedBackETID.getText().toString().split("\n");
                        commentsList.clear();
                        for (int i = 0; i < split.length; i++) {
                            commentsList.add(i, split[i]);
                        }
                        for (int i = 0; i < commentsList.size(); i++) {
                            args.put("comments[" + i + "]", commentsList.get(i));
                        }
                        if (paymentManualSelection){
                            if (CardID == null || CardID.contentEquals("0")){
                                args.put("card_id", "null");
                            }else{
                                args.put("card_id", CardsListAdapter.cardID);
                            }


                        }else{
                            args.put("card_id", "null");
                        }
                        editOrderPresenter.editorder(this, args);
                        EditOrderLoadedStatus = 1;
                        // Resetting pickUpChangedSaved sends a second Save to the later branches
                        // unless the pickup is confirmed again.
                        pickUpChangedSaved = false;
                        dropOffChangedSaved = false;
                    }else{
                        Toast.makeText(context , R.string.PleaseChooseDropoff, Toast.LENGTH_LONG).show();
                        // Nothing was sent, so Save stays armed.
                        return;
                    }

                }
                else if (object.getStatus().contentEquals("pickup") && dropOffChanged) {

                    // Only the dropoff may have changed: the original pickup is sent with the
                    // chosen dropoff, or "null" for both dropoff fields when none was listed.
                    args.put("order_id", object.getId());
                    args.put("pickup_date", PickupDateModified);
                    args.put("pickup_time", PickupTimeModified);
                    if (DropoffDate != null) {
                        args.put("dropoff_date", DropoffDate.substring(DropoffDate.indexOf(" ") + 1));
                        args.put("dropoff_time", DropoffTime.substring(0, 5));
                    } else {
                        args.put("dropoff_date", "null");
                        args.put("dropoff_time", "null");
                    }
                    String[] split = FeedBackETID.getText().toString().split("\n");
                    // Lines are re-split only when the box gained text since the last send;
                    // otherwise the list from the previous split is sent again.
                    if (isEdited){
                        commentsList = new ArrayList();
                        for (int i = 0; i < split.length; i++) {
                            commentsList.add(i, split[i]);
                        }
                        isEdited = false;
                    }

                    for (int i = 0; i < commentsList.size(); i++) {
                        args.put("comments[" + i + "]", commentsList.get(i));
                    }
                    if (paymentManualSelection){
                        if (CardID == null || CardID.contentEquals("0")){
                            args.put("card_id", "null");
                        }else{
                            args.put("card_id", CardsListAdapter.cardID);
                        }


                    }else{
                        args.put("card_id", "null");
                    }
                    editOrderPresenter.editorder(this, args);
                    EditOrderLoadedStatus = 1;

                }
                else if (!pickUpChangedSaved && !dropOffChanged){

                    // Nothing changed: returns to HomeActivity with viewpager_position 1 without
                    // sending.
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("viewpager_position", 1);
                    startActivity(intent);
                    successfulEdit = true;

                }
                // Disarms Save after any press that reached here; isEdited re-arms it on any reply.
                isSaveBtnPressed = false;
            }


        });

        viewLoaded = true;

        // A shipped order is read-only here: cancel, both pickers and the comment box are
        // disabled.
        if (object.getStatus().contentEquals("shipped")) {
            DeleteBtn.setEnabled(false);
            DeleteBtn.setBackground(context.getResources().getDrawable(R.drawable.pickup_bar_grey));
            SelectPickuptime.setEnabled(false);
            SelectDropofftime.setEnabled(false);
            FeedBackETID.setEnabled(false);}

        return view;
    }

    /**
     * Needs context, so it runs after getContext in onCreateView.
     */
    public void GetAnimation() {
        myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.header_fade_in);
        mySlideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_up);
        mySlideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_down);
        myFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.buttons_animation_fadeout);
    }

    /**
     * Pickup slots reply. Only status "200" is handled; other codes leave the screen as it is. An
     * empty result shows the no-slots layout instead of the list.
     */
    @Override
    public void isSuccessful(PickerResponse pickupPickerResponse) {
        if (pickupPickerResponse != null) {
            switch (pickupPickerResponse.getStatus().getCode()) {

                case "200":
                    this.pickupPickerResponse = pickupPickerResponse;
                    if (pickupPickerResponse.getResult().isEmpty()) {
                        noPickupSlotsLLO.setVisibility(View.VISIBLE);
                        pickupLLO.setVisibility(View.GONE);

                    } else {
                        noPickupSlotsLLO.setVisibility(View.GONE);
                        pickupLLO.setVisibility(View.VISIBLE);

                        // While true, the date list is rebuilt from each reply; after pickup Done
                        // the confirmed list is left alone.
                        if (isPickupDoneBtnClicked) {
                            pickupDatesRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            datePickupAdapter = new DatePickupAdapter(context, fm, this.pickupPickerResponse.getResult(), this , pickersInitialSelection);
                            pickupDatesRV.setAdapter(datePickupAdapter);
                        }

                        // Dropoff picking is enabled once pickup slots exist.
                        SelectDropofftime.setEnabled(true);
                    }

            }
        }
    }

    /**
     * Dropoff slots reply, following the pickup reply's rules; the dropoff Done button is enabled
     * on any 200 reply, empty or not.
     */
    @Override
    public void isSuccessful(DropOffResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {

                case "200":
                    DropoffPickerResponse = response;
                    if (response.getResult().isEmpty()) {
                        nodropoffSlotsLLO.setVisibility(View.VISIBLE);
                        dropoffLLO.setVisibility(View.GONE);

                    } else {

                        nodropoffSlotsLLO.setVisibility(View.GONE);
                        dropoffLLO.setVisibility(View.VISIBLE);

                        if (isDropoffDoneBtnClicked){
                            dropoffDatesRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            dateDropoffAdapter = new DateDropoffAdapter(context, fm, DropoffPickerResponse.getResult(), this , pickersInitialSelection);
                            dropoffDatesRV.setAdapter(dateDropoffAdapter);

                        }


                    }
                    dropoffDoneBtn.setEnabled(true);

            }
        }
    }

    /**
     * Any reply, a failure included, re-arms Save. On 200 this shows the updated overlay and posts
     * RefreshListener on the default EventBus. 5008 and 5009 show the pickup or dropoff time-taken
     * message; any other code shows the server's message.
     */
    @Override
    public void isEdited(EditOrderResponse editOrderResponse) {
        isSaveBtnPressed = true;
        if (editOrderResponse != null) {
            switch (editOrderResponse.getStatus().getCode()) {

                case "200":
                    // The overlay shown here offers Track, which returns to HomeActivity, and a
                    // close icon; both are handled in onViewClicked.
                    orderUpdatedRL.setAnimation(myFadeInAnimation);
                    orderUpdatedRL.startAnimation(myFadeInAnimation);
                    orderUpdatedContentLLO.setAnimation(mySlideUpAnimation);
                    orderUpdatedContentLLO.startAnimation(mySlideUpAnimation);
                    orderUpdatedRL.setVisibility(View.VISIBLE);
                    orderUpdatedContentLLO.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new RefreshListener());
                    EditOrderLoadedStatus = 2;
                    EditOrderLoaded = true;
                    break;

                case "5008":
                    Toast.makeText(context, R.string.PickuptimeAlreadytaken, Toast.LENGTH_LONG).show();
                    break;
                case "5009":
                    Toast.makeText(context, R.string.DropofftimeAlreadytaken, Toast.LENGTH_LONG).show();
                    break;


                default:
                    Toast.makeText(context, editOrderResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Butter Knife wires these clicks through ButterKnife.bind in onCreateView. The overlay and
     * payment sheet are shown and hidden by pairing a fade on the backdrop with a slide on the
     * content.
     */
    @OnClick({R.id.addNewCardLLO, R.id.cloaseTrackOrderIV, R.id.paymentDoneBtn, R.id.paymentMethodCloseIV, R.id.trackOrderBtn, R.id.editOrderBackBtnIV, R.id.paymentMethodBtnRL, R.id.paymentMethodBtnRL_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addNewCardLLO:

                // Opens the saved cards screen with isFromEdit set; the receiver below reloads
                // this card list when a "refreshEditCardsList" broadcast arrives.
                SavedCreditCardsFragment fragment = new SavedCreditCardsFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromEdit", true);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.editOrderLayout, fragment);
                transaction.addToBackStack("");
                transaction.commit();

                break;
            case R.id.cloaseTrackOrderIV:
                orderUpdatedRL.setAnimation(myFadeOutAnimation);
                orderUpdatedRL.startAnimation(myFadeOutAnimation);
                orderUpdatedContentLLO.setAnimation(mySlideDownAnimation);
                orderUpdatedContentLLO.startAnimation(mySlideDownAnimation);
                orderUpdatedRL.setVisibility(View.GONE);
                orderUpdatedContentLLO.setVisibility(View.GONE);
                break;
            // The back icon and Track both return to HomeActivity with viewpager_position 1 and
            // set successfulEdit.
            case R.id.editOrderBackBtnIV:
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("viewpager_position", 1);
                startActivity(intent);
                successfulEdit = true;
                break;
            case R.id.trackOrderBtn:
                Intent intent1 = new Intent(getActivity(), HomeActivity.class);
                intent1.putExtra("viewpager_position", 1);
                startActivity(intent1);
                successfulEdit = true;
                break;
            case R.id.paymentMethodCloseIV:
                PaymentMethodRLID.setAnimation(myFadeOutAnimation);
                PaymentMethodRLID.startAnimation(myFadeOutAnimation);
                PaymentMethodContentRLID.setAnimation(mySlideDownAnimation);
                PaymentMethodContentRLID.startAnimation(mySlideDownAnimation);
                PaymentMethodRLID.setVisibility(View.GONE);
                PaymentMethodContentRLID.setVisibility(View.GONE);
                break;
            // Shows the payment sheet and requests the card list; isCardsListed fills it.
            case R.id.paymentMethodBtnRL:

                PaymentMethodRLID.setAnimation(myFadeInAnimation);
                PaymentMethodRLID.startAnimation(myFadeInAnimation);
                PaymentMethodContentRLID.setAnimation(mySlideUpAnimation);
                PaymentMethodContentRLID.startAnimation(mySlideUpAnimation);
                PaymentMethodRLID.setVisibility(View.VISIBLE);
                PaymentMethodContentRLID.setVisibility(View.VISIBLE);
                cardsPresenter.cardsList(this);

                break;
            // Closes the sheet and shows the choice from CardsListAdapter's static cardID and
            // selectedCardTV; "0" is the cash-on-delivery entry built in isCardsListed.
            case R.id.paymentDoneBtn:

                PaymentMethodRLID.setAnimation(myFadeOutAnimation);
                PaymentMethodRLID.startAnimation(myFadeOutAnimation);
                PaymentMethodContentRLID.setAnimation(mySlideDownAnimation);
                PaymentMethodContentRLID.startAnimation(mySlideDownAnimation);
                PaymentMethodRLID.setVisibility(View.GONE);
                PaymentMethodContentRLID.setVisibility(View.GONE);

                if (CardsListAdapter.cardID.contentEquals("0")){
                    cashTypeTV.setText(R.string.CashOnDelivery);
                }else {
                    cashTypeTV.setText(CardsListAdapter.selectedCardTV);
                }

                // From now on Save sends the selected card instead of "null", following its
                // card_id rule.
                paymentManualSelection = true;

        }
    }

    /**
     * Each time the fragment becomes visible after its view is built, the current args are sent to
     * the edit service, or the connection error popup is shown when there is no network. args
     * holds whatever Save last built and is empty before the first Save.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewLoaded) {

            if (Connectivity.isNetworkAvailable(context)) {
                editOrderPresenter.editorder(this, args);
            } else
                ConnectionErrorPopup();
        }
    }


    /**
     * Resends the same args after a connection error.
     */
    @Override
    public void didCallingConnectionError() {
        editOrderPresenter.editorder(this, args);
    }

    /**
     * Handles Back on this fragment's view by popping the parent back stack and showing the tab
     * bar that onCreateView hid.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getView() == null) {
            return;
        }

        // The view must be focusable and focused to receive key events; only ACTION_UP is handled,
        // so one press acts once, and returning true consumes it.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                getParentFragmentManager().popBackStack();
                ((HomeActivity) this.getActivity()).showTabbar();
                return true;
            }

            return false;
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters with the same context used for registering in onCreateView, before super
        // tears the view down.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Dropoff times for a chosen date: shows them and stores the list, date, first time and
     * interval that Save and dropoffSelectedTime read.
     */
    @Override
    public void isDropoffTimesListed(ArrayList<String> TimesList, String TimesInterval, String DropoffDate,
                              String DropoffTime, String dayName) {
        dropoffTimesRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        timeDropoffAdapter = new TimeDropoffAdapter(context, fm, TimesList , TimesInterval , this);
        dropoffTimesRV.setAdapter(timeDropoffAdapter);
        dropoffTimeList = TimesList;
        this.DropoffDate = DropoffDate;
        this.DropoffTime = DropoffTime;
        SelectedPickTv1.setText(dayName + " " +DropoffDate);
        dropoffTV_LLO.setVisibility(View.VISIBLE);
        // timeInterval is shared with the pickup side, so it holds the interval of whichever times
        // list arrived last.
        this.timeInterval = TimesInterval;

        try {
            // Range label for the first time, e.g. "14:00" with interval "90" gives
            // setSeconds(5400) and "14:00 - 15:30".
            Date newStartTime = stf.parse(TimesList.get(0));
            Date newStoptime = stf.parse(TimesList.get(0));

            stf = new SimpleDateFormat("HH:mm");
            newStoptime.setSeconds(Integer.parseInt(TimesInterval) * 60);
            this.newStoptime = stf.format(newStoptime);
            this.Timeformat = stf.format(newStartTime);
        } catch (ParseException ignored) {

        }
        SelectedPickTimeTv1.setText(this.Timeformat + " - " + this.newStoptime);
        // The adapter was also given this fragment as its selection listener in the constructor
        // above.
        timeDropoffAdapter.setOnItemClickListener((view, position) -> {


        });
    }

    /**
     * Stores the picked dropoff time and redraws the range with the stored timeInterval, e.g.
     * "16:00" with "60" gives "16:00 - 17:00".
     */
    @Override
    public void dropoffSelectedTime(String time) {
        DropoffTime = time;
        try {
            Date newStartTime = stf.parse(time);
            Date newStoptime = stf.parse(time);

            stf = new SimpleDateFormat("HH:mm");

            newStoptime.setSeconds(Integer.parseInt(timeInterval) * 60);
            this.newStoptime = stf.format(newStoptime);
            Timeformat = stf.format(newStartTime);
        } catch (ParseException ignored) {

        }
        SelectedPickTimeTv1.setText(Timeformat + " - " + newStoptime);
    }


    /**
     * Pickup counterpart of isDropoffTimesListed: stores PickUpDate and PickUpTime, which Save and
     * the dropoff request read, and labels the first range.
     */
    @Override
    public void isPickupTimesListed(ArrayList<String> TimesList, String TimesInterval ,
                              String PickUpDate, String PickUpTime,String dayName) {
        pickupTimesRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        timePickupAdapter = new TimePickupAdapter(context, fm, TimesList, TimesInterval, this);
        pickupTimesRV.setAdapter(timePickupAdapter);
        PickupTimeList = TimesList;
        this.PickUpDate = PickUpDate;
        this.PickUpTime = PickUpTime;
        SelectedPickTv.setText(dayName + " " +PickUpDate);
        pickupTV_LLO.setVisibility(View.VISIBLE);
        this.timeInterval = TimesInterval;
        try {
            Date newStartTime = stf.parse(TimesList.get(0));
            Date newStoptime = stf.parse(TimesList.get(0));

            stf = new SimpleDateFormat("HH:mm");
            newStoptime.setSeconds(Integer.parseInt(TimesInterval) * 60);
            this.newStoptime = stf.format(newStoptime);
            Timeformat = stf.format(newStartTime);
        } catch (ParseException ignored) {

        }
        SelectedPickTimeTv.setText(Timeformat + " - " + newStoptime);
        timePickupAdapter.setOnItemClickListener((view, position) -> {


        });
    }

    /**
     * Pickup counterpart of dropoffSelectedTime; the stored PickUpTime is also what the next
     * dropoff request sends as pickup_time.
     */
    @Override
    public void pickupSelectedTime(String time) {
        PickUpTime = time;
        try {
            Date newStartTime = stf.parse(time);
            Date newStoptime = stf.parse(time);

            stf = new SimpleDateFormat("HH:mm");
            newStoptime.setSeconds(Integer.parseInt(timeInterval) * 60);
            this.newStoptime = stf.format(newStoptime);
            Timeformat = stf.format(newStartTime);
        } catch (ParseException ignored) {

        }
        SelectedPickTimeTv.setText(Timeformat + " - " + newStoptime);

    }

    /**
     * Builds the payment list: cash on delivery at index 0 with id "0", InstaPay at 1 with id
     * "-1", then the server's cards in their order. Only a 200 reply rebuilds it.
     */
    @Override
    public void isCardsListed(CardsListResponse cardsListResponse) {

        if (cardsListResponse != null){

            switch (cardsListResponse.getStatus().getCode()) {

                case "200":
                    CardsArraylistModel cashOnDelivery = new CardsArraylistModel();
                    cashOnDelivery.setId("0");
                    cashOnDelivery.setCard_subtype("CashOnDelivery");
                    cashOnDelivery.setMasked_pan(getResources().getString(R.string.CashOnDelivery));

                    CardsArraylistModel instapay = new CardsArraylistModel();
                    instapay.setId("-1");
                    instapay.setCard_subtype("InstaPay");
                    instapay.setMasked_pan(getResources().getString(R.string.Instapay));


                    ArrayList<CardsArraylistModel> cardsArraylistModelList = new ArrayList<>();
                    cardsArraylistModelList.add(0, cashOnDelivery);
                    cardsArraylistModelList.add(1, instapay);

                    // Shifted by two so the fixed entries stay first, e.g. server card 0 lands at
                    // index 2.
                    for (int i = 0; i < cardsListResponse.getResult().size(); i++) {
                        cardsArraylistModelList.add(i + 2, cardsListResponse.getResult().get(i));

                    }

                    // The entry at pos, last reported by getCardID and 0 at first, is passed as
                    // the selected id, so cash on delivery is marked until another entry is
                    // picked.
                    cardsListAdapter = new CardsListAdapter(context, fm, cardsArraylistModelList , cardsArraylistModelList.get(pos).getId(), EditOrder.this);
                    PaymentMethodRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    PaymentMethodRV.setAdapter(cardsListAdapter);

            }
        }
    }

    /**
     * Receives the picked entry's id and list position; Save reads CardID and the next list
     * rebuild reads pos.
     */
    @Override
    public void getCardID(String ID, int position) {
        CardID = ID;
        pos = position;
    }

    @Override
    public void LoadData() {

    }

    /**
     * Registered in onCreateView for "refreshEditCardsList" and unregistered in onDestroyView; any
     * such broadcast reloads the card list.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                cardsPresenter.cardsList(EditOrder.this);
            }
        }
    };

}
