/*
 * ButterKnife binding for PickUp_SavedLocation: the constructor finds the view with id
 * savedLocationsShimmer in source and assigns it to the fragment, failing if the layout lacks it.
 * unbind clears that field and throws if called a second time.
 */
package com.dravedor.laverie.Home.Views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class PickUp_SavedLocation_ViewBinding implements Unbinder {
  private PickUp_SavedLocation target;

  public PickUp_SavedLocation_ViewBinding(PickUp_SavedLocation target, View source) {
    this.target = target;

    target.savedLocationsShimmer = Utils.findRequiredView(source, R.id.savedLocationsShimmer, "field 'savedLocationsShimmer'");
  }

  @Override
  public void unbind() {
    PickUp_SavedLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.savedLocationsShimmer = null;
  }
}
