/*
 * Shows a saved pickup location in an editable form and lets the user either save changes to it or
 * delete it. Each action goes through a presenter request, and the reply comes back to one of the
 * two isSuccessful overloads. onCreateView fills the fields from the fragment arguments and wires
 * two morphing buttons that work as a two-state toggle: isSave and isDeleted decide whether a tap
 * sends a request or only swaps the buttons' shapes. Both requests take their parameters from the
 * shared args map. A successful reply closes the fragment and sends a local "delete" broadcast,
 * and a successful edit also posts a RefreshListener event on the default EventBus.
 */
package com.dravedor.laverie.Home.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.URLSpan;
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
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dd.morphingbutton.MorphingButton;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.Home.Core.Adapters.ListLocationsAdapter;
import com.dravedor.laverie.Home.Core.Listeners.DeleteLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.EditLocationListener;
import com.dravedor.laverie.Home.Core.Listeners.IDeleteLocation;
import com.dravedor.laverie.Home.Core.Listeners.LisSaveLocation;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Core.Presenters.DeleteLocationPresenter;
import com.dravedor.laverie.Home.Core.Presenters.EditLocationPresenter;
import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Delete replies arrive through DeleteLocationListener and edit replies through
 * EditLocationListener, both in isSuccessful overloads that are told apart only by the response
 * type.
 */
public class Edit_PickLocation extends BaseFragment  implements DeleteLocationListener, EditLocationListener {
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static ListLocationsAdapter adapter;
    MorphingButton EditLocBtn, DeleteLocBtn;
    RelativeLayout layout;

    TextView Currentloc_Pickup,TitleName;
    /**
     * Static, so each onCreateView overwrites it and it refers to the field in the most recently
     * created view.
     */
    public static EditText AddressDetailsField;
    EditText NameYourLoc,BuildingNumberField;
    DeleteLocationPresenter deleteLocationPresenter = new DeleteLocationPresenter();
    EditLocationPresenter editLocationPresenter = new EditLocationPresenter();
    ListLocationsAttachedToUserArrayResult listLocationsAttachedToUserArrayResults;
    /**
     * pos is the list position from the arguments and is handed to the save callback; the status
     * ints hold 1 once a delete is sent, 2 after a 200 reply and 3 after a null reply.
     */
    int pos ,deleteLocationLoadedStatus,editLocationLoadedStatus;
    Context context;
    View view;
    Animation slideUpAnim, slideDownAnim;
    /**
     * One map serves both requests and is never cleared, so keys put for a save stay in it for a
     * later delete or resend.
     */
    Map<String, String> args = new HashMap<>();
    /**
     * Start as save mode; the first delete tap sets isDeleted and clears isSave, and the restore
     * tap reverses that, so after any tap the two flags are opposite.
     */
    Boolean isSave = true;
    Boolean isDeleted = false;
    ImageView backBtn;
    String LocationID;
    IDeleteLocation lisIDeleteLocation;
    LisSaveLocation lisSaveLocation;

    boolean deleteLocationLoaded = false;
    boolean editLocationLoaded = false;
    /**
     * Set only at the end of onCreateView, so setUserVisibleHint sends nothing before the views
     * and context exist.
     */
    boolean viewLoaded = false;

    /**
     * Zero until a layout pass records them, so a morph before that is given width 0.
     */
    int deleteButtonWidth = 0;
    int editButtonWidth = 0;

    public Edit_PickLocation(ListLocationsListener listener, IDeleteLocation lisIDeleteLocation, LisSaveLocation lisSaveLocation) {
        this.lisIDeleteLocation = lisIDeleteLocation;
        this.lisSaveLocation = lisSaveLocation;
    }

    /**
     * Leaves both callbacks null; the save tap checks lisSaveLocation for null before calling it.
     */
    public Edit_PickLocation() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.edit_savedlocation, container, false);
        context = getContext();
        setContext(context, this);

        loadingProgress = view.findViewById(R.id.loadingProgress);

        layout = view.findViewById(R.id.slideUp);
        // 0x8C000000 is ARGB black with alpha 0x8C (140 of 255, about 55%), which dims whatever
        // lies behind the layout.
        view.findViewById(R.id.allLayout).setBackgroundColor(0x8C000000);


        EditLocBtn = view.findViewById(R.id.EditLocBtn);
        DeleteLocBtn = view.findViewById(R.id.DeleteLocBtn);
        AddressDetailsField = view.findViewById(R.id.AddressDetails);
        NameYourLoc = view.findViewById(R.id.NameYourLoc);
        TitleName = view.findViewById(R.id.TitleName);

        BuildingNumberField = view.findViewById(R.id.BuildingNumber);

        Currentloc_Pickup = view.findViewById(R.id.Currentloc_Pickup);

        // When arguments exist they must hold both keys: a missing pos makes the Integer unboxing
        // throw, and a missing LocationObject makes the getters below throw.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            listLocationsAttachedToUserArrayResults = (ListLocationsAttachedToUserArrayResult) bundle.getSerializable("LocationObject");
            pos = (Integer) bundle.getSerializable("pos");
            Currentloc_Pickup.setText(listLocationsAttachedToUserArrayResults.getMap_name());
            // The location's status string serves both as the title and as the editable name, and
            // a save sends the name field back under the key status.
            TitleName.setText(listLocationsAttachedToUserArrayResults.getStatus());
            NameYourLoc.setText(listLocationsAttachedToUserArrayResults.getStatus());
            AddressDetailsField.setText(listLocationsAttachedToUserArrayResults.getAddress_details());
            BuildingNumberField.setText(listLocationsAttachedToUserArrayResults.getBuildingNumber());
            LocationID = listLocationsAttachedToUserArrayResults.getId();
        }
        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without sending any request.
                getFragmentManager().popBackStack();
            }
        });


        // Initial shapes match save mode: delete is a round "-" button and edit is a rounded
        // "SAVE" rectangle.
        MorphingButton.Params circle = MorphingButton.Params.create()
                .duration(500)
                .cornerRadius(70)
                .height((int) getResources().getDimension(R.dimen.morphinButton))
                .text("-")
                .color(getResources().getColor(R.color.inviteUsColor));

        DeleteLocBtn.morph(circle);


        MorphingButton.Params square = MorphingButton.Params.create()
                .duration(500)
                .cornerRadius(10)
                .height((int) getResources().getDimension(R.dimen.morphinButton))
                .text(context.getResources().getString(R.string.SAVE))
                .color(getResources().getColor(R.color.colorPrimary));

        EditLocBtn.morph(square);

        // Remember the laid-out button widths so the morphs can swap them later
        ViewTreeObserver vtoEdit = EditLocBtn.getViewTreeObserver();
        vtoEdit.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                editButtonWidth = EditLocBtn.getWidth();
            }
        });

        ViewTreeObserver vtoDelete = DeleteLocBtn.getViewTreeObserver();
        vtoEdit.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                deleteButtonWidth = DeleteLocBtn.getWidth();
            }
        });


        // The layout plays slide_in_down when the view is created, slide_in_up on each resume and
        // slide_in_down again on detach.
        slideUpAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        slideDownAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        layout.startAnimation(slideDownAnim);

        // Saves when in save mode, otherwise switches the buttons back to save mode
        EditLocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save callback gets pos before the request is sent. The button stays disabled
                // until the edit response, whatever it is, re-enables it.
                if (isSave) {
                    // id, map_name and location_name come from the original object, while status,
                    // buildingNumber and address_details come from the fields the user can edit.
                    args.put("userlocation_id", listLocationsAttachedToUserArrayResults.getId());
                    args.put("status", NameYourLoc.getText().toString());
                    args.put("buildingNumber", BuildingNumberField.getText().toString());
                    args.put("address_details", AddressDetailsField.getText().toString());
                    args.put("map_name", listLocationsAttachedToUserArrayResults.getMap_name());
                    // A null location_name is sent as an empty string rather than being left out
                    // of the map.
                    if (listLocationsAttachedToUserArrayResults.getLocation_name() == null) {
                        args.put("location_name", "");
                    } else {
                        args.put("location_name", listLocationsAttachedToUserArrayResults.getLocation_name());
                    }

                    // A fragment the system recreated has no listener; the list then refreshes
                    // from the events sent on success.
                    if (lisSaveLocation != null) lisSaveLocation.SaveLocation(pos);


                    editLocationPresenter.EditLocation(Edit_PickLocation.this, args);

                    EditLocBtn.setEnabled(false);


                } else {
                    // The restore undoes the delete tap's swap. Example: edit is 300 wide and
                    // delete 100; the delete tap morphs delete to 300 and edit to 100, the layout
                    // listeners then record editButtonWidth 100 and deleteButtonWidth 300, so here
                    // edit returns to 300 and delete to 100.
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

        // First tap expands the delete button, second tap confirms the deletion
        DeleteLocBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reached only on a second tap, after the first tap has set isDeleted.
                if (isDeleted) {
                    args.put("userlocation_id", listLocationsAttachedToUserArrayResults.getId());


                    deleteLocationPresenter.Delete(Edit_PickLocation.this, args);

                    deleteLocationLoadedStatus = 1;
                    DeleteLocBtn.setEnabled(false);


                } else {
                    // First tap: delete widens to a DELETE rectangle and edit shrinks to a "+"
                    // circle, which the edit handler treats as the way back to save mode.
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
        layout.startAnimation(slideUpAnim);
    }



    @Override
    public void onDetach() {
        super.onDetach();
        layout.startAnimation(slideDownAnim);
    }


    @Override
    public void isSuccessful(DeleteLocationResponse deleteLocationResponse) {
        if (deleteLocationResponse != null) {
            // Assumes every non-null response carries a status.
            switch (deleteLocationResponse.getStatus().getCode()) {
                case "200":
                    // context was captured in onCreateView, so the broadcast below still has one
                    // after the fragment is popped.
                    // Left already when the user went back before the reply.
                    if (getFragmentManager() != null) getFragmentManager().popBackStack();
                    Intent intent = new Intent("delete");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    DeleteLocBtn.setEnabled(true);
                    deleteLocationLoadedStatus = 2;
                    deleteLocationLoaded = true;

                    break;

                default:
                    Toast.makeText(context, deleteLocationResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();

            }
        } else {

            deleteLocationLoadedStatus = 3;
            deleteLocationLoaded = false;

        }
    }


    /**
     * A link span that keeps URLSpan's drawing, such as the link colour, but turns off the
     * underline the superclass has just set.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void LoadData() {

    }

    @Override
    public void isSuccessful(EditLocationResponse editLocationResponse) {
        // Enabled first, so any reply, including a null one, lets the user tap again.
        EditLocBtn.setEnabled(true);
        if (editLocationResponse != null) {
            switch (editLocationResponse.getStatus().getCode()) {
                case "200":
                    // Subscribers on the default EventBus get a RefreshListener event, and the
                    // broadcast below reuses the "delete" action, so receivers of that action also
                    // react to edits.
                    EventBus.getDefault().post(new RefreshListener());


                    // Left already when the user went back before the reply.
                    if (getFragmentManager() != null) getFragmentManager().popBackStack();

                    Intent intent = new Intent("delete");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    EditLocBtn.setEnabled(true);

                    editLocationLoadedStatus = 2;
                    editLocationLoaded = true;



                    break;

                default:
                    // The server's message is shown, and the status fields keep their previous
                    // values.
                    Toast.makeText(context, editLocationResponse.getStatus().getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            // A null response shows a generic message and records status 3.
            Toast.makeText(context, R.string.SomethingWrongHappened, Toast.LENGTH_LONG).show();
            editLocationLoadedStatus = 3;
            editLocationLoaded = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);



        // Resends the edit with whatever args holds at this point, which is empty before any save
        // or delete tap and holds only userlocation_id after a delete.
        if (isVisibleToUser && viewLoaded) {
            // Without a network, ConnectionErrorPopup is shown instead of sending.
            if (Connectivity.isNetworkAvailable(context)) {

                editLocationPresenter.EditLocation(Edit_PickLocation.this, args);

            } else {
                ConnectionErrorPopup();
            }
        }
    }

    @Override
    public void didCallingConnectionError() {
        // Sends the same edit request with the current args that setUserVisibleHint sends when a
        // network is available.
        editLocationPresenter.EditLocation(Edit_PickLocation.this, args);
    }
}
