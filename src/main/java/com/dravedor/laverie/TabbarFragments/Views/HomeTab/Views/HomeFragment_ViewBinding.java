/*
 * Binds HomeFragment's views from the source view into its fields and sends taps on giveGetRL and
 * placeNewOrderRL to onViewClicked. Every lookup is required, so a layout lacking one of these ids
 * fails during construction with the quoted description. unbind clears the fields and the two
 * listeners, and a second unbind throws.
 */
package com.dravedor.laverie.TabbarFragments.Views.HomeTab.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewGiveGetRL;

  private View viewPlaceNewOrderRL;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.newOrderIV = Utils.findRequiredViewAsType(source, R.id.newOrderIV, "field 'newOrderIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.giveGetRL, "field 'giveGetRL' and method 'onViewClicked'");
    target.giveGetRL = Utils.castView(view, R.id.giveGetRL, "field 'giveGetRL'", RelativeLayout.class);
    viewGiveGetRL = view;
    // The debouncing listener drops a tap arriving before the previous one is handled, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.placeNewOrderRL, "field 'placeNewOrderRL' and method 'onViewClicked'");
    target.placeNewOrderRL = Utils.castView(view, R.id.placeNewOrderRL, "field 'placeNewOrderRL'", RelativeLayout.class);
    viewPlaceNewOrderRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.profileNameTV = Utils.findRequiredViewAsType(source, R.id.profileNameTV, "field 'profileNameTV'", TextView.class);
    target.profileIV = Utils.findRequiredViewAsType(source, R.id.profileIV, "field 'profileIV'", ImageView.class);
    target.whatsappIcon = Utils.findRequiredViewAsType(source, R.id.whatsappIcon, "field 'whatsappIcon'", ImageView.class);
    target.givegetTV = Utils.findRequiredViewAsType(source, R.id.givegetTV, "field 'givegetTV'", TextView.class);
    // ShimmerLayout is bound as a plain View, with no type cast.
    target.ShimmerLayout = Utils.findRequiredView(source, R.id.ShimmerLayoutID, "field 'ShimmerLayout'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches a repeated unbind.
    this.target = null;

    target.newOrderIV = null;
    target.giveGetRL = null;
    target.placeNewOrderRL = null;
    target.profileNameTV = null;
    target.profileIV = null;
    target.whatsappIcon = null;
    target.givegetTV = null;
    target.ShimmerLayout = null;

    viewGiveGetRL.setOnClickListener(null);
    viewGiveGetRL = null;
    viewPlaceNewOrderRL.setOnClickListener(null);
    viewPlaceNewOrderRL = null;
  }
}
