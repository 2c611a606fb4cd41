/*
 * Shows one saved location in a sliding panel where it can be renamed, edited or deleted, with its
 * fields filled from the serialized location in the fragment arguments. Two morphing buttons share
 * the isSave and isDeleted flags as a two-step confirm: the first tap on delete swaps the button
 * shapes and arms deletion, and a tap on the other button disarms it. Save and delete fill one
 * shared args map and hand it to their presenters, which call back into the matching isSuccessful
 * overload. A 200 reply pops this fragment off the back stack, while the PickUp_SavedLocation list
 * is redrawn before the reply arrives.
 */
package com.dravedor.laverie.Home.Views;

import android.content.Context;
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

import com.dd.morphingbutton.MorphingButton;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.Home.Core.Adapters.ListLocationsAdapter;
import com.dravedor.laverie.Home.Core.Adapters.PickupSavedLocAdapter;
import com.dravedor.laverie.Home.Core.Listeners.DeleteLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.EditLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Core.Presenters.DeleteLocationPresenter;
import com.dravedor.laverie.Home.Core.Presenters.EditLocationPresenter;
import com.dravedor.laverie.Home.Core.Presenters.ListLocationsPresenter;
import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Edit_SavedLocation extends BaseFragment implements DeleteLocationListener, EditLocationListener {
    Context context;
    RelativeLayout layout;


    ImageView backBtn;

    Animation slideUpAnim;
    Animation slideDownAnim;
    public static EditText AddressDetailsField;
    EditText NameYourLoc;
    TextView TitleName;
    EditText BuildingNumberField;
    TextView Currentloc_Pickup;
    MorphingButton EditLocBtn;
    MorphingButton DeleteLocBtn;
    ListLocationsAttachedToUserArrayResult LocationObj;
    View view;

    DeleteLocationPresenter deleteLocationPresenter = new DeleteLocationPresenter();
    EditLocationPresenter editLocationPresenter = new EditLocationPresenter();
    ListLocationsPresenter listLocationsPresenter = new ListLocationsPresenter();
    ListLocationsAdapter adapter;
    /**
     * Request parameters shared by save, delete and the retry paths. Keys are overwritten and
     * never cleared, so a delete sent after a save still carries the save's keys.
     */
    Map<String, String> args = new HashMap<>();
    String LocationID;
    /**
     * Button mode. In save mode isSave is true and isDeleted is false; arming delete flips both,
     * and disarming flips them back, so exactly one is true after any tap.
     */
    Boolean isSave = true, isDeleted = false;
    Boolean isFirstTime = true;

    /**
     * Set to 2 after a 200 reply and to 3 after a null reply; any other status code leaves them
     * unchanged.
     */
    int deleteLocationLoadedStatus;
    boolean deleteLocationLoaded = false;
    int editLocationLoadedStatus;
    boolean editLocationLoaded = false;

    ListLocationsListener listener;
    /**
     * Guards setUserVisibleHint, which can run before onCreateView has built the views.
     */
    boolean viewLoaded = false;
    /**
     * Filled by the global layout listeners and zero until the first layout pass, so a morph
     * before that gets width 0.
     */
    int deleteButtonWidth = 0;
    int editButtonWidth = 0;

    public Edit_SavedLocation() {
    }

    /**
     * Stores the list listener; the no-argument constructor leaves it null.
     */
    public Edit_SavedLocation(ListLocationsListener listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.edit_savedlocation, container, false);
        context = getContext();
        setContext(context, this);
        loadingProgress = view.findViewById(R.id.loadingProgress);
        layout = view.findViewById(R.id.slideUp);
        // ARGB colour with alpha 0x8C (140 of 255, about 55%) dims the screen behind the panel in
        // black.
        view.findViewById(R.id.allLayout).setBackgroundColor(0x8C000000);

        EditLocBtn = view.findViewById(R.id.EditLocBtn);
        DeleteLocBtn = view.findViewById(R.id.DeleteLocBtn);

        // Starting shapes: Delete is a square '-' button in inviteUsColor, and Edit is a rounded
        // SAVE button in colorPrimary. The corner radius 10 versus 100 is what tells square from
        // round across all the morphs below.
        MorphingButton.Params square = MorphingButton.Params.create()
                .duration(500)
                .cornerRadius(10)
                .height((int) getResources().getDimension(R.dimen.morphinButton))
                .text("-")
                .color(getResources().getColor(R.color.inviteUsColor));
        DeleteLocBtn.morph(square);

        MorphingButton.Params circle = MorphingButton.Params.create()
                .duration(500)
                .cornerRadius(100)
                .height((int) getResources().getDimension(R.dimen.morphinButton))
                .text(context.getResources().getString(R.string.SAVE))
                .color(getResources().getColor(R.color.colorPrimary));
        EditLocBtn.morph(circle);


        // Remember the laid-out button widths so the morph animations can restore them
        ViewTreeObserver vto = EditLocBtn.getViewTreeObserver();
        // Both listeners are attached to the Edit button's observer and never removed, so every
        // layout pass refreshes both stored widths.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                    editButtonWidth = EditLocBtn.getWidth();
            }
        });
        DeleteLocBtn.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                deleteButtonWidth = DeleteLocBtn.getWidth();

            }
        });


        AddressDetailsField = view.findViewById(R.id.AddressDetails);
        NameYourLoc = view.findViewById(R.id.NameYourLoc);
        TitleName = view.findViewById(R.id.TitleName);
        BuildingNumberField = view.findViewById(R.id.BuildingNumber);
        Currentloc_Pickup = view.findViewById(R.id.Currentloc_Pickup);

        Bundle bundle = getArguments();

        // Without arguments the fields stay as inflated and LocationObj stays null. The location's
        // status string fills both the title and the editable name.
        if (bundle != null) {
            LocationObj = (ListLocationsAttachedToUserArrayResult) bundle.getSerializable("LocationObject");
            Currentloc_Pickup.setText(LocationObj.getMap_name());
            TitleName.setText(LocationObj.getStatus());
            NameYourLoc.setText(LocationObj.getStatus());
            AddressDetailsField.setText(LocationObj.getAddress_details());
            BuildingNumberField.setText(LocationObj.getBuildingNumber());
            LocationID = LocationObj.getId();
        }
        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        slideUpAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        slideDownAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        // The panel slides down as the view is created, and onResume then plays the slide-up.
        layout.startAnimation(slideDownAnim);
        EditLocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save mode: the form values plus the unchanged map name and id become the edit
                // request.
                if (isSave) {
                    args.put("userlocation_id", LocationObj.getId());
                    args.put("status", NameYourLoc.getText().toString());
                    args.put("buildingNumber", BuildingNumberField.getText().toString());
                    args.put("address_details", AddressDetailsField.getText().toString());
                    args.put("map_name", LocationObj.getMap_name());
                    // A null location name is sent as an empty string, so the key is always
                    // present.
                    if (LocationObj.getLocation_name() == null)
                        args.put("location_name", "");
                    else
                        args.put("location_name", LocationObj.getLocation_name());

                    // The request runs asynchronously, so the list is redrawn right away, before
                    // the reply.
                    editLocationPresenter.EditLocation(Edit_SavedLocation.this, args);
                    PickUp_SavedLocation.adapter.get(PickupSavedLocAdapter.SelectedLocation);
                    PickUp_SavedLocation.adapter.notifyDataSetChanged();


                } else {
                    // Disarm: Edit returns to a square SAVE button and Delete to a round '-'
                    // button. Each takes the width recorded for the other button, so they swap
                    // sizes back.
                    MorphingButton.Params square = MorphingButton.Params.create()
                            .duration(500)
                            .cornerRadius(10)
                            .height((int) getResources().getDimension(R.dimen.morphinButton))
                            .width(deleteButtonWidth)
                            .text(context.getResources().getString(R.string.SAVE))
                            .color(getResources().getColor(R.color.colorPrimary));
                    EditLocBtn.morph(square);
                    MorphingButton.Params circle = MorphingButton.Params.create()
                            .duration(500)
                            .width(editButtonWidth)
                            .cornerRadius(100)
                            .height((int) getResources().getDimension(R.dimen.morphinButton))
                            .text("-")
                            .color(getResources().getColor(R.color.inviteUsColor));
                    DeleteLocBtn.morph(circle);
                    isSave = true;
                    isDeleted = false;
                }

            }
        });

        DeleteLocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second tap confirms: the row at SelectedLocation is removed from the shared list
                // before the delete request is sent.
                if (isDeleted) {
                    args.put("userlocation_id", LocationObj.getId());
                    PickUp_SavedLocation.adapter.remove(PickupSavedLocAdapter.SelectedLocation);
                    PickUp_SavedLocation.adapter.notifyDataSetChanged();

                    deleteLocationPresenter.Delete(Edit_SavedLocation.this, args);
                }

                else{
                    // First tap arms deletion: Delete grows into a square DELETE button, and Edit
                    // shrinks to a round '+' button that cancels when tapped.
                    MorphingButton.Params square = MorphingButton.Params.create()
                            .duration(500)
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
        // Slides the panel up each time the fragment resumes.
        layout.startAnimation(slideUpAnim);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Plays the slide-down as the fragment detaches from its host.
        layout.startAnimation(slideDownAnim);
    }

    @Override
    public void isSuccessful(DeleteLocationResponse response) {

        if (response != null) {

            // Only code "200" is handled; other codes leave the fragment open and change no state.
            switch (response.getStatus().getCode()) {
                case "200":
                    // Left already when the user went back before the reply.
                    if (getFragmentManager() != null) getFragmentManager().popBackStack();
                    deleteLocationLoadedStatus = 2;

                    deleteLocationLoaded = true;
                    break;
            }
        } else {
            deleteLocationLoadedStatus = 3;

            deleteLocationLoaded = false;
        }
    }

    @Override
    public void LoadData() {

    }
    @Override
    public void isSuccessful(EditLocationResponse response) {

        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    // Posts a RefreshListener event on the default EventBus so subscribers can
                    // reload, before this fragment closes.
                    EventBus.getDefault().post(new RefreshListener());

                    // Left already when the user went back before the reply.
                    if (getFragmentManager() != null) getFragmentManager().popBackStack();
                    editLocationLoadedStatus = 2;
                    editLocationLoaded = true;
                    break;
            }
        } else {
            editLocationLoadedStatus = 3;

            editLocationLoaded = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the views exist, becoming visible resends the edit request with whatever args
        // holds. Without a network, ConnectionErrorPopup is shown instead.
        if (isVisibleToUser && viewLoaded) {
            if (Connectivity.isNetworkAvailable(context)) {
                editLocationPresenter.EditLocation(this, args);
            } else {
                ConnectionErrorPopup();
            }
        }
    }

    @Override
    public void didCallingConnectionError() {
        // The retry resends the edit request with the current contents of args.
        editLocationPresenter.EditLocation(this, args);

    }


}
