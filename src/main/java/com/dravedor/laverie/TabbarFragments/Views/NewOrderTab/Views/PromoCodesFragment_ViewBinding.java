/*
 * Generated ButterKnife binder for PromoCodesFragment. The constructor finds each annotated view
 * in the inflated layout, assigns it to the fragment's field and wires Check and the back button
 * to onViewClicked. A required id missing from the layout makes the lookup throw. unbind undoes
 * all of this once, clearing every field and listener so the fragment no longer holds the views.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.R;

public class PromoCodesFragment_ViewBinding implements Unbinder {
  private PromoCodesFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View viewCheck;

  private View viewPromoCodesBackBtn;

  public PromoCodesFragment_ViewBinding(final PromoCodesFragment target, View source) {
    this.target = target;

    View view;
    target.PromoCodesOffersRV = Utils.findRequiredViewAsType(source, R.id.PromoCodesOffersRVID, "field 'PromoCodesOffersRV'", RecyclerView.class);
    target.ShimmerLayout = Utils.findRequiredView(source, R.id.ShimmerLayoutID, "field 'ShimmerLayout'");
    target.shimmer_view_container_1 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_1, "field 'shimmer_view_container_1'", ShimmerFrameLayout.class);
    target.shimmer_view_container_2 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_2, "field 'shimmer_view_container_2'", ShimmerFrameLayout.class);
    target.PromoCodeETID = Utils.findRequiredViewAsType(source, R.id.PromoCodeETID, "field 'PromoCodeETID'", EditText.class);
    target.CheckName = Utils.findRequiredViewAsType(source, R.id.CheckName, "field 'CheckName'", TextView.class);
    target.pbHeaderProgress = Utils.findRequiredViewAsType(source, R.id.pbHeaderProgress, "field 'pbHeaderProgress'", ProgressBar.class);
    // Found as a plain View first, so the one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.Check, "field 'Check' and method 'onViewClicked'");
    target.Check = Utils.castView(view, R.id.Check, "field 'Check'", RelativeLayout.class);
    viewCheck = view;
    // Debounces clicks, so a rapid double tap normally reaches onViewClicked only once and sends a
    // single check request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.promoCodesBackBtn, "field 'promoCodesBackBtn' and method 'onViewClicked'");
    target.promoCodesBackBtn = Utils.castView(view, R.id.promoCodesBackBtn, "field 'promoCodesBackBtn'", ImageView.class);
    viewPromoCodesBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PromoCodesFragment target = this.target;
    // A second unbind throws instead of quietly clearing nothing, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PromoCodesOffersRV = null;
    target.ShimmerLayout = null;
    target.shimmer_view_container_1 = null;
    target.shimmer_view_container_2 = null;
    target.PromoCodeETID = null;
    target.CheckName = null;
    target.pbHeaderProgress = null;
    target.Check = null;
    target.promoCodesBackBtn = null;

    // Listeners are removed through the stored views, since the fragment's fields are already null
    // at this point.
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewPromoCodesBackBtn.setOnClickListener(null);
    viewPromoCodesBackBtn = null;
  }
}
