/*
 * Fills PricingFragment's OfferOfShareTheAppTVID from the given view, failing if that id is
 * missing or not a TextView; unbind clears both the field and the target and throws on a second
 * call.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class PricingFragment_ViewBinding implements Unbinder {
  private PricingFragment target;

  public PricingFragment_ViewBinding(PricingFragment target, View source) {
    this.target = target;

    target.OfferOfShareTheAppTVID = Utils.findRequiredViewAsType(source, R.id.OfferOfShareTheAppTVID, "field 'OfferOfShareTheAppTVID'", TextView.class);
  }

  @Override
  public void unbind() {
    PricingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OfferOfShareTheAppTVID = null;
  }
}
