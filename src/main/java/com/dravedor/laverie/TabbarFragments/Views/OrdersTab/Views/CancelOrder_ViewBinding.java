/*
 * Wires CancelOrder's annotated views. The constructor looks up the close icon and the spinner in
 * the inflated layout and gives the icon a click listener that calls onViewClicked. unbind clears
 * those fields and the listener again.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class CancelOrder_ViewBinding implements Unbinder {
  private CancelOrder target;

  private View cloaseCancelOrderIVView;

  @UiThread
  public CancelOrder_ViewBinding(final CancelOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.cloaseCancelOrderIV, "field 'cloaseCancelOrderIV' and method 'onViewClicked'");
    target.cloaseCancelOrderIV = Utils.castView(view, R.id.cloaseCancelOrderIV, "field 'cloaseCancelOrderIV'", ImageView.class);
    cloaseCancelOrderIVView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloaseCancelOrderIV = null;
    target.loadingProgress = null;

    cloaseCancelOrderIVView.setOnClickListener(null);
    cloaseCancelOrderIVView = null;
  }
}
