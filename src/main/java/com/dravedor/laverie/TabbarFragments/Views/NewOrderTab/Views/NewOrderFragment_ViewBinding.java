/*
 * Connects a NewOrderFragment to the views of its layout. The constructor looks up every view it
 * needs by resource ID under a source view, casts it to the expected widget type and stores it in
 * a field of the fragment. Twenty-nine of those views also get a debouncing click listener, and
 * every one of those listeners forwards the clicked View to the fragment's single handler,
 * OnClickView. The clickable views are also kept in this object so that unbind can later strip
 * their listeners. The fragment's view fields are filled only between construction and unbind,
 * which clears them all and may be called only once.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

/**
 * Implements the library's Unbinder interface, so whoever holds this object can release every
 * binding with one unbind call.
 */
public class NewOrderFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this object fills. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private NewOrderFragment target;

    /**
     * Each of these fields holds a view that was given a click listener, only so that unbind can
     * remove that listener; views without a listener are not kept here. Each field is assigned in
     * the constructor, and unbind uses them without a null check. Adding a clickable binding
     * therefore means adding a field, its assignment and its two unbind lines together.
     */
    private View viewAddPromoCodeRL;
    private View viewSelectLocationRlBtn;
    private View viewAddLocationBackBtn;
    private View viewAddNewLocationButton;
    private View viewSelectLocationDoneBtn;
    private View viewPickupBackBtn;
    private View viewPickupTV_RL;
    private View viewPickupDoneBtn;
    private View viewDropoffTV_RL;
    private View viewDropoffBackBtn;
    private View viewDropoffDoneBtn;
    private View viewAddCommentRL;
    private View viewCloseCommentPopupIV;
    private View viewSubmitCommentBtn;
    private View viewConfirmOrderRL;
    private View viewPaymentMethodBtnRL;
    private View viewPaymentMethodCloseIV;
    private View viewExpressRL;
    private View viewNormalRL;
    private View viewOrderPlacedContentLLO;
    private View viewOrderPlacedRL;
    private View viewTrackOrderBtn;
    private View viewCloaseTrackOrderIV;
    private View viewAddNewCardLLO;
    private View viewCloseErrorPopupIV;
    private View viewCloseImage;
    private View viewPaymentDoneBtn;
    private View viewTipIV;
    private View viewRemovePromoRL;

    /**
     * target receives the view references and the click callbacks; source is the root searched for
     * each ID. The parameter is final because every anonymous listener below captures it, so each
     * listener keeps the fragment reachable until unbind detaches it. If an ID is missing under
     * source, or the view there is not of the requested type, the library's Utils fails with an
     * exception partway through. The fields assigned before that point stay set, and the later
     * ones are never assigned.
     */
    public NewOrderFragment_ViewBinding(final NewOrderFragment target, View source) {
        this.target = target;

        // Scratch variable that is reused for each clickable binding: the plain View is fetched
        // first, then cast for the fragment field, and the uncast reference is kept for unbind.
        View view;
        // The description string names both the field and the handler method. It only goes into
        // the error message if the lookup or the cast fails, and it has no effect on the binding
        // itself.
        view = Utils.findRequiredView(source, R.id.AddPromoCodeRLID, "field 'AddPromoCodeRL' and method 'OnClickView'");
        // castView returns the same view object typed as RelativeLayout. The ID is passed again
        // only so the error text can name it.
        target.AddPromoCodeRL = Utils.castView(view, R.id.AddPromoCodeRLID, "field 'AddPromoCodeRL'", RelativeLayout.class);
        // This is the same object as target.AddPromoCodeRL. It is stored here because unbind nulls
        // the fragment field before it removes the listener.
        viewAddPromoCodeRL = view;
        // DebouncingOnClickListener drops a click that arrives while the debounce from an earlier
        // click is still pending, so a rapid double tap reaches the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked View is passed on unchanged, and all 29 listeners call this same
                // method. OnClickView therefore has to tell the views apart from that argument
                // alone.
                target.OnClickView(clicked);
            }
        });
        // Same four steps as the block above: find the view, cast it into the fragment field,
        // remember it for unbind, and attach a listener that forwards to OnClickView.
        view = Utils.findRequiredView(source, R.id.selectLocationRlBtn, "field 'selectLocationRlBtn' and method 'OnClickView'");
        target.selectLocationRlBtn = Utils.castView(view, R.id.selectLocationRlBtn, "field 'selectLocationRlBtn'", RelativeLayout.class);
        viewSelectLocationRlBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // Bound as ImageView. A different widget under this ID makes the cast fail at bind time
        // rather than at the view's first use in the fragment.
        view = Utils.findRequiredView(source, R.id.addLocationBackBtn, "field 'addLocationBackBtn' and method 'OnClickView'");
        target.addLocationBackBtn = Utils.castView(view, R.id.addLocationBackBtn, "field 'addLocationBackBtn'", ImageView.class);
        viewAddLocationBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.addNewLocationButton, "field 'addNewLocationButton' and method 'OnClickView'");
        target.addNewLocationButton = Utils.castView(view, R.id.addNewLocationButton, "field 'addNewLocationButton'", RelativeLayout.class);
        viewAddNewLocationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call. They are not remembered in this class because there is no listener to
        // remove later.
        target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", TextView.class);
        // selectLocationDoneBtn must be a Button, or a subclass of it, in the layout.
        view = Utils.findRequiredView(source, R.id.selectLocationDoneBtn, "field 'selectLocationDoneBtn' and method 'OnClickView'");
        target.selectLocationDoneBtn = Utils.castView(view, R.id.selectLocationDoneBtn, "field 'selectLocationDoneBtn'", Button.class);
        viewSelectLocationDoneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // The pickup display views are fetched one after another with no listener. Nothing in this
        // class reads them, so their order relative to the clickable bindings does not matter.
        target.PickupLocationRLID = Utils.findRequiredViewAsType(source, R.id.PickupLocationRLID, "field 'PickupLocationRLID'", RelativeLayout.class);
        target.selectedPickupDateTV = Utils.findRequiredViewAsType(source, R.id.selectedPickupDateTV, "field 'selectedPickupDateTV'", TextView.class);
        target.selectedPickupTimeTV = Utils.findRequiredViewAsType(source, R.id.selectedPickupTimeTV, "field 'selectedPickupTimeTV'", TextView.class);
        target.pickupTV_LLO = Utils.findRequiredViewAsType(source, R.id.pickupTV_LLO, "field 'pickupTV_LLO'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pickupBackBtn, "field 'pickupBackBtn' and method 'OnClickView'");
        target.pickupBackBtn = Utils.castView(view, R.id.pickupBackBtn, "field 'pickupBackBtn'", ImageView.class);
        viewPickupBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // pickupRL, noPickupSlotsLLO and pickupLLO are all required, so the layout must contain
        // each of them whatever the fragment later chooses to show.
        target.pickupRL = Utils.findRequiredViewAsType(source, R.id.pickupRL, "field 'pickupRL'", RelativeLayout.class);
        target.noPickupSlotsLLO = Utils.findRequiredViewAsType(source, R.id.noPickupSlotsLLO, "field 'noPickupSlotsLLO'", LinearLayout.class);
        target.pickupLLO = Utils.findRequiredViewAsType(source, R.id.pickupLLO, "field 'pickupLLO'", LinearLayout.class);
        // pickupTV_RL is clickable, while the pickupTV_LLO bound above is not. Both end up in
        // separate fragment fields.
        view = Utils.findRequiredView(source, R.id.pickupTV_RL, "field 'pickupTV_RL' and method 'OnClickView'");
        target.pickupTV_RL = Utils.castView(view, R.id.pickupTV_RL, "field 'pickupTV_RL'", RelativeLayout.class);
        viewPickupTV_RL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pickupDoneBtn, "field 'pickupDoneBtn' and method 'OnClickView'");
        target.pickupDoneBtn = Utils.castView(view, R.id.pickupDoneBtn, "field 'pickupDoneBtn'", Button.class);
        viewPickupDoneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // The dropoff views mirror the pickup set with the same widget types, except that no
        // dropoff counterpart of PickupLocationRLID is bound.
        target.selectedDropoffDateTV = Utils.findRequiredViewAsType(source, R.id.selectedDropoffDateTV, "field 'selectedDropoffDateTV'", TextView.class);
        target.selectedDropoffTimeTV = Utils.findRequiredViewAsType(source, R.id.selectedDropoffTimeTV, "field 'selectedDropoffTimeTV'", TextView.class);
        target.dropoffTV_LLO = Utils.findRequiredViewAsType(source, R.id.dropoffTV_LLO, "field 'dropoffTV_LLO'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dropoffTV_RL, "field 'dropoffTV_RL' and method 'OnClickView'");
        target.dropoffTV_RL = Utils.castView(view, R.id.dropoffTV_RL, "field 'dropoffTV_RL'", RelativeLayout.class);
        viewDropoffTV_RL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dropoffBackBtn, "field 'dropoffBackBtn' and method 'OnClickView'");
        target.dropoffBackBtn = Utils.castView(view, R.id.dropoffBackBtn, "field 'dropoffBackBtn'", ImageView.class);
        viewDropoffBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // The name nodropoffSlotsLLO must match the fragment field's spelling exactly, because it
        // is assigned directly.
        target.nodropoffSlotsLLO = Utils.findRequiredViewAsType(source, R.id.nodropoffSlotsLLO, "field 'nodropoffSlotsLLO'", LinearLayout.class);
        target.dropoffLLO = Utils.findRequiredViewAsType(source, R.id.dropoffLLO, "field 'dropoffLLO'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dropoffDoneBtn, "field 'dropoffDoneBtn' and method 'OnClickView'");
        target.dropoffDoneBtn = Utils.castView(view, R.id.dropoffDoneBtn, "field 'dropoffDoneBtn'", Button.class);
        viewDropoffDoneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        target.dropoffRL = Utils.findRequiredViewAsType(source, R.id.dropoffRL, "field 'dropoffRL'", RelativeLayout.class);
        // FeedBackETID is the only EditText bound here. It has no listener, so text changes are
        // not reported through this class.
        target.FeedBackETID = Utils.findRequiredViewAsType(source, R.id.FeedBackETID, "field 'FeedBackETID'", EditText.class);
        // The unbind field for this view is called viewAddCommentRL, while the fragment field is
        // AddCommentRLID. Both refer to the same view object.
        view = Utils.findRequiredView(source, R.id.AddCommentRLID, "field 'AddCommentRLID' and method 'OnClickView'");
        target.AddCommentRLID = Utils.castView(view, R.id.AddCommentRLID, "field 'AddCommentRLID'", RelativeLayout.class);
        viewAddCommentRL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // The requested types are the ones that count: WriteCommentContentRLID must be a
        // LinearLayout and WriteCommentRLID a RelativeLayout in the layout.
        target.WriteCommentContentRLID = Utils.findRequiredViewAsType(source, R.id.WriteCommentContentRLID, "field 'WriteCommentContentRLID'", LinearLayout.class);
        target.WriteCommentRLID = Utils.findRequiredViewAsType(source, R.id.WriteCommentRLID, "field 'WriteCommentRLID'", RelativeLayout.class);
        // closeCommentPopupIV and submitCommentBtn both forward to OnClickView like every other
        // clickable view here.
        view = Utils.findRequiredView(source, R.id.closeCommentPopupIV, "field 'closeCommentPopupIV' and method 'OnClickView'");
        target.closeCommentPopupIV = Utils.castView(view, R.id.closeCommentPopupIV, "field 'closeCommentPopupIV'", ImageView.class);
        viewCloseCommentPopupIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitCommentBtn, "field 'submitCommentBtn' and method 'OnClickView'");
        target.submitCommentBtn = Utils.castView(view, R.id.submitCommentBtn, "field 'submitCommentBtn'", Button.class);
        viewSubmitCommentBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // confirmOrderTV and confirmOrderProgress have no listeners. Of the three confirm-order
        // views, only confirmOrderRL receives clicks.
        target.confirmOrderTV = Utils.findRequiredViewAsType(source, R.id.confirmOrderTV, "field 'confirmOrderTV'", TextView.class);
        // confirmOrderProgress is bound as a ProgressBar, unlike the four LoadingProgress fields
        // further down, which are bound as RelativeLayout.
        target.confirmOrderProgress = Utils.findRequiredViewAsType(source, R.id.confirmOrderProgress, "field 'confirmOrderProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.confirmOrderRL, "field 'confirmOrderRL' and method 'OnClickView'");
        target.confirmOrderRL = Utils.castView(view, R.id.confirmOrderRL, "field 'confirmOrderRL'", RelativeLayout.class);
        viewConfirmOrderRL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // paymentMethodBtnRL is clickable, while the PaymentMethodContentRLID and
        // PaymentMethodRLID bound after it are display-only; paymentMethodCloseIV is clickable
        // again.
        view = Utils.findRequiredView(source, R.id.paymentMethodBtnRL, "field 'paymentMethodBtnRL' and method 'OnClickView'");
        target.paymentMethodBtnRL = Utils.castView(view, R.id.paymentMethodBtnRL, "field 'paymentMethodBtnRL'", RelativeLayout.class);
        viewPaymentMethodBtnRL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        target.PaymentMethodContentRLID = Utils.findRequiredViewAsType(source, R.id.PaymentMethodContentRLID, "field 'PaymentMethodContentRLID'", LinearLayout.class);
        target.PaymentMethodRLID = Utils.findRequiredViewAsType(source, R.id.PaymentMethodRLID, "field 'PaymentMethodRLID'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.paymentMethodCloseIV, "field 'paymentMethodCloseIV' and method 'OnClickView'");
        target.paymentMethodCloseIV = Utils.castView(view, R.id.paymentMethodCloseIV, "field 'paymentMethodCloseIV'", ImageView.class);
        viewPaymentMethodCloseIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // expressRL and normalRL forward to the same handler, so the choice between the two is
        // made entirely inside OnClickView.
        view = Utils.findRequiredView(source, R.id.expressRL, "field 'expressRL' and method 'OnClickView'");
        target.expressRL = Utils.castView(view, R.id.expressRL, "field 'expressRL'", RelativeLayout.class);
        viewExpressRL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.normalRL, "field 'normalRL' and method 'OnClickView'");
        target.normalRL = Utils.castView(view, R.id.normalRL, "field 'normalRL'", RelativeLayout.class);
        viewNormalRL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // orderPlacedContentLLO and orderPlacedRL each get their own listener and each passes its
        // own instance, so OnClickView receives a different View argument for each of them.
        view = Utils.findRequiredView(source, R.id.orderPlacedContentLLO, "field 'orderPlacedContentLLO' and method 'OnClickView'");
        target.orderPlacedContentLLO = Utils.castView(view, R.id.orderPlacedContentLLO, "field 'orderPlacedContentLLO'", LinearLayout.class);
        viewOrderPlacedContentLLO = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderPlacedRL, "field 'orderPlacedRL' and method 'OnClickView'");
        target.orderPlacedRL = Utils.castView(view, R.id.orderPlacedRL, "field 'orderPlacedRL'", RelativeLayout.class);
        viewOrderPlacedRL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // trackOrderBtn and cloaseTrackOrderIV follow the same pattern. The name
        // cloaseTrackOrderIV must match both the resource ID and the fragment field exactly.
        view = Utils.findRequiredView(source, R.id.trackOrderBtn, "field 'trackOrderBtn' and method 'OnClickView'");
        target.trackOrderBtn = Utils.castView(view, R.id.trackOrderBtn, "field 'trackOrderBtn'", Button.class);
        viewTrackOrderBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloaseTrackOrderIV, "field 'cloaseTrackOrderIV' and method 'OnClickView'");
        target.cloaseTrackOrderIV = Utils.castView(view, R.id.cloaseTrackOrderIV, "field 'cloaseTrackOrderIV'", ImageView.class);
        viewCloaseTrackOrderIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // CommentIVID and addComentTV are display views with no listener. Their names must match
        // the fragment's fields exactly, because they are assigned directly.
        target.CommentIVID = Utils.findRequiredViewAsType(source, R.id.CommentIVID, "field 'CommentIVID'", ImageView.class);
        target.addComentTV = Utils.findRequiredViewAsType(source, R.id.addComentTV, "field 'addComentTV'", TextView.class);
        // addNewCardLLO is bound as a LinearLayout and is still given a click listener, like the
        // button-type views.
        view = Utils.findRequiredView(source, R.id.addNewCardLLO, "field 'addNewCardLLO' and method 'OnClickView'");
        target.addNewCardLLO = Utils.castView(view, R.id.addNewCardLLO, "field 'addNewCardLLO'", LinearLayout.class);
        viewAddNewCardLLO = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.paymentDoneBtn, "field 'paymentDoneBtn' and method 'OnClickView'");
        target.paymentDoneBtn = Utils.castView(view, R.id.paymentDoneBtn, "field 'paymentDoneBtn'", Button.class);
        viewPaymentDoneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // cashTypeTV is display-only, and nothing here sets its text.
        target.cashTypeTV = Utils.findRequiredViewAsType(source, R.id.cashTypeTV, "field 'cashTypeTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.closeErrorPopupIV, "field 'closeErrorPopupIV' and method 'OnClickView'");
        target.closeErrorPopupIV = Utils.castView(view, R.id.closeErrorPopupIV, "field 'closeErrorPopupIV'", ImageView.class);
        viewCloseErrorPopupIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // The error popup's text, content and container have no listeners. In the error popup,
        // only closeErrorPopupIV, bound just above, reacts to clicks.
        target.errorPopupTV = Utils.findRequiredViewAsType(source, R.id.errorPopupTV, "field 'errorPopupTV'", TextView.class);
        target.errorPopupContentLLO = Utils.findRequiredViewAsType(source, R.id.errorPopupContentLLO, "field 'errorPopupContentLLO'", LinearLayout.class);
        target.errorPopupRL = Utils.findRequiredViewAsType(source, R.id.errorPopupRL, "field 'errorPopupRL'", RelativeLayout.class);
        // The unbind field for CloseImageID is called viewCloseImage. Keep the pair in step,
        // because unbind removes the listener through this object's field, not the fragment's.
        view = Utils.findRequiredView(source, R.id.CloseImageID, "field 'CloseImageID' and method 'OnClickView'");
        target.CloseImageID = Utils.castView(view, R.id.CloseImageID, "field 'CloseImageID'", ImageView.class);
        viewCloseImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // CashOnDeliveryIVID is display-only, while tipIV below is clickable.
        target.CashOnDeliveryIVID = Utils.findRequiredViewAsType(source, R.id.CashOnDeliveryIVID, "field 'CashOnDeliveryIVID'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tipIV, "field 'tipIV' and method 'OnClickView'");
        target.tipIV = Utils.castView(view, R.id.tipIV, "field 'tipIV'", ImageView.class);
        viewTipIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
        // These four loading indicators are bound as RelativeLayout, not ProgressBar, so the
        // fragment can use them only through RelativeLayout and View methods.
        target.pickupLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pickupLoadingProgress, "field 'pickupLoadingProgress'", RelativeLayout.class);
        target.dropoffLoadingProgress = Utils.findRequiredViewAsType(source, R.id.dropoffLoadingProgress, "field 'dropoffLoadingProgress'", RelativeLayout.class);
        target.pickupLocationsLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pickupLocationsLoadingProgress, "field 'pickupLocationsLoadingProgress'", RelativeLayout.class);
        target.newOrderLoadingProgress = Utils.findRequiredViewAsType(source, R.id.newOrderLoadingProgress, "field 'newOrderLoadingProgress'", RelativeLayout.class);
        // The regular and express options come as matching triples of icon, title and description.
        // Only the containers normalRL and expressRL, bound earlier, take clicks.
        target.regularIV = Utils.findRequiredViewAsType(source, R.id.regularIV, "field 'regularIV'", ImageView.class);
        target.regularTV = Utils.findRequiredViewAsType(source, R.id.regularTV, "field 'regularTV'", TextView.class);
        target.regularDescTV = Utils.findRequiredViewAsType(source, R.id.regularDescTV, "field 'regularDescTV'", TextView.class);
        target.expressIV = Utils.findRequiredViewAsType(source, R.id.expressIV, "field 'expressIV'", ImageView.class);
        target.expressTV = Utils.findRequiredViewAsType(source, R.id.expressTV, "field 'expressTV'", TextView.class);
        target.expressDescTV = Utils.findRequiredViewAsType(source, R.id.expressDescTV, "field 'expressDescTV'", TextView.class);
        // removePromoRL is cast to ImageView, so the layout must put an ImageView, or a subclass
        // of it, under this ID.
        view = Utils.findRequiredView(source, R.id.removePromoRL, "field 'removePromoRL' and method 'OnClickView'");
        target.removePromoRL = Utils.castView(view, R.id.removePromoRL, "field 'removePromoRL'", ImageView.class);
        viewRemovePromoRL = view;
        // This is the last of the 29 listeners. Its view is kept in viewRemovePromoRL so unbind
        // can detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickView(clicked);
            }
        });
    }

    /**
     * Releases everything the constructor set up, in two phases: first the fragment's view fields,
     * then the listeners on the clickable views. It works only once per binding.
     */
    @Override
    public void unbind() {
        // Copied to a local variable so the instance field can be cleared before the fragment
        // fields are nulled through this reference.
        NewOrderFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing, so
        // callers must track whether they have already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes the check above fail on every later call,
        // even if a step below throws.
        this.target = null;
        // Every fragment field the constructor set, with or without a listener, goes back to null.
        // After this the fragment holds no view references, and fragment code that reads these
        // fields gets null.
        target.AddPromoCodeRL = null;
        target.selectLocationRlBtn = null;
        target.addLocationBackBtn = null;
        target.addNewLocationButton = null;
        target.locationTV = null;
        target.selectLocationDoneBtn = null;
        target.PickupLocationRLID = null;
        target.selectedPickupDateTV = null;
        target.selectedPickupTimeTV = null;
        target.pickupTV_LLO = null;
        target.pickupBackBtn = null;
        target.pickupRL = null;
        target.noPickupSlotsLLO = null;
        target.pickupLLO = null;
        target.pickupTV_RL = null;
        target.pickupDoneBtn = null;
        target.selectedDropoffDateTV = null;
        target.selectedDropoffTimeTV = null;
        target.dropoffTV_LLO = null;
        target.dropoffTV_RL = null;
        target.dropoffBackBtn = null;
        target.nodropoffSlotsLLO = null;
        target.dropoffLLO = null;
        target.dropoffDoneBtn = null;
        target.dropoffRL = null;
        target.FeedBackETID = null;
        target.AddCommentRLID = null;
        target.WriteCommentContentRLID = null;
        target.WriteCommentRLID = null;
        target.closeCommentPopupIV = null;
        target.submitCommentBtn = null;
        target.confirmOrderTV = null;
        target.confirmOrderProgress = null;
        target.confirmOrderRL = null;
        target.paymentMethodBtnRL = null;
        target.PaymentMethodContentRLID = null;
        target.PaymentMethodRLID = null;
        target.paymentMethodCloseIV = null;
        target.expressRL = null;
        target.normalRL = null;
        target.orderPlacedContentLLO = null;
        target.orderPlacedRL = null;
        target.trackOrderBtn = null;
        target.cloaseTrackOrderIV = null;
        target.CommentIVID = null;
        target.addComentTV = null;
        target.addNewCardLLO = null;
        target.paymentDoneBtn = null;
        target.cashTypeTV = null;
        target.closeErrorPopupIV = null;
        target.errorPopupTV = null;
        target.errorPopupContentLLO = null;
        target.errorPopupRL = null;
        target.CloseImageID = null;
        target.CashOnDeliveryIVID = null;
        target.tipIV = null;
        target.pickupLoadingProgress = null;
        target.dropoffLoadingProgress = null;
        target.pickupLocationsLoadingProgress = null;
        target.newOrderLoadingProgress = null;
        target.regularIV = null;
        target.regularTV = null;
        target.regularDescTV = null;
        target.expressIV = null;
        target.expressTV = null;
        target.expressDescTV = null;
        target.removePromoRL = null;

        // Removing each listener drops the anonymous objects that captured the fragment, so the
        // views no longer keep it reachable. The field is then cleared so this binder holds no
        // views either. These calls assume the constructor completed, since every field here is
        // used without a null check.
        viewAddPromoCodeRL.setOnClickListener(null);
        viewAddPromoCodeRL = null;
        viewSelectLocationRlBtn.setOnClickListener(null);
        viewSelectLocationRlBtn = null;
        viewAddLocationBackBtn.setOnClickListener(null);
        viewAddLocationBackBtn = null;
        viewAddNewLocationButton.setOnClickListener(null);
        viewAddNewLocationButton = null;
        viewSelectLocationDoneBtn.setOnClickListener(null);
        viewSelectLocationDoneBtn = null;
        viewPickupBackBtn.setOnClickListener(null);
        viewPickupBackBtn = null;
        viewPickupTV_RL.setOnClickListener(null);
        viewPickupTV_RL = null;
        viewPickupDoneBtn.setOnClickListener(null);
        viewPickupDoneBtn = null;
        viewDropoffTV_RL.setOnClickListener(null);
        viewDropoffTV_RL = null;
        viewDropoffBackBtn.setOnClickListener(null);
        viewDropoffBackBtn = null;
        viewDropoffDoneBtn.setOnClickListener(null);
        viewDropoffDoneBtn = null;
        viewAddCommentRL.setOnClickListener(null);
        viewAddCommentRL = null;
        viewCloseCommentPopupIV.setOnClickListener(null);
        viewCloseCommentPopupIV = null;
        viewSubmitCommentBtn.setOnClickListener(null);
        viewSubmitCommentBtn = null;
        viewConfirmOrderRL.setOnClickListener(null);
        viewConfirmOrderRL = null;
        viewPaymentMethodBtnRL.setOnClickListener(null);
        viewPaymentMethodBtnRL = null;
        viewPaymentMethodCloseIV.setOnClickListener(null);
        viewPaymentMethodCloseIV = null;
        viewExpressRL.setOnClickListener(null);
        viewExpressRL = null;
        viewNormalRL.setOnClickListener(null);
        viewNormalRL = null;
        viewOrderPlacedContentLLO.setOnClickListener(null);
        viewOrderPlacedContentLLO = null;
        viewOrderPlacedRL.setOnClickListener(null);
        viewOrderPlacedRL = null;
        viewTrackOrderBtn.setOnClickListener(null);
        viewTrackOrderBtn = null;
        viewCloaseTrackOrderIV.setOnClickListener(null);
        viewCloaseTrackOrderIV = null;
        viewAddNewCardLLO.setOnClickListener(null);
        viewAddNewCardLLO = null;
        viewPaymentDoneBtn.setOnClickListener(null);
        viewPaymentDoneBtn = null;
        viewCloseErrorPopupIV.setOnClickListener(null);
        viewCloseErrorPopupIV = null;
        viewCloseImage.setOnClickListener(null);
        viewCloseImage = null;
        viewTipIV.setOnClickListener(null);
        viewTipIV = null;
        // This sequence has to cover every view field declared at the top. A field left out would
        // keep its listener, and through it the fragment, attached to that view.
        viewRemovePromoRL.setOnClickListener(null);
        viewRemovePromoRL = null;
    }
}
