/*
 * Shows one saved location for editing, filled from the "LocationObject" argument, with two
 * morphing buttons that share a two-step mode switch: a tap on the inactive button swaps the
 * buttons' shapes, widths and labels, and a tap on the armed button sends the request. Both the
 * edit and the delete requests are built in the shared args map and passed to presenters with this
 * fragment as listener, so their results come back through the two isSuccessful overloads. A
 * success leaves the screen, sends a local "delete" broadcast, and either opens PickUpLocation or
 * posts a RefreshEvent.
 */
package com.dravedor.laverie.Home.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dd.morphingbutton.MorphingButton;
import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.Home.Core.Listeners.DeleteLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.EditLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.LocationDetailsData;
import com.dravedor.laverie.Home.Core.Presenters.DeleteLocationPresenter;
import com.dravedor.laverie.Home.Core.Presenters.EditLocationPresenter;
import com.dravedor.laverie.Home.Core.RefreshEvent;
import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;
import com.dravedor.laverie.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditSavedlocation_CurrentLoc extends BaseFragment implements DeleteLocationListener,EditLocationListener {
    View view;
    MorphingButton EditLocBtn,DeleteLocBtn;
    EditText NameYourLoc;
    EditText BuildingNumberField;
    /**
     * Static, so it holds the field of whichever instance last ran onCreateView, and other classes
     * can reach it without an instance.
     */
    public static EditText AddressDetailsField;
    TextView Currentloc_Pickup,TitleName;
    DeleteLocationPresenter deleteLocationPresenter = new DeleteLocationPresenter();
    EditLocationPresenter editLocationPresenter = new EditLocationPresenter();
    Context context;
    /**
     * One map serves the edit request, the delete request and the retries in setUserVisibleHint
     * and didCallingConnectionError, so keys put for an earlier request stay in it.
     */
    Map<String, String> args = new HashMap<>();
    /**
     * Mode flags: save mode at start, and each button's else branch sets one flag true and the
     * other false, so exactly one of them is true after any tap.
     */
    Boolean isSave = true, isDeleted = false;
    /**
     * Written by the response callbacks (status 2 on success, 3 on a null response) and not read
     * anywhere in this class.
     */
    boolean deleteLocationLoaded = false,editLocationLoaded = false;
    int deleteLocationLoadedStatus;
    int editLocationLoadedStatus;
    ImageView backBtn;
    String LocationID;
    RelativeLayout layout;
    LocationDetailsData LocationObj;
    Animation slideUpAnim,slideDownAnim;
    boolean viewLoaded = false;
    ListLocationsListener listener;
    /**
     * Measured widths are 0 until the first layout pass, so a morph before then passes a width of
     * 0.
     */
    int deleteButtonWidth=0,editButtonWidth =0;

    public EditSavedlocation_CurrentLoc(){

    }

    /**
     * The no-argument constructor leaves this listener null.
     */
    public EditSavedlocation_CurrentLoc(ListLocationsListener listener){
        this.listener=listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.edit_savedlocation, container, false);
        context = getContext();
        this.setContext(context,this);
        loadingProgress = view.findViewById(R.id.loadingProgress);
        layout = view.findViewById(R.id.slideUp);
        // ARGB black with alpha 0x8C, about 55% opaque, dims whatever lies behind the panel.
        view.findViewById(R.id.allLayout).setBackgroundColor(0x8C000000);
        EditLocBtn = view.findViewById(R.id.EditLocBtn);
        DeleteLocBtn = view.findViewById(R.id.DeleteLocBtn);
        AddressDetailsField = view.findViewById(R.id.AddressDetails);
        NameYourLoc = view.findViewById(R.id.NameYourLoc);
        TitleName = view.findViewById(R.id.TitleName);
        BuildingNumberField = view.findViewById(R.id.BuildingNumber);
        Currentloc_Pickup =view.findViewById(R.id.Currentloc_Pickup);

        Bundle bundle = this.getArguments();
        // Without arguments LocationObj and LocationID stay null and the fields keep their layout
        // defaults.
        if(bundle != null) {
            LocationObj = (LocationDetailsData) bundle.getSerializable("LocationObject");
            Currentloc_Pickup.setText(LocationObj.getMap_name());
            TitleName.setText(LocationObj.getStatus());
            NameYourLoc.setText(LocationObj.getStatus());
            AddressDetailsField.setText(LocationObj.getAddress_details());
            BuildingNumberField.setText(LocationObj.getBuildingNumber());
            LocationID=LocationObj.getId();
        }

        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        // Initial look: delete is a square "-" and edit is a rounded SAVE button, which matches
        // isSave being true.
        MorphingButton.Params square = MorphingButton.Params.create().duration(500)
                .cornerRadius(10)
                .height((int) getResources().getDimension(R.dimen.morphinButton))
                .text("-")
                .color(getResources().getColor(R.color.inviteUsColor));

        DeleteLocBtn.morph(square);


        MorphingButton.Params circle = MorphingButton.Params.create().duration(500)
                .cornerRadius(100)
                .height((int) getResources().getDimension(R.dimen.morphinButton))
                .text(context.getResources().getString(R.string.SAVE))
                .color(getResources().getColor(R.color.colorPrimary));
        EditLocBtn.morph(circle);

        // Remember the laid-out widths so the buttons can swap sizes when morphing
        ViewTreeObserver vto = EditLocBtn.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                editButtonWidth = EditLocBtn.getWidth();
            }
        });

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                deleteButtonWidth = DeleteLocBtn.getWidth();
            }
        });

        slideUpAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        slideDownAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        // Slides down here and slides back up in onResume.
        layout.startAnimation(slideDownAnim);

        EditLocBtn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                 // Save mode: builds the edit request from the text fields plus the map name and
                 // location name from LocationObj.
                 if(isSave == true){
                     args.put("userlocation_id", LocationObj.getId());
                     // Sends an empty status when the name field is absent.
                     if (NameYourLoc == null) {
                         args.put("status","");
                     } else { args.put("status", NameYourLoc.getText().toString());

                     }

                     args.put("buildingNumber", BuildingNumberField.getText().toString());
                     args.put("address_details", AddressDetailsField.getText().toString());
                     args.put("map_name",LocationObj.getMap_name());
                     // A missing location name is sent as an empty string, not left out.
                     if (LocationObj.getLocation_name() == null){
                         args.put("location_name","");
                     }
                     else {
                         args.put("location_name", LocationObj.getLocation_name());
                     }

                     // Edits are copied into LocationObj before the request goes out, so the
                     // RefreshEvent posted on success carries the new values; a failed response
                     // leaves them in place.
                     LocationObj.setStatus(NameYourLoc.getText().toString());
                     LocationObj.setBuildingNumber(args.get("buildingNumber"));
                     LocationObj.setAddress_details(args.get("address_details"));

                     editLocationPresenter.EditLocation(EditSavedlocation_CurrentLoc.this,args);
                 }
                 else {

                     // Delete is armed, so this tap returns to save mode: edit takes the delete
                     // button's width as a square SAVE, and delete takes the edit button's width
                     // as a circle "-".
                     MorphingButton.Params square = MorphingButton.Params.create()
                             .duration(500)
                             .cornerRadius(10)
                             .height((int) getResources().getDimension(R.dimen.morphinButton))
                             .width(deleteButtonWidth)
                             .text(context.getResources().getString(R.string.SAVE))
                             .color(getResources().getColor(R.color.colorPrimary));
                     EditLocBtn.morph(square);

                     MorphingButton.Params circle = MorphingButton.Params.create().duration(500)
                             .cornerRadius(100)
                             .width(editButtonWidth)
                             .height((int) getResources().getDimension(R.dimen.morphinButton))
                             .text("-")
                             .color(getResources().getColor(R.color.inviteUsColor));


                     DeleteLocBtn.morph(circle);
                     isSave = true;
                     isDeleted=false;
                 }
                 }
             }
        );

        DeleteLocBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Second tap while armed: sends the delete with userlocation_id; args may still
                // hold the edit keys from an earlier save.
                if (isDeleted == true){
                    args.put("userlocation_id",LocationObj.getId());
                    deleteLocationPresenter.Delete(EditSavedlocation_CurrentLoc.this,args);
                }
                else {

                    // First tap arms delete by swapping widths. Example: if edit measured 600 px
                    // and delete 120 px, delete grows to 600 px with the DELETE label and edit
                    // shrinks to a 120 px "+" circle.
                    MorphingButton.Params square = MorphingButton.Params.create().duration(500)
                            .cornerRadius(10)
                            .height((int) getResources().getDimension(R.dimen.morphinButton))
                            .width(editButtonWidth)
                            .text(context.getResources().getString(R.string.DELETE))
                            .color(getResources().getColor(R.color.inviteUsColor));

                    DeleteLocBtn.morph(square);

                    MorphingButton.Params circle = MorphingButton.Params.create()
                            .duration(500)
                            .cornerRadius(100)
                            .height((int) getResources().getDimension(R.dimen.morphinButton))
                            .width(deleteButtonWidth)
                            .text("+")
                            .color(getResources().getColor(R.color.colorPrimary));
                    EditLocBtn.morph(circle);

                    isDeleted = true;
                    isSave = false;
                }
            }
        });


        viewLoaded = true;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays the slide-up animation each time the fragment resumes.
        layout.startAnimation(slideUpAnim);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Plays the slide-down animation when the fragment detaches.
        layout.startAnimation(slideDownAnim);
    }

    @Override
    public void isSuccessful(DeleteLocationResponse deleteLocationResponse) {
// Only status code "200" is handled; any other code falls through the switch and leaves the flags
// as they were.
if (deleteLocationResponse != null) {
    switch (deleteLocationResponse.getStatus().getCode()) {
        case "200":

            // Opens PickUpLocation in StatusFrameLayoutID, passing the location's text fields and
            // the coordinates held in MapFragment's static lat and lng.
            PickUpLocation fragment = new PickUpLocation();

            Bundle bundleforStateLoc = new Bundle();
            bundleforStateLoc.putString("address", LocationObj.getMap_name());
            bundleforStateLoc.putString("status", LocationObj.getStatus());
            bundleforStateLoc.putString("lng", String.valueOf(MapFragment.lng));
            bundleforStateLoc.putString("lat", String.valueOf(MapFragment.lat));
            bundleforStateLoc.putString("buildingNumber", LocationObj.getBuildingNumber());
            bundleforStateLoc.putString("address_details", LocationObj.getAddress_details());
            bundleforStateLoc.putString("map_name ", LocationObj.getMap_name());
            bundleforStateLoc.putSerializable("LocationObject",LocationObj);
            fragment.setArguments(bundleforStateLoc);

            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_out_down, R.anim.slide_out_up);
            transaction.replace(R.id.StatusFrameLayoutID, fragment);
            // On the back stack, so Back returns to this screen.
            transaction.addToBackStack(null);
            transaction.commit();

            // The success paths of both delete and edit send this same "delete" action.
            Intent intent = new Intent("delete");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            deleteLocationLoadedStatus = 2;
            deleteLocationLoaded = true;
            break;
    }
}
else {
    // A null response records failure status 3 and does nothing else.
    deleteLocationLoadedStatus = 3;
    deleteLocationLoaded = false;
}

    }

    @Override
    public void LoadData() {

    }

    @Override
    public void isSuccessful(EditLocationResponse editLocationResponse) {
if (editLocationResponse != null) {
    switch (editLocationResponse.getStatus().getCode()){
        case "200":
            // Closes this screen first, then posts the updated LocationObj for subscribers to
            // refresh from.
            getFragmentManager().popBackStack();
            EventBus.getDefault().post(new RefreshEvent(LocationObj));

            Intent intent = new Intent("delete");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


            editLocationLoadedStatus = 2;
            editLocationLoaded = true;
            break;
    }
}

else {

    editLocationLoadedStatus = 3;
    editLocationLoaded = false;

}
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible after its view exists, it resends the edit
        // request with whatever args holds, or shows the connection popup when no network is
        // found.
        if (isVisibleToUser && viewLoaded) {
            if (Connectivity.isNetworkAvailable(context)) {
                editLocationPresenter.EditLocation(this,args);
            } else {
                ConnectionErrorPopup();
            }
        }
    }

    @Override
    public void didCallingConnectionError() {
        // Retry after a connection error resends the edit request with the same args.
        editLocationPresenter.EditLocation(this,args);
    }
}
