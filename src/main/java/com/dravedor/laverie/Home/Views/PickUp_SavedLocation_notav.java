/*
 * Lists the user's saved pickup locations, with no header for a current location, and checks out a
 * chosen one. The list is requested during view creation, on RefreshListener events, on becoming
 * visible, on connection-error retries and after a 200 delete or edit reply; each 200 list reply
 * rebuilds a ListLocationsAdapter and shows a dialog when the list is empty. LoadData sends the
 * checkout with the userlocation_id taken from the LocationObject argument, and a 200 reply pops
 * this screen and calls reCheck on the enclosing MapFragment. Like PickUp_SavedLocation, it
 * exposes its RecyclerView, adapter, list and proceed button through public static fields.
 */
package com.dravedor.laverie.Home.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.Home.Core.Adapters.ListLocationsAdapter;
import com.dravedor.laverie.Home.Core.Listeners.CheckoutLocListener;
import com.dravedor.laverie.Home.Core.Listeners.DeleteLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.EditLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.HomeListener;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Core.Models.LocationDetailsData;
import com.dravedor.laverie.Home.Core.Presenters.CheckoutLocPresenter;
import com.dravedor.laverie.Home.Core.Presenters.ListLocationsPresenter;
import com.dravedor.laverie.Home.Core.Responses.CheckoutLocResponse;
import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.HomeResponse;
import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RefreshListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PickUp_SavedLocation_notav extends BaseFragment implements CheckoutLocListener, ListLocationsListener, DeleteLocationListener, EditLocationListener, HomeListener {
    View view;
    Context context;
    FragmentManager fm;
    /**
     * Static, like the fields in PickUp_SavedLocation, but these are separate fields, so the two
     * fragments share no RecyclerView or adapter.
     */
    public static RecyclerView recyclerview;
    ImageView backBtn;
    public static ListLocationsAdapter adapter;
    public static ArrayList<ListLocationsAttachedToUserArrayResult> PickUpArray;
    /**
     * Passed to ListLocationsAdapter as they stand; only LocationID is assigned in this class.
     */
    String Status, address, Buildingnumber, Addressdetails, MapName, LocationID;
    TextView Currentloc_Pickup, Error, Signup_ErrorMsg;
    LocationDetailsData LocationObject;
    /**
     * Only looked up in onCreateView; this class gives it no listener.
     */
    public static TextView ProceedBtn;
    Button SignupPopupGOTIT;
    /**
     * The dialog is built once per view and reused for every empty list reply; its texts are set
     * just before each show.
     */
    ViewHolder ResetMsgHolder;
    DialogPlus ResetDialog;
    /**
     * 1 when requested, 2 after a 200 reply, 3 after a null reply; other codes leave them
     * unchanged.
     */
    int checkoutLocLoadedStatus, pickUpAdapLoadedStatus;
    CheckoutLocPresenter checkoutLocPresenter = new CheckoutLocPresenter();
    ListLocationsPresenter listLocationsPresenter = new ListLocationsPresenter();
    /**
     * Holds userlocation_id only when arguments were passed; otherwise CheckoutLoc receives an
     * empty map.
     */
    Map<String, String> args = new HashMap<>();
    boolean checkoutLocLoaded = false, pickUpAdapLoaded = false, viewLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pickup_savedlocation_notav, container, false);
        context = getContext();
        setContext(context, this);
        // The manager is captured at creation.
        fm = getFragmentManager();
        loadingProgress = view.findViewById(R.id.loadingProgress);
        recyclerview = view.findViewById(R.id.SAVEDLOCATIONS);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // The first list request is sent while the rest of the view is still being set up.
        listLocationsPresenter.ListLocations(this);
        Currentloc_Pickup = view.findViewById(R.id.Currentloc_Pickup);
        ProceedBtn = view.findViewById(R.id.ProceedBtn);
        ResetMsgHolder = new ViewHolder(R.layout.signup_popup);
        ResetDialog = DialogPlus.newDialog(context)
                .setContentHolder(ResetMsgHolder)
                .setGravity(Gravity.CENTER)
                .create();
        Error = ResetMsgHolder.getInflatedView().findViewById(R.id.Error);
        Signup_ErrorMsg = ResetMsgHolder.getInflatedView().findViewById(R.id.Signup_ErrorMsg);
        SignupPopupGOTIT = ResetMsgHolder.getInflatedView().findViewById(R.id.SignupPopupGOTIT);

        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops only the top entry, unlike PickUp_SavedLocation's back button, which pops
                // down to the "HomeActivity" entry.
                getFragmentManager().popBackStack();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            LocationObject = (LocationDetailsData) bundle.getSerializable("LocationObject");
            LocationID = LocationObject.getId();
            // This is the only key put into args, so the checkout request carries only this
            // location id.
            args.put("userlocation_id", LocationID);
        }
        pickUpAdapLoadedStatus = 1;
        // This fragment registers at view creation, not in onStart, so onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);
        viewLoaded = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void LoadData() {
        if (Connectivity.isNetworkAvailable(context)) {
            loadingProgress.setVisibility(View.VISIBLE);
            checkoutLocPresenter.CheckoutLoc(this, args);
            checkoutLocLoadedStatus = 1;
        } else {
            ConnectionErrorPopup();
            loadingProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void isSuccessful(CheckoutLocResponse checkoutLocResponse) {
        // Only a 200 reply reloads the list, pops this screen and reaches MapFragment. Other codes
        // show their message in the error dialog, and a null reply only records status 3.
        if (checkoutLocResponse != null) {
            switch (checkoutLocResponse.getStatus().getCode()) {
                case "200":
                    listLocationsPresenter.ListLocations(this);
                    pickUpAdapLoadedStatus = 1;
                    // The pop comes first but runs later, so this fragment's view is still in
                    // MapFragment's layout, whose owner is found from it and told to reCheck.
                    getFragmentManager().popBackStack();
                    // FragmentManager.findFragment returns the fragment that owns the given view
                    // or one of its ancestors and throws IllegalStateException if there is none;
                    // the cast expects that fragment to be a MapFragment.
                    MapFragment mapFragment = FragmentManager.findFragment((View) view.getParent());
                    mapFragment.reCheck();
                    checkoutLocLoadedStatus = 2;
                    checkoutLocLoaded = true;
                    break;
                default:
                    errDialogTxt.setText(checkoutLocResponse.getStatus().getMessage());
                    errDialog.show();
                    break;
            }
        } else {
            checkoutLocLoadedStatus = 3;
            checkoutLocLoaded = false;
        }
    }

    @Override
    public void isSuccessful(ListLocationsResponse listLocationsResponse) {
        // There is no shimmer here; the loading indicator is hidden only on a 200 reply.
        if (listLocationsResponse != null) {
            switch (listLocationsResponse.getStatus().getCode()) {
                case "200":
                    adapter = new ListLocationsAdapter(context, listLocationsResponse.getResult(), getFragmentManager(), address, Status, Buildingnumber, Addressdetails, MapName, this);
                    PickUpArray = listLocationsResponse.getResult();
                    adapter.notifyDataSetChanged();
                    loadingProgress.setVisibility(View.GONE);
                    recyclerview.setAdapter(adapter);
                    pickUpAdapLoadedStatus = 2;
                    pickUpAdapLoaded = true;

                    // An empty but successful result still installs the empty adapter and then
                    // shows the dialog with the OOPS title and NoPickup message; its GOT IT button
                    // only dismisses it.
                    if (listLocationsResponse.getResult().isEmpty()) {
                        SignupPopupGOTIT.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ResetDialog.dismiss();
                            }
                        });
                        Error.setText(R.string.OOPS);
                        Signup_ErrorMsg.setText(R.string.NoPickup);

                        ResetDialog.show();

                    }
                    break;
                default:
                    // Other codes keep the previous adapter and loading indicator.
                    break;
            }
        } else {
            pickUpAdapLoadedStatus = 3;
            pickUpAdapLoaded = false;
        }
    }

    @Override
    public void isSuccessful(HomeResponse homeResponse) {
        if (homeResponse != null) {
            switch (homeResponse.getStatus().getCode()) {
                case "200":
                    EventBus.getDefault().register(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void isSuccessful(DeleteLocationResponse deleteLocationResponse) {
        if (deleteLocationResponse != null) {
            switch (deleteLocationResponse.getStatus().getCode()) {
                case "200":
                    loadingProgress.setVisibility(View.GONE);
                    // As in PickUp_SavedLocation, this reloads the list and posts RefreshListener,
                    // which this fragment also receives while its view exists, so a second list
                    // request follows.
                    listLocationsPresenter.ListLocations(this);
                    adapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new RefreshListener());

                    break;
                default:
                    errDialogTxt.setText(deleteLocationResponse.getStatus().getMessage());
                    errDialog.show();
                    break;
            }
        }
    }

    @Override
    public void isSuccessful(EditLocationResponse editLocationResponse) {
        if (editLocationResponse != null) {
            switch (editLocationResponse.getStatus().getCode()) {
                case "200":
                    loadingProgress.setVisibility(View.GONE);
                    // A successful edit reloads the list without posting RefreshListener, so other
                    // subscribers are not notified.
                    listLocationsPresenter.ListLocations(this);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    errDialogTxt.setText(editLocationResponse.getStatus().getMessage());
                    errDialog.show();
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshListener refreshListener) {
        listLocationsPresenter.ListLocations(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewLoaded) {
            // Here visibility reloads only the list, with its own network check, instead of
            // calling LoadData.
            if (Connectivity.isNetworkAvailable(context))
                listLocationsPresenter.ListLocations(this);
            else ConnectionErrorPopup();
        }
    }

    @Override
    public void didCallingConnectionError() {
        listLocationsPresenter.ListLocations(this);
    }

    @Override
    public void reCheck() {

    }
}
