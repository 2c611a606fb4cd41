/*
 * Binds ChangePhoneNumberFragment's annotated fields to views in the inflated layout and routes
 * clicks on Next and the back button to its OnClickView method; unbind undoes every binding.
 */
package com.dravedor.laverie.Intro.Views.SignUp.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;
import com.rilixtech.CountryCodePicker;
import com.wang.avi.AVLoadingIndicatorView;

public class ChangePhoneNumberFragment_ViewBinding implements Unbinder {
  private ChangePhoneNumberFragment target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View viewNextButtonID;

  private View viewChangePhoneBackBtn;

  public ChangePhoneNumberFragment_ViewBinding(ChangePhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method when the layout lacks the
    // id, so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.NextButtonID, "field 'NextButton' and method 'OnClickView'");
    target.NextButton = Utils.castView(view, R.id.NextButtonID, "field 'NextButton'", Button.class);
    viewNextButtonID = view;
    // DebouncingOnClickListener ignores a click arriving right after one already handled, so a
    // double tap on Next does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.phonenumberfieldET = Utils.findRequiredViewAsType(source, R.id.phonenumberfieldET, "field 'phonenumberfieldET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changePhoneBackBtn, "field 'changePhoneBackBtn' and method 'OnClickView'");
    target.changePhoneBackBtn = Utils.castView(view, R.id.changePhoneBackBtn, "field 'changePhoneBackBtn'", ImageButton.class);
    viewChangePhoneBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneNumberFragment target = this.target;
    // A second unbind throws, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.NextButton = null;
    target.ccp = null;
    target.phonenumberfieldET = null;
    target.changePhoneBackBtn = null;
    target.loadingProgress = null;

    // Detaching the listeners lets these views drop their reference to the fragment.
    viewNextButtonID.setOnClickListener(null);
    viewNextButtonID = null;
    viewChangePhoneBackBtn.setOnClickListener(null);
    viewChangePhoneBackBtn = null;
  }
}
