/*
 * Wires the saved-locations layout's views into SavedLocationsFragment's @BindView fields. The
 * add-address and back views get debounced click listeners that both call the fragment's
 * onViewClicked. unbind clears those fields and listeners, and throws if it is called a second
 * time.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class SavedLocationsFragment_ViewBinding implements Unbinder {
  private SavedLocationsFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are nulled.
   */
  private View viewAddNewAddressBtn;

  private View viewSavedLocationsBackBtn;

  /**
   * Every id looked up here must exist in source; a missing one throws with the quoted
   * description.
   */
  public SavedLocationsFragment_ViewBinding(final SavedLocationsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addNewAddressBtn, "field 'addNewAddressBtn' and method 'onViewClicked'");
    target.addNewAddressBtn = Utils.castView(view, R.id.addNewAddressBtn, "field 'addNewAddressBtn'", Button.class);
    viewAddNewAddressBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call onViewClicked, which tells the two views apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.pickupLocationsLLO = Utils.findRequiredViewAsType(source, R.id.pickupLocationsLLO, "field 'pickupLocationsLLO'", LinearLayout.class);
    target.NoSavedLocationsLLO = Utils.findRequiredViewAsType(source, R.id.NoSavedLocationsLLO, "field 'NoSavedLocationsLLO'", LinearLayout.class);
    // Bound without a cast, so the fragment's field stays a plain View.
    target.savedLocationsShimmer = Utils.findRequiredView(source, R.id.savedLocationsShimmer, "field 'savedLocationsShimmer'");
    view = Utils.findRequiredView(source, R.id.SavedLocationsBackBtn, "field 'SavedLocationsBackBtn' and method 'onViewClicked'");
    target.SavedLocationsBackBtn = Utils.castView(view, R.id.SavedLocationsBackBtn, "field 'SavedLocationsBackBtn'", ImageView.class);
    viewSavedLocationsBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SavedLocationsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addNewAddressBtn = null;
    target.pickupLocationsLLO = null;
    target.NoSavedLocationsLLO = null;
    target.savedLocationsShimmer = null;
    target.SavedLocationsBackBtn = null;

    // Listeners are detached through the kept views, since the fragment's fields are already null.
    viewAddNewAddressBtn.setOnClickListener(null);
    viewAddNewAddressBtn = null;
    viewSavedLocationsBackBtn.setOnClickListener(null);
    viewSavedLocationsBackBtn = null;
  }
}
