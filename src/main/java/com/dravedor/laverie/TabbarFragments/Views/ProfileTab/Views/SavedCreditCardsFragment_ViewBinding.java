/*
 * Binds the saved-credit-cards screen's views to a SavedCreditCardsFragment. The constructor looks
 * up each view by id in the given root, casts it and stores it in the fragment's fields. Five of
 * those views also get debounced click listeners, and every one of them forwards to the fragment's
 * single OnClickView. unbind reverses the work: it nulls the fragment's fields and detaches the
 * five listeners, and it may run only once.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.R;

public class SavedCreditCardsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call detects this and throws.
   */
  private SavedCreditCardsFragment target;

  /**
   * Each of these five fields keeps a clickable view of its own, so unbind can still clear the
   * listener after the fragment's field for that view is nulled.
   */
  private View viewAddNewCreditCardButton;

  private View viewCreditCardsBackBtn;

  private View viewCloseDeleteCreditPopupIV;

  private View viewNoDeleteCreditTV;

  private View viewYesDeleteCreditTV;

  /**
   * Precondition: source must contain every id used below, because each findRequired call throws
   * if an id is missing. The quoted description goes into that exception's message.
   */
  public SavedCreditCardsFragment_ViewBinding(final SavedCreditCardsFragment target, View source) {
    this.target = target;

    View view;
    target.SavedCreditCardsRV = Utils.findRequiredViewAsType(source, R.id.SavedCreditCardsRVID, "field 'SavedCreditCardsRV'", RecyclerView.class);
    target.shimmer_view_container_1 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_1, "field 'shimmer_view_container_1'", ShimmerFrameLayout.class);
    target.shimmer_view_container_2 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_2, "field 'shimmer_view_container_2'", ShimmerFrameLayout.class);
    target.shimmer_view_container_3 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_3, "field 'shimmer_view_container_3'", ShimmerFrameLayout.class);
    target.shimmer_view_container_4 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_4, "field 'shimmer_view_container_4'", ShimmerFrameLayout.class);
    target.shimmer_view_container_5 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_5, "field 'shimmer_view_container_5'", ShimmerFrameLayout.class);
    target.shimmer_view_container_6 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_6, "field 'shimmer_view_container_6'", ShimmerFrameLayout.class);
    target.shimmer_view_container_7 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_7, "field 'shimmer_view_container_7'", ShimmerFrameLayout.class);
    target.shimmer_view_container_8 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container_8, "field 'shimmer_view_container_8'", ShimmerFrameLayout.class);
    // The view is first fetched as a plain View and cast afterwards, because the same instance is
    // stored in the fragment, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.AddNewCreditCardButtonID, "field 'AddNewCreditCardButton' and method 'OnClickView'");
    target.AddNewCreditCardButton = Utils.castView(view, R.id.AddNewCreditCardButtonID, "field 'AddNewCreditCardButton'", Button.class);
    viewAddNewCreditCardButton = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a double tap does not call OnClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method with the clicked view, so OnClickView must tell
        // the sources apart by their ids.
        target.OnClickView(clicked);
      }
    });
    target.savedCreditCardsLLO = Utils.findRequiredViewAsType(source, R.id.savedCreditCardsLLO, "field 'savedCreditCardsLLO'", LinearLayout.class);
    target.noSavedCreditCardsLLO = Utils.findRequiredViewAsType(source, R.id.noSavedCreditCardsLLO, "field 'noSavedCreditCardsLLO'", LinearLayout.class);
    // No cast is done here, so the fragment's creditCardShimmer field only needs to be a View.
    target.creditCardShimmer = Utils.findRequiredView(source, R.id.creditCardShimmer, "field 'creditCardShimmer'");
    view = Utils.findRequiredView(source, R.id.creditCardsBackBtn, "field 'creditCardsBackBtn' and method 'OnClickView'");
    target.creditCardsBackBtn = Utils.castView(view, R.id.creditCardsBackBtn, "field 'creditCardsBackBtn'", ImageView.class);
    viewCreditCardsBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.CloseDeleteCreditPopupIVID, "field 'CloseDeleteCreditPopupIVID' and method 'OnClickView'");
    target.CloseDeleteCreditPopupIVID = Utils.castView(view, R.id.CloseDeleteCreditPopupIVID, "field 'CloseDeleteCreditPopupIVID'", ImageView.class);
    viewCloseDeleteCreditPopupIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.NoDeleteCreditTVID, "field 'NoDeleteCreditTVID' and method 'OnClickView'");
    target.NoDeleteCreditTVID = Utils.castView(view, R.id.NoDeleteCreditTVID, "field 'NoDeleteCreditTVID'", TextView.class);
    viewNoDeleteCreditTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.YesDeleteCreditTVID, "field 'YesDeleteCreditTVID' and method 'OnClickView'");
    target.YesDeleteCreditTVID = Utils.castView(view, R.id.YesDeleteCreditTVID, "field 'YesDeleteCreditTVID'", TextView.class);
    viewYesDeleteCreditTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // The delete-confirmation content and its popup container are bound without listeners; only
    // the popup's close, no and yes views react to taps.
    target.deleteCreditContentLLID = Utils.findRequiredViewAsType(source, R.id.deleteCreditContentLLID, "field 'deleteCreditContentLLID'", LinearLayout.class);
    target.deleteCreditPopupRL = Utils.findRequiredViewAsType(source, R.id.deleteCreditPopupRL, "field 'deleteCreditPopupRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fragment can still be cleared after this.target is nulled.
    SavedCreditCardsFragment target = this.target;
    // unbind is one-shot: target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so they no longer point at views after unbinding.
    target.SavedCreditCardsRV = null;
    target.shimmer_view_container_1 = null;
    target.shimmer_view_container_2 = null;
    target.shimmer_view_container_3 = null;
    target.shimmer_view_container_4 = null;
    target.shimmer_view_container_5 = null;
    target.shimmer_view_container_6 = null;
    target.shimmer_view_container_7 = null;
    target.shimmer_view_container_8 = null;
    target.AddNewCreditCardButton = null;
    target.savedCreditCardsLLO = null;
    target.noSavedCreditCardsLLO = null;
    target.creditCardShimmer = null;
    target.creditCardsBackBtn = null;
    target.CloseDeleteCreditPopupIVID = null;
    target.NoDeleteCreditTVID = null;
    target.YesDeleteCreditTVID = null;
    target.deleteCreditContentLLID = null;
    target.deleteCreditPopupRL = null;

    // Listeners are removed through the kept view references, since the fragment's fields were
    // nulled above.
    viewAddNewCreditCardButton.setOnClickListener(null);
    viewAddNewCreditCardButton = null;
    viewCreditCardsBackBtn.setOnClickListener(null);
    viewCreditCardsBackBtn = null;
    viewCloseDeleteCreditPopupIV.setOnClickListener(null);
    viewCloseDeleteCreditPopupIV = null;
    viewNoDeleteCreditTV.setOnClickListener(null);
    viewNoDeleteCreditTV = null;
    viewYesDeleteCreditTV.setOnClickListener(null);
    viewYesDeleteCreditTV = null;
  }
}
