/*
 * Shows one pickup location, passed in as the LocationObject argument, as a header above a list of
 * the user's saved locations, and keeps that list current. The list comes from
 * ListLocationsPresenter, whose ListLocationsResponse callback fills the RecyclerView and
 * refreshes the header. Checkout, delete and edit replies arrive through the other isSuccessful
 * overloads, and a 200 reply to each ends by asking for the list again. The same reload is
 * triggered by a local "delete" broadcast, by RefreshListener and RefreshEvent posts on EventBus,
 * and by connection-error retries. The RecyclerView, adapter, result list, edit button and chosen
 * coordinates sit in public static fields, so every instance shares them and they outlive the view
 * that set them.
 */
package com.dravedor.laverie.Home.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.Home.Core.Adapters.PickupSavedLocAdapter;
import com.dravedor.laverie.Home.Core.Listeners.CheckoutLocListener;
import com.dravedor.laverie.Home.Core.Listeners.DeleteLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.EditLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Core.Models.LocationDetailsData;
import com.dravedor.laverie.Home.Core.Presenters.CheckoutLocPresenter;
import com.dravedor.laverie.Home.Core.Presenters.ListLocationsPresenter;
import com.dravedor.laverie.Home.Core.RefreshEvent;
import com.dravedor.laverie.Home.Core.Responses.CheckoutLocResponse;
import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickUp_SavedLocation extends BaseFragment implements CheckoutLocListener, ListLocationsListener, DeleteLocationListener, EditLocationListener {
   View view;
   Context context;
   /**
    * Static, so each onCreateView overwrites it with the newest view's RecyclerView, and it stays
    * reachable from outside this fragment.
    */
   public static RecyclerView savedLocationsRV;
   ImageView backBtn;
   TextView HomeTitle, Location, Currentloc_Pickup;
   LocationDetailsData LocationObject;
   LinearLayout info_loc;
   public static TextView PickupEditBtn;

   final Handler handler = new Handler();
   ShimmerFrameLayout mShimmerViewContainer;
   /**
    * Replaced rather than updated on every 200 list reply; the delete and edit callbacks call
    * notifyDataSetChanged on whichever adapter is current at that moment.
    */
   public static PickupSavedLocAdapter adapter;
   /**
    * Written only by info_loc's click, from LocationObject's coordinates, just before
    * MapFragment.GoToAddress2 is called.
    */
   public static String latitude;
   public static String longitude;
   public static ArrayList<ListLocationsAttachedToUserArrayResult> PickUpArray;
   /**
    * These strings are passed to the adapter as they stand; of them, only LocationID is assigned
    * in this class.
    */
   String Status, address, Buildingnumber, AddressdetailsTXT, MapnameSaved, LocationID;

   /**
    * Request progress markers: 1 while a request is outstanding, 2 after a 200 reply, 3 after a
    * null reply; other codes leave them unchanged.
    */
   int checkoutLocLoadedStatus, pickUpAdapLoadedStatus;
   CheckoutLocPresenter checkoutLocPresenter = new CheckoutLocPresenter();
   ListLocationsPresenter listLocationsPresenter = new ListLocationsPresenter();
   /**
    * Passed to CheckoutLoc as is; this class puts no entries into it.
    */
   Map<String, String> args = new HashMap<>();
   /**
    * viewLoaded turns true only at the end of onCreateView, and setUserVisibleHint checks it
    * because LoadData touches views found there.
    */
   boolean checkoutLocLoaded = false, pickUpAdapLoaded = false, viewLoaded = false;
   /**
    * Assigned by ButterKnife.bind in onCreateView through PickUp_SavedLocation_ViewBinding, and
    * hidden as soon as any list callback runs, even with a null reply.
    */
   @BindView(R.id.savedLocationsShimmer)View savedLocationsShimmer;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.pickup_savedlocation, container, false);
      ButterKnife.bind(this,view);
      context =getContext();
      setContext(context, this);
      loadingProgress = view.findViewById(R.id.loadingProgress);
      mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);

      // Any non-null local broadcast with the "delete" action reloads the saved-location list,
      // until onDestroyView unregisters the receiver.
      LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("delete"));

      // The shimmer starts one second after the view is created, through the handler this fragment
      // holds.
      handler.postDelayed(new Runnable() {
         public void run() {
            mShimmerViewContainer.startShimmer();
         }
      },1000);
      backBtn = view.findViewById(R.id.backBtn);
      backBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Pops every back-stack entry down to and including the one named "HomeActivity",
            // leaving this screen in one step.
            getFragmentManager().popBackStack("HomeActivity", FragmentManager.POP_BACK_STACK_INCLUSIVE);
         }
      });
      savedLocationsRV = view.findViewById(R.id.SAVEDLOCATIONS);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
      savedLocationsRV.setLayoutManager(layoutManager);

      HomeTitle = view.findViewById(R.id.HomeTitleCurrentLoc);
      Location = view.findViewById(R.id.LocationCurrentLoc);
      Currentloc_Pickup = view.findViewById(R.id.Currentloc_Pickup);
      info_loc = view.findViewById(R.id.info_loc);

      PickupEditBtn = view.findViewById(R.id.PickupEditBtn);
      PickupEditBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Opens the edit screen in the PickupLocationLO container with the current
            // LocationObject; addToBackStack(null) lets Back return to this screen.
            Fragment editFragment = new EditSavedlocation_CurrentLoc();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocationObject", LocationObject);
            editFragment.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.PickupLocationLO, editFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
         }
      });
      // The header is filled only when arguments exist. info_loc's click and the list callback
      // also read LocationObject, so this fragment expects to be created with that argument.
      Bundle bundle = getArguments();
      if (bundle != null) {
         LocationObject = (LocationDetailsData) bundle.getSerializable("LocationObject");
         LocationID = LocationObject.getId();
         HomeTitle.setText(LocationObject.getStatus());
         Location.setText(LocationObject.getAddress_details());
         Currentloc_Pickup.setText(LocationObject.getMap_name());
      }
      // Stores the location's coordinates in the static fields, calls MapFragment.GoToAddress2,
      // then pops this screen off the back stack.
      info_loc.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            latitude = LocationObject.getCoordinates().getLat();
            longitude = LocationObject.getCoordinates().getLng();
            MapFragment.GoToAddress2();
            getFragmentManager().popBackStack();
         }
      });
      // The first list request is sent during view creation, regardless of visibility.
      listLocationsPresenter.ListLocations(this);
      pickUpAdapLoadedStatus = 1;
      viewLoaded = true;
      return view;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Registered only between onStart and onStop, so RefreshListener and RefreshEvent posts that
      // arrive while the fragment is stopped do not reach it.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onStop() {
      EventBus.getDefault().unregister(this);
      super.onStop();
   }

   @Override
   public void onDestroyView() {
      // Uses the context captured in onCreateView to undo the registration made there.
      LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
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
      // A 200 reply only triggers a new list request. Any other code shows its message in the
      // shared error dialog, and a null reply is recorded as status 3 with no dialog.
      if (checkoutLocResponse != null) {
         switch (checkoutLocResponse.getStatus().getCode()) {
            case "200":
               listLocationsPresenter.ListLocations(this);
               pickUpAdapLoadedStatus = 1;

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
      savedLocationsShimmer.setVisibility(View.GONE);
      savedLocationsRV.setVisibility(View.VISIBLE);
      if (listLocationsResponse != null) {
         switch (listLocationsResponse.getStatus().getCode()) {
            case "200":
               // A new adapter is built on each 200 reply, and PickUpArray points at the same
               // result list the adapter received.
               adapter = new PickupSavedLocAdapter(context, listLocationsResponse.getResult(), getFragmentManager(), address, Status, Buildingnumber, AddressdetailsTXT, MapnameSaved, this);
               PickUpArray = listLocationsResponse.getResult();
               adapter.notifyDataSetChanged();
               // refresh the header with the current data of the selected location
               for (int i = 0; i < listLocationsResponse.getResult().size(); i++) {
                  // Objects.equals compares ids by value and accepts null. For example, with
                  // result ids "5" and "9" and a LocationObject id of "9", the second entry's
                  // status and address details replace the header text, while the map name line
                  // keeps its value.
                  if (Objects.equals(listLocationsResponse.getResult().get(i).getId(), LocationObject.getId())) {

                     HomeTitle.setText(listLocationsResponse.getResult().get(i).getStatus());
                     Location.setText(listLocationsResponse.getResult().get(i).getAddress_details());
                     break;
                  }
               }
               loadingProgress.setVisibility(View.GONE);
               savedLocationsRV.setAdapter(adapter);
               pickUpAdapLoadedStatus = 2;
               pickUpAdapLoaded = true;
               break;
            // Other codes leave the list and the loading indicator as they were, although the
            // shimmer is already hidden.
            default:
               break;
         }
      } else {
         pickUpAdapLoadedStatus = 3;
         pickUpAdapLoaded = false;
      }
   }

   @Override
   public void isSuccessful(DeleteLocationResponse deleteLocationResponse) {
      // A successful delete reloads the list and also posts RefreshListener. While started, this
      // fragment is itself subscribed, so its onEvent sends a second list request.
      if (deleteLocationResponse != null) {
         switch (deleteLocationResponse.getStatus().getCode()) {
            case "200":
               loadingProgress.setVisibility(View.GONE);
               listLocationsPresenter.ListLocations(this);
               // This refreshes the current adapter with its existing list; the new data arrives
               // later in the list callback.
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
      // A successful edit reloads the list but, unlike delete, posts no RefreshListener.
      if (editLocationResponse != null) {
         switch (editLocationResponse.getStatus().getCode()) {
            case "200":
               loadingProgress.setVisibility(View.GONE);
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
   /**
    * No thread mode is given, so EventBus calls this on whatever thread posted the event.
    */
   @Subscribe
   public void onEvent(RefreshListener refreshListener) {
      listLocationsPresenter.ListLocations(this);
      pickUpAdapLoadedStatus = 1;
   }

   /**
    * Runs on the main thread, so it can set the header directly; unlike the list callback, it also
    * replaces the map name line from the event's Obj.
    */
   @Subscribe (threadMode = ThreadMode.MAIN)
   public void onMessageEvent(RefreshEvent event) {
      listLocationsPresenter.ListLocations(this);
      pickUpAdapLoadedStatus = 1;
      HomeTitle.setText(event.Obj.getStatus());
      Location.setText(event.Obj.getAddress_details());
      Currentloc_Pickup.setText(event.Obj.getMap_name());
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser && viewLoaded)
         LoadData();
   }

   @Override
   public void didCallingConnectionError() {
      listLocationsPresenter.ListLocations(this);
   }

   /**
    * Created with the fragment and registered in onCreateView; the intent's extras are never read.
    */
   public BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         if (intent != null) {
            listLocationsPresenter.ListLocations(PickUp_SavedLocation.this);
         }
      }
   };

}
