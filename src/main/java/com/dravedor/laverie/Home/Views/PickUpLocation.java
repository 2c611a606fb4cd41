/*
 * Lets the user name and save a pickup location for an address passed in through the fragment
 * arguments, while listing the user's saved locations below. On creation it requests the saved
 * list and reads the address, coordinates and routing flags from the bundle. The Proceed button
 * checks the name and building fields, fills the shared args map and calls LoadData, which sends
 * the checkout-location request. The matching isSuccessful overload then opens donations, saved
 * locations or a new order screen, depending on the flags. Delete and edit responses request the
 * list again, and so does a RefreshListener event once the fragment has registered on EventBus
 * after a successful home response.
 */
package com.dravedor.laverie.Home.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.Home.Core.Adapters.ListLocationsAdapter;
import com.dravedor.laverie.Home.Core.Listeners.CheckoutLocListener;
import com.dravedor.laverie.Home.Core.Listeners.DeleteLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.EditLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.HomeListener;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Core.Presenters.CheckoutLocPresenter;
import com.dravedor.laverie.Home.Core.Presenters.ListLocationsPresenter;
import com.dravedor.laverie.Home.Core.Responses.CheckoutLocResponse;
import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.HomeResponse;
import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RefreshListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.SavedLocationsFragment;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Each implemented listener brings an isSuccessful overload, and Java picks the overload by
 * response type, so checkout, list, delete, edit and home results each reach their own handler in
 * this class.
 */
public class PickUpLocation extends BaseFragment implements CheckoutLocListener, ListLocationsListener, DeleteLocationListener, EditLocationListener, HomeListener {
    View view;
    Context context;
    FragmentManager fm;
    ImageView backBtn;
    /**
     * Set to true only after a successful save that goes on to the new order screen; it is static,
     * so the value outlives this fragment instance.
     */
    public static boolean lastSavedLocation;
    public static boolean FragmentClose;
    /**
     * giveGet comes from the "giveGet" argument and is passed on unchanged as "giveGetShortMsg" to
     * the next screen.
     */
    String address, InviteusAddress, MapName, longitude, latitude,giveGet;
    String Status, Buildingnumber, Addressdetails, LocationID;
    CheckoutLocPresenter checkoutLocPresenter = new CheckoutLocPresenter();
    ListLocationsPresenter listLocationsPresenter = new ListLocationsPresenter();
    /**
     * Request parameters for the checkout-location call; they are filled only by the Proceed click
     * and are resent as they stand by LoadData and didCallingConnectionError.
     */
    Map<String, String> args = new HashMap<>();
    public static TextView ProceedBtn;
    EditText NameYourLoc, BuildingNumber, AddressDetails;
    TextView Currentloc_Pickup;
    public static ListLocationsAdapter adapter;
    public static RecyclerView recyclerview;
    ArrayList<ListLocationsAttachedToUserArrayResult> PickUpArray;
    /**
     * donationFlag and isFromSavedLoc come from the arguments and decide where a successful save
     * navigates; viewLoaded keeps setUserVisibleHint from calling LoadData before onCreateView has
     * bound the views.
     */
    boolean checkoutLocLoaded = false, pickUpAdapLoaded = false, viewLoaded = false ,donationFlag;
    TextView ResetPasswordText, ResetPassGotIt, ResetPasswordField;
    DialogPlus ResetDialog;
    ViewHolder ResetMsgHolder;
    /**
     * Request state as the code sets it: 1 when a request is started, 2 on a 200 response, 3 on a
     * null response; a non-200 checkout response leaves the value at 1.
     */
    int checkoutLocLoadedStatus, pickUpAdapLoadedStatus;
    boolean isFromSavedLoc;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pickuplocation, container, false);
        context = getContext();
        setContext(context, this);
        fm = getFragmentManager();
        loadingProgress = view.findViewById(R.id.loadingProgress);
        recyclerview = view.findViewById(R.id.SAVEDLOCATIONS);
        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The saved-locations request starts before the bundle is read further down, so it does
        // not depend on the address fields.
        listLocationsPresenter.ListLocations(this);
        // The reset-password popup layout is reused as a general message dialog; its text is
        // replaced with pleaseEnterData before it is shown for empty fields.
        ResetMsgHolder = new ViewHolder(R.layout.reset_password_popup);
        ResetDialog = DialogPlus.newDialog(context)
                .setContentHolder(ResetMsgHolder)
                .setGravity(Gravity.CENTER)
                .create();
        ResetPasswordText = ResetMsgHolder.getInflatedView().findViewById(R.id.ResetPasswordText);
        ResetPasswordText.setText(R.string.ENTERVALIDEMAIL);
        ResetPasswordField = ResetMsgHolder.getInflatedView().findViewById(R.id.ResetPasswordField);
        ResetPassGotIt = ResetMsgHolder.getInflatedView().findViewById(R.id.ResetPassGotIt);
        AddressDetails = view.findViewById(R.id.AddressDetails);
        BuildingNumber = view.findViewById(R.id.BuildingNumber);
        NameYourLoc = view.findViewById(R.id.NameYourLoc);
        showSoftKeyboard(NameYourLoc);
        Currentloc_Pickup = view.findViewById(R.id.Currentloc_Pickup);
        ProceedBtn = view.findViewById(R.id.ProceedBtn);


    ProceedBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the location name and building number are required; the address details field
            // may stay empty.
            if (NameYourLoc.getText().toString().isEmpty() || BuildingNumber.getText().toString().isEmpty()) {
                ResetPassGotIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResetDialog.dismiss();

                    }
                });
                ResetPasswordText.setText(R.string.pleaseEnterData);
                ResetDialog.show();
            } else {
                args.put("status", NameYourLoc.getText().toString());
                args.put("buildingNumber", BuildingNumber.getText().toString());
                // If there was no argument bundle, longitude and latitude are still null here, and
                // those nulls go into the request map.
                args.put("lng", longitude);
                args.put("lat", latitude);
                // map_name takes the label's current text, which the arguments set to the passed
                // address.
                args.put("map_name", Currentloc_Pickup.getText().toString());
                args.put("location_name", "");
                // address_details is added only when the field has text, so an empty field sends
                // no key rather than an empty value.
                if (!(AddressDetails.getText().toString().isEmpty()))
                    args.put("address_details", AddressDetails.getText().toString());
                // The keyboard is hidden before LoadData, so it does not cover the progress
                // indicator or a connection error popup.
                hideKeyboard();
                LoadData();
            }

        }
    });

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default argument runs first and always assigns InviteusAddress, so address takes
            // "address2" when "address" is missing, and "" when both are missing.
            address = bundle.getString("address", InviteusAddress = bundle.getString("address2", ""));
            // Missing coordinates become the literal "error" rather than null; this is what the
            // Proceed click sends as lng and lat.
            longitude = bundle.getString("lng", "error");
            latitude = bundle.getString("lat", "error");
            Status = bundle.getString("status", "");
            Buildingnumber = bundle.getString("buildingNumber", "");
            Addressdetails = bundle.getString("address_details", "");
            // LocationID has no default, so it is null when the key is absent.
            LocationID = bundle.getString("LocationID");
            Currentloc_Pickup.setText(address);
            giveGet=bundle.getString("giveGet");
            donationFlag = bundle.getBoolean("donationFlag");
            isFromSavedLoc = bundle.getBoolean("isFromSavedLocations");
        }


        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fm.popBackStack();
            }
        });
        // Marks the list request started in this method as in progress.
        pickUpAdapLoadedStatus = 1;
        viewLoaded = true;
        return view;
    }


    public void showSoftKeyboard(View view) {
        // The keyboard is requested only if the field actually took focus; SHOW_FORCED keeps it
        // open until it is hidden explicitly.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void LoadData() {

        // Without a network connection no request is sent; the progress indicator is hidden and
        // BaseFragment's connection error popup is shown.
        if (Connectivity.isNetworkAvailable(context)) {
            loadingProgress.setVisibility(View.VISIBLE);
            // checkoutLocLoadedStatus is set to 1 right after the call is dispatched and becomes 2
            // or 3 in the callback.
            checkoutLocPresenter.CheckoutLoc(PickUpLocation.this, args);
            checkoutLocLoadedStatus = 1;
        } else {
            loadingProgress.setVisibility(View.INVISIBLE);
            ConnectionErrorPopup();
        }

    }

    @Override
    public void isSuccessful(CheckoutLocResponse checkoutLoc) {
        if (checkoutLoc != null) {

            // Only code "200" navigates; any other code shows the server's message in the shared
            // error dialog and keeps this screen open.
            switch (checkoutLoc.getStatus().getCode()) {
                case "200":
                    if (donationFlag){
                        DonationsFragment donationsFragment = new DonationsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("savedLocationFlag",true);
                        // setArguments is called after commit(), which only schedules the
                        // transaction rather than running it at once.
                        fm.beginTransaction().replace(R.id.savedPickupLocationsRL,donationsFragment).addToBackStack("").commit();
                        donationsFragment.setArguments(bundle);

                    }else if (isFromSavedLoc){
                        Bundle bundle=new Bundle();
                        SavedLocationsFragment savedLocationsFragment=new SavedLocationsFragment();
                        bundle.putString("giveGetShortMsg",giveGet);
                        fm.beginTransaction().replace(R.id.savedPickupLocationsRL,savedLocationsFragment).addToBackStack("").commit();
                        savedLocationsFragment.setArguments(bundle);
                    }
                    else {
                        // popBackStack is asynchronous, so the count stays the same during the
                        // loop and one pop is queued per entry: with 3 entries, 3 pops are queued
                        // before the new order transaction.
                        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                            fm.popBackStack();
                        }
                        NewOrderFragment newOrderFragment = new NewOrderFragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("giveGetShortMsg",giveGet);
                        // The new order screen goes into the map container, not the
                        // saved-locations container used by the other two branches, and is tagged
                        // "newOrderFragment" both as fragment tag and back stack name.
                        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_out_down, R.anim.slide_out_up).replace(R.id.mapFragmentRL, newOrderFragment,"newOrderFragment").addToBackStack("newOrderFragment").commit();
                        newOrderFragment.setArguments(bundle);
                        lastSavedLocation =true;
                    }
                    checkoutLocLoadedStatus = 2;
                    checkoutLocLoaded = true;
                    break;
                default:
                    errDialogTxt.setText(checkoutLoc.getStatus().getMessage());
                    errDialog.show();
            }
        } else {
            // A null response shows no message to the user; it only records the failed state.
            checkoutLocLoadedStatus = 3;
            checkoutLocLoaded = false;
        }
    }


    @Override
    public void isSuccessful(ListLocationsResponse list) {
        if (list != null) {
            switch (list.getStatus().getCode()) {
                case "200":
                    // The adapter gets this fragment as a listener, along with the address and
                    // status values read from the arguments; MapName is not assigned anywhere in
                    // this class, so it is null here.
                    adapter = new ListLocationsAdapter(this.context, list.getResult(), getFragmentManager(), address, Status, Buildingnumber, Addressdetails, MapName, PickUpLocation.this);
                    PickUpArray = list.getResult();
                    adapter.notifyDataSetChanged();
                    loadingProgress.setVisibility(View.GONE);
                    // The static adapter and RecyclerView are replaced on each successful list
                    // response, so the list shows the latest result.
                    recyclerview.setAdapter(adapter);
                    pickUpAdapLoadedStatus = 2;
                    pickUpAdapLoaded = true;
                    // Only "200" is handled; any other code leaves the list and the progress
                    // indicator as they were.
                    break;
            }
        } else {
            pickUpAdapLoadedStatus = 3;
            pickUpAdapLoaded = false;
        }

    }


    @Override
    public void reCheck() {

    }

    @Override
    public void isSuccessful(DeleteLocationResponse delete) {
        if (delete != null) {
            switch (delete.getStatus().getCode()) {
                case "200":
                    loadingProgress.setVisibility(View.GONE);
                    // The list is requested again so the deleted item disappears;
                    // notifyDataSetChanged runs at once on the old data, before that new response
                    // arrives.
                    listLocationsPresenter.ListLocations(PickUpLocation.this);
                    adapter.notifyDataSetChanged();
                    // If this fragment is registered on EventBus, its own onEvent also receives
                    // this event and requests the list a second time.
                    EventBus.getDefault().post(new RefreshListener());
                    break;
                default:
                    errDialogTxt.setText(delete.getStatus().getMessage());
                    errDialog.show();

            }
        }

    }


    @Override
    public void isSuccessful(EditLocationResponse edit) {
        if (edit != null) {
            switch (edit.getStatus().getCode()) {
                case "200":
                    loadingProgress.setVisibility(View.GONE);
                    // An edit refreshes the list the same way a delete does, but posts no
                    // RefreshListener event.
                    listLocationsPresenter.ListLocations(PickUpLocation.this);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    errDialogTxt.setText(edit.getStatus().getMessage());
                    errDialog.show();

            }
        }

    }

    @Override
    public void isSuccessful(HomeResponse home) {
        if (home != null) {
            switch (home.getStatus().getCode()) {
                case "200":
                    // Registration happens only on a successful home response; before that,
                    // onEvent receives no RefreshListener events.
                    EventBus.getDefault().register(PickUpLocation.this);
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshListener refreshListener) {
        // Any posted RefreshListener makes this fragment fetch its saved-locations list again.
        listLocationsPresenter.ListLocations(PickUpLocation.this);
    }

    public void hideKeyboard() {
        // The window token comes from whichever view in the activity has focus; when nothing has
        // focus the keyboard is left as it is.
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // LoadData sends whatever args holds at that moment; before the first valid Proceed
            // tap the map is still empty.
            if (viewLoaded)
                LoadData();
        }
    }

    @Override
    public void didCallingConnectionError() {
        // The checkout request is sent again with the args already collected, without the
        // connectivity check that LoadData makes.
        checkoutLocPresenter.CheckoutLoc(PickUpLocation.this, args);

    }
}
