/*
 * Binds an EditOrder's view fields to the views under a layout and sends clicks on eight views to
 * the target's onViewClicked. The constructor looks up each view by id under source, casts it to
 * the field's type and stores it on the target. It also keeps each clickable view in a field of
 * this binding. unbind must be called exactly once: it nulls the target's view fields and removes
 * the eight listeners, and a second call throws.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class EditOrder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private EditOrder target;

  /**
   * Each of the eight *View fields holds a clicked view so unbind can remove its listener. This
   * includes the four views that have no field on the target.
   */
  private View trackOrderBtnView;

  private View cloaseTrackOrderIVView;

  private View editOrderBackBtnIVView;

  private View PaymentMethodRLIDView;

  private View paymentMethodBtnRLView;

  private View paymentDoneBtnView;

  private View paymentMethodCloseIVView;

  private View addNewCardLLOView;

  /**
   * source must contain every id looked up here. The Utils lookups throw IllegalStateException
   * naming the field when an id is missing or has the wrong type, so a mismatched layout fails at
   * bind time rather than on later use.
   */
  public EditOrder_ViewBinding(EditOrder target, View source) {
    this.target = target;

    target.orderUpdatedContentLLO = Utils.findRequiredViewAsType(source, R.id.orderUpdatedContentLLO, "field 'orderUpdatedContentLLO'", LinearLayout.class);
    target.orderUpdatedRL = Utils.findRequiredViewAsType(source, R.id.orderUpdatedRL, "field 'orderUpdatedRL'", RelativeLayout.class);
    View view;
    // The description string goes into the exception message if the view is missing. It names both
    // the field and the handler because this view serves both.
    view = Utils.findRequiredView(source, R.id.trackOrderBtn, "field 'trackOrderBtn' and method 'onViewClicked'");
    // castView throws unless the view under this id is a Button, so the layout's element type must
    // match the field.
    target.trackOrderBtn = Utils.castView(view, R.id.trackOrderBtn, "field 'trackOrderBtn'", Button.class);
    trackOrderBtnView = view;
    // The debouncing listener drops a further click on any debounced view that arrives before the
    // main thread re-enables clicks, so a fast double tap calls onViewClicked once. The anonymous
    // listener holds target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight clickable views call this same method and pass the clicked view, which is all
        // the handler gets to tell them apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloaseTrackOrderIV, "field 'cloaseTrackOrderIV' and method 'onViewClicked'");
    target.cloaseTrackOrderIV = Utils.castView(view, R.id.cloaseTrackOrderIV, "field 'cloaseTrackOrderIV'", ImageView.class);
    cloaseTrackOrderIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editOrderBackBtnIV, "field 'editOrderBackBtnIV' and method 'onViewClicked'");
    target.editOrderBackBtnIV = Utils.castView(view, R.id.editOrderBackBtnIV, "field 'editOrderBackBtnIV'", ImageView.class);
    editOrderBackBtnIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.FeedBackETID = Utils.findRequiredViewAsType(source, R.id.FeedBackETID, "field 'FeedBackETID'", EditText.class);
    target.pickupTV_LLO = Utils.findRequiredViewAsType(source, R.id.pickupTV_LLO, "field 'pickupTV_LLO'", LinearLayout.class);
    target.dropoffTV_LLO = Utils.findRequiredViewAsType(source, R.id.dropoffTV_LLO, "field 'dropoffTV_LLO'", LinearLayout.class);
    target.noPickupSlotsLLO = Utils.findRequiredViewAsType(source, R.id.noPickupSlotsLLO, "field 'noPickupSlotsLLO'", LinearLayout.class);
    target.pickupLLO = Utils.findRequiredViewAsType(source, R.id.pickupLLO, "field 'pickupLLO'", LinearLayout.class);
    target.dropoffLLO = Utils.findRequiredViewAsType(source, R.id.dropoffLLO, "field 'dropoffLLO'", LinearLayout.class);
    target.nodropoffSlotsLLO = Utils.findRequiredViewAsType(source, R.id.nodropoffSlotsLLO, "field 'nodropoffSlotsLLO'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.PaymentMethodRLID, "field 'PaymentMethodRLID' and method 'onViewClicked'");
    target.PaymentMethodRLID = Utils.castView(view, R.id.PaymentMethodRLID, "field 'PaymentMethodRLID'", RelativeLayout.class);
    PaymentMethodRLIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.PaymentMethodContentRLID = Utils.findRequiredViewAsType(source, R.id.PaymentMethodContentRLID, "field 'PaymentMethodContentRLID'", LinearLayout.class);
    target.cashTypeTV = Utils.findRequiredViewAsType(source, R.id.cashTypeTV, "field 'cashTypeTV'", TextView.class);
    // This view and the next three have only a listener and no field on the target, so afterwards
    // they are reachable only through this binding's fields.
    view = Utils.findRequiredView(source, R.id.paymentMethodBtnRL, "method 'onViewClicked'");
    paymentMethodBtnRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentDoneBtn, "method 'onViewClicked'");
    paymentDoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentMethodCloseIV, "method 'onViewClicked'");
    paymentMethodCloseIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewCardLLO, "method 'onViewClicked'");
    addNewCardLLOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled before anything is cleared, so a second
    // unbind hits the null check and throws instead of clearing twice.
    EditOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields stops the target from holding views after the hierarchy is
    // gone.
    target.orderUpdatedContentLLO = null;
    target.orderUpdatedRL = null;
    target.trackOrderBtn = null;
    target.cloaseTrackOrderIV = null;
    target.editOrderBackBtnIV = null;
    target.FeedBackETID = null;
    target.pickupTV_LLO = null;
    target.dropoffTV_LLO = null;
    target.noPickupSlotsLLO = null;
    target.pickupLLO = null;
    target.dropoffLLO = null;
    target.nodropoffSlotsLLO = null;
    target.PaymentMethodRLID = null;
    target.PaymentMethodContentRLID = null;
    target.cashTypeTV = null;

    // Removing each listener drops the reference to target held by its anonymous listener. The
    // binding's own reference to the view is cleared right after.
    trackOrderBtnView.setOnClickListener(null);
    trackOrderBtnView = null;
    cloaseTrackOrderIVView.setOnClickListener(null);
    cloaseTrackOrderIVView = null;
    editOrderBackBtnIVView.setOnClickListener(null);
    editOrderBackBtnIVView = null;
    PaymentMethodRLIDView.setOnClickListener(null);
    PaymentMethodRLIDView = null;
    paymentMethodBtnRLView.setOnClickListener(null);
    paymentMethodBtnRLView = null;
    paymentDoneBtnView.setOnClickListener(null);
    paymentDoneBtnView = null;
    paymentMethodCloseIVView.setOnClickListener(null);
    paymentMethodCloseIVView = null;
    addNewCardLLOView.setOnClickListener(null);
    addNewCardLLOView = null;
  }
}
