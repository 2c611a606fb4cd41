/*
 * Binds the fields of DonationsFragment to views in an inflated layout and routes clicks on eleven
 * of those views to its single OnClickView method. The constructor looks up each view by id and
 * casts it into the matching target field. For clickable views, it also keeps a private reference
 * and attaches a debouncing listener. unbind reverses all of this: it nulls the twenty-two target
 * fields, detaches every listener and drops the private references. unbind may run only once per
 * binding.
 */
package com.dravedor.laverie.Home.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

/**
 * The fragment fields it writes must be visible from this package, since they are assigned
 * directly.
 */
public class DonationsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null as the already-unbound marker.
   */
  private DonationsFragment target;

  /**
   * Each private view reference exists so unbind can still reach the view to remove its click
   * listener.
   */
  private View viewSelectLocationRlBtn;

  private View viewAddLocationBackBtn;

  private View viewSelectLocationDoneBtn;

  /**
   * The only handle on this button, since the fragment has no field for it.
   */
  private View viewAddNewLocationBtn;

  private View viewPickupTV_RL;

  private View viewPickupBackBtn;

  private View viewCloseDonationSuccessIV;

  private View viewPickupDoneBtn;

  private View viewDonateBtn;

  private View viewBackToHomeBtn;

  private View viewDonateBackBtn;

  /**
   * Every id must exist in source. A missing view makes the lookup throw, and the description
   * string names the field or method in the error.
   */
  public DonationsFragment_ViewBinding(final DonationsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectLocationRlBtn, "field 'selectLocationRlBtn' and method 'OnClickView'");
    // The cast fails if the view found under this id is not a RelativeLayout.
    target.selectLocationRlBtn = Utils.castView(view, R.id.selectLocationRlBtn, "field 'selectLocationRlBtn'", RelativeLayout.class);
    viewSelectLocationRlBtn = view;
    // The listener drops taps that come too quickly after a previous one, so one press cannot run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eleven views share this handler, so OnClickView must tell them apart by the clicked
        // view.
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addLocationBackBtn, "field 'addLocationBackBtn' and method 'OnClickView'");
    target.addLocationBackBtn = Utils.castView(view, R.id.addLocationBackBtn, "field 'addLocationBackBtn'", ImageView.class);
    viewAddLocationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // Views with no click handling combine lookup and cast in one call, and keep no private
    // reference.
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectLocationDoneBtn, "field 'selectLocationDoneBtn' and method 'OnClickView'");
    target.selectLocationDoneBtn = Utils.castView(view, R.id.selectLocationDoneBtn, "field 'selectLocationDoneBtn'", Button.class);
    viewSelectLocationDoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // These plain views are cleared in unbind only through their target fields.
    target.PickupLocationRLID = Utils.findRequiredViewAsType(source, R.id.PickupLocationRLID, "field 'PickupLocationRLID'", RelativeLayout.class);
    target.pickupLocationsLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pickupLocationsLoadingProgress, "field 'pickupLocationsLoadingProgress'", RelativeLayout.class);
    target.selectedPickupDateTV = Utils.findRequiredViewAsType(source, R.id.selectedPickupDateTV, "field 'selectedPickupDateTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickupTV_RL, "field 'pickupTV_RL' and method 'OnClickView'");
    target.pickupTV_RL = Utils.castView(view, R.id.pickupTV_RL, "field 'pickupTV_RL'", RelativeLayout.class);
    viewPickupTV_RL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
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
    target.pickupRL = Utils.findRequiredViewAsType(source, R.id.pickupRL, "field 'pickupRL'", RelativeLayout.class);
    target.noPickupSlotsLLO = Utils.findRequiredViewAsType(source, R.id.noPickupSlotsLLO, "field 'noPickupSlotsLLO'", LinearLayout.class);
    target.pickupLLO = Utils.findRequiredViewAsType(source, R.id.pickupLLO, "field 'pickupLLO'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pickupDoneBtn, "field 'pickupDoneBtn' and method 'OnClickView'");
    target.pickupDoneBtn = Utils.castView(view, R.id.pickupDoneBtn, "field 'pickupDoneBtn'", Button.class);
    viewPickupDoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.pickupLoadingProgress = Utils.findRequiredViewAsType(source, R.id.pickupLoadingProgress, "field 'pickupLoadingProgress'", RelativeLayout.class);
    target.selectedPickupTimeTV = Utils.findRequiredViewAsType(source, R.id.selectedPickupTimeTV, "field 'selectedPickupTimeTV'", TextView.class);
    // donateBtn follows the same pattern as the other clickable views: find, cast, keep a
    // reference and attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.donateBtn, "field 'donateBtn' and method 'OnClickView'");
    target.donateBtn = Utils.castView(view, R.id.donateBtn, "field 'donateBtn'", Button.class);
    viewDonateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.donationSuccessRL = Utils.findRequiredViewAsType(source, R.id.donationSuccessRL, "field 'donationSuccessRL'", RelativeLayout.class);
    target.donationSuccessContentLLO = Utils.findRequiredViewAsType(source, R.id.donationSuccessContentLLO, "field 'donationSuccessContentLLO'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backToHomeBtn, "field 'backToHomeBtn' and method 'OnClickView'");
    target.backToHomeBtn = Utils.castView(view, R.id.backToHomeBtn, "field 'backToHomeBtn'", Button.class);
    viewBackToHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // closeDonationSuccessIV is cast to ImageView, so its layout element must be an ImageView or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.closeDonationSuccessIV, "field 'closeDonationSuccessIV' and method 'OnClickView'");
    target.closeDonationSuccessIV = Utils.castView(view, R.id.closeDonationSuccessIV, "field 'closeDonationSuccessIV'", ImageView.class);
    viewCloseDonationSuccessIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.donateBackBtn, "field 'donateBackBtn' and method 'OnClickView'");
    target.donateBackBtn = Utils.castView(view, R.id.donateBackBtn, "field 'donateBackBtn'", ImageView.class);
    viewDonateBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // Bound only for its click: the description names only the method, and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.addNewLocationBtn, "method 'OnClickView'");
    viewAddNewLocationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up so the fragment stops holding views after its
   * layout is gone.
   */
  @Override
  public void unbind() {
    DonationsFragment target = this.target;
    // A second call throws IllegalStateException, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated call stops at the check above, before touching the
    // nulled references.
    this.target = null;

    // Setting every field to null lets the views be collected even while the fragment instance
    // lives on.
    target.selectLocationRlBtn = null;
    target.addLocationBackBtn = null;
    target.locationTV = null;
    target.selectLocationDoneBtn = null;
    target.PickupLocationRLID = null;
    target.pickupLocationsLoadingProgress = null;
    target.selectedPickupDateTV = null;
    target.pickupTV_RL = null;
    target.pickupTV_LLO = null;
    target.pickupBackBtn = null;
    target.pickupRL = null;
    target.noPickupSlotsLLO = null;
    target.pickupLLO = null;
    target.pickupDoneBtn = null;
    target.pickupLoadingProgress = null;
    target.selectedPickupTimeTV = null;
    target.donateBtn = null;
    target.donationSuccessRL = null;
    target.donationSuccessContentLLO = null;
    target.backToHomeBtn = null;
    target.closeDonationSuccessIV = null;
    target.donateBackBtn = null;

    // Each anonymous listener captures target. Removing it before dropping the reference stops the
    // view from keeping the fragment reachable.
    viewSelectLocationRlBtn.setOnClickListener(null);
    viewSelectLocationRlBtn = null;
    viewAddLocationBackBtn.setOnClickListener(null);
    viewAddLocationBackBtn = null;
    viewSelectLocationDoneBtn.setOnClickListener(null);
    viewSelectLocationDoneBtn = null;
    viewPickupTV_RL.setOnClickListener(null);
    viewPickupTV_RL = null;
    viewPickupBackBtn.setOnClickListener(null);
    viewPickupBackBtn = null;
    viewPickupDoneBtn.setOnClickListener(null);
    viewPickupDoneBtn = null;
    viewDonateBtn.setOnClickListener(null);
    viewDonateBtn = null;
    viewBackToHomeBtn.setOnClickListener(null);
    viewBackToHomeBtn = null;
    viewCloseDonationSuccessIV.setOnClickListener(null);
    viewCloseDonationSuccessIV = null;
    viewDonateBackBtn.setOnClickListener(null);
    viewDonateBackBtn = null;
    // This button has no target field, so this is the only cleanup it needs.
    viewAddNewLocationBtn.setOnClickListener(null);
    viewAddNewLocationBtn = null;
  }
}
