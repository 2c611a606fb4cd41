/*
 * Shows the user's saved pickup locations and handles reloads, retries and navigation away.
 * onCreateView inflates and binds the layout, reads a share message from the arguments, registers
 * for local "delete" broadcasts and asks ListLocationsPresenter for the list. The presenter
 * reports back through isSuccessful, where a null response counts as a failure. A failure shows a
 * banner that stays until tapped; the tap retries through isSuccessfullyLoaded, which checks
 * pickUpAdapLoaded and pickUpAdapLoadedStatus. The back button starts HomeActivity on page 4, and
 * add-address swaps in MapFragment and passes the share message along.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.Home.Core.Adapters.ListLocationsAdapter;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Core.Presenters.ListLocationsPresenter;
import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;
import com.dravedor.laverie.R;
import com.irozon.sneaker.Sneaker;
import com.irozon.sneaker.interfaces.OnSneakerClickListener;

import java.util.ArrayList;

public class SavedLocationsFragment extends Fragment implements ListLocationsListener {

    @BindView(R.id.pickupLocationsLLO)
    LinearLayout pickupLocationsLLO;

    @BindView(R.id.SavedLocationsBackBtn)
    ImageView SavedLocationsBackBtn;
    @BindView(R.id.addNewAddressBtn)
    Button addNewAddressBtn;

    RecyclerView savedLocationsRV;
    ArrayList<ListLocationsAttachedToUserArrayResult> listLocationsAttachedToUserArrayResults;
    /**
     * Static, so other classes can reach the current adapter. It is replaced on every response
     * with code "200".
     */
    public static ListLocationsAdapter listLocationsAdapter;
    Context context;
    ListLocationsPresenter listLocationsPresenter = new ListLocationsPresenter();
    /**
     * Becomes true after the first response with code "200" and is never reset, so later failures
     * no longer retry.
     */
    boolean pickUpAdapLoaded = false;
    /**
     * 2 after a response with code "200", 3 after a null response; only 3 allows a retry.
     */
    int pickUpAdapLoadedStatus;

    /**
     * Created when the fragment is constructed, so posted runnables run on that thread's looper.
     */
    final Handler handler = new Handler();
    ShimmerFrameLayout shimmer_view_container_1;
    @BindView(R.id.savedLocationsShimmer)
    View savedLocationsShimmer;
    String shareMsg;

    FragmentManager fm;

    View view;

    @BindView(R.id.NoSavedLocationsLLO)
    LinearLayout NoSavedLocationsLLO;

    /**
     * Replaced in getBundle with the fragment's arguments.
     */
    Bundle bundle = new Bundle();
    /**
     * Static flag set to true just before HomeActivity is started from the back button.
     */
    public static boolean backToHome;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment system attaches the returned view to container
        // itself.
        view = inflater.inflate(R.layout.saved_pickup_locations, container, false);
        context = getContext();
        fm = getFragmentManager();
        // Binding must follow inflation so the @BindView fields resolve against this layout.
        ButterKnife.bind(this, view);

        // Callers must set arguments on this fragment, because getBundle reads from them directly.
        getBundle();

        // Any local broadcast with the action "delete" reloads the list while the view exists;
        // onDestroyView unregisters the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("delete"));
        shimmer_view_container_1 = view.findViewById(R.id.shimmer_view_container_1);
        savedLocationsRV = view.findViewById(R.id.savedLocationsRV);

        savedLocationsRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The fragment passes itself as the listener, so the result comes back through
        // isSuccessful.
        listLocationsPresenter.ListLocations(this);
        // The first shimmer starts one second after the view is created, not straight away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmer_view_container_1.startShimmer();
            }
        }, 1000);

        return view;
    }

    public void getBundle(){
        bundle = this.getArguments();
        // shareMsg is null if the key is absent, and is passed on unchanged to MapFragment.
        shareMsg = bundle.getString("giveGetShortMsg");
    }

    @Override
    public void isSuccessful(ListLocationsResponse listLocationsResponse) {
        // Shimmer is hidden and the list shown before the response is checked, so this happens for
        // both success and failure.
        savedLocationsShimmer.setVisibility(View.GONE);
        savedLocationsRV.setVisibility(View.VISIBLE);
        if (listLocationsResponse != null) {
            // Only code "200" is handled; any other code leaves the list, flags and status
            // unchanged.
            switch (listLocationsResponse.getStatus().getCode()) {
                case "200":
                    listLocationsAdapter = new ListLocationsAdapter(context, listLocationsResponse.getResult(),
                            getFragmentManager(), "", "", "", "", "", SavedLocationsFragment.this);
                    listLocationsAttachedToUserArrayResults = listLocationsResponse.getResult();

                    listLocationsAdapter.notifyDataSetChanged();
                    savedLocationsRV.setAdapter(listLocationsAdapter);
                    // An empty result swaps in the no-saved-locations layout; a non-empty result
                    // leaves the visibility as it was.
                    if (listLocationsAttachedToUserArrayResults.isEmpty()) {
                        NoSavedLocationsLLO.setVisibility(View.VISIBLE);
                        pickupLocationsLLO.setVisibility(View.GONE);
                    }
                    pickUpAdapLoadedStatus = 2;
                    pickUpAdapLoaded = true;
                    break;
            }
        } else {
            // Status 3 lets a tap on the banner reload the list.
            pickUpAdapLoadedStatus = 3;
            GetConnectionError();
        }
    }

    public void GetConnectionError() {
        // getActivity is null once the fragment is detached, and then no banner is shown.
        if(getActivity() != null){
            Sneaker.with(getActivity())
                    .setMessage(getResources().getString(R.string.FailedToConnect) + "\n" + getResources().getString(R.string.Retry), R.color.white)
                    .autoHide(false)
                    .setHeight(100)
                    .setOnSneakerClickListener(new OnSneakerClickListener() {
                        @Override
                        public void onSneakerClick(View view) {
                            // The reload is requested first and the banner hidden after it.
                            isSuccessfullyLoaded();
                            Sneaker.hide();
                        }
                    }).sneak(R.color.primaryColor);
        }
    }

    public void isSuccessfullyLoaded(){
        // Example: after a null response, status is 3 and loaded is false, so a tap reloads; after
        // any "200" response, loaded is true and taps do nothing.
        if(pickUpAdapLoaded == false){
            if(pickUpAdapLoadedStatus == 3){
                listLocationsPresenter.ListLocations(this);
            }
        }
    }

    @OnClick({R.id.SavedLocationsBackBtn, R.id.addNewAddressBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.SavedLocationsBackBtn:
                // Starts a fresh HomeActivity on page 4 instead of popping the back stack.
                backToHome = true;
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("viewpager_position", 4);
                startActivity(intent);
                break;
            case R.id.addNewAddressBtn:
                MapFragment mapFragment = new MapFragment();
                Bundle bundle = new Bundle();
                bundle.putString("giveGetShortMsg", shareMsg);
                bundle.putBoolean("isFromSavedLocations", true);
                // MapFragment replaces the content of savedPickupLocationsRL and is added to the
                // back stack, so Back returns to this list.
                fm.beginTransaction()
                        .replace(R.id.savedPickupLocationsRL, mapFragment)
                        .addToBackStack("")
                        .commit();
                // commit only schedules the transaction, so these arguments are in place before
                // MapFragment is created.
                mapFragment.setArguments(bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView and uses the context captured there.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Initialized at construction, so it already exists when onCreateView registers it.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; any non-null "delete" broadcast triggers a full
            // reload.
            if (intent != null) {
                listLocationsPresenter.ListLocations(SavedLocationsFragment.this);
            }
        }
    };
}
