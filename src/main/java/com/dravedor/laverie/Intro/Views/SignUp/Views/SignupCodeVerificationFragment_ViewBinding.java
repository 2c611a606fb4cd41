/*
 * ButterKnife binding for SignupCodeVerificationFragment: fills the fragment's PIN entry, text,
 * progress and back-button fields from the inflated layout and sends clicks on the verify and back
 * views to OnClickView. unbind clears those fields and the two click listeners, and may be called
 * once.
 */
package com.dravedor.laverie.Intro.Views.SignUp.Views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.philio.pinentry.PinEntryView;

public class SignupCodeVerificationFragment_ViewBinding implements Unbinder {
  private SignupCodeVerificationFragment target;

  private View viewVerifybutton_button;

  private View viewVerificationBackBtn;

  /**
   * Each required lookup throws when the layout lacks the id or holds a different view type,
   * naming the field in the message.
   */
  public SignupCodeVerificationFragment_ViewBinding(final SignupCodeVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    // The PIN field comes from the layout id pinview, whose name differs from the field's.
    target.VerificationCode = Utils.findRequiredViewAsType(source, R.id.pinview, "field 'VerificationCode'", PinEntryView.class);
    target.enter_the_code_sent_text_view = Utils.findRequiredViewAsType(source, R.id.enter_the_code_sent_text_view, "field 'enter_the_code_sent_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verifybutton_button, "field 'verifybutton_button' and method 'OnClickView'");
    // The verify control is cast to TextView, so the layout may use any TextView subclass, a
    // Button included.
    target.verifybutton_button = Utils.castView(view, R.id.verifybutton_button, "field 'verifybutton_button'", TextView.class);
    viewVerifybutton_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", AVLoadingIndicatorView.class);
    target.loadingProgressRL = Utils.findRequiredViewAsType(source, R.id.loadingProgressRL, "field 'loadingProgressRL'", RelativeLayout.class);
    target.cutDownTxt = Utils.findRequiredViewAsType(source, R.id.cut_down_text, "field 'cutDownTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verificationBackBtn, "field 'verificationBackBtn' and method 'OnClickView'");
    target.verificationBackBtn = Utils.castView(view, R.id.verificationBackBtn, "field 'verificationBackBtn'", ImageButton.class);
    viewVerificationBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a repeated call fails at once instead of clearing the
    // fields twice.
    SignupCodeVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.VerificationCode = null;
    target.enter_the_code_sent_text_view = null;
    target.verifybutton_button = null;
    target.loadingProgress = null;
    target.loadingProgressRL = null;
    target.cutDownTxt = null;
    target.verificationBackBtn = null;

    // Detaching the listeners stops the views from holding the anonymous classes that reference
    // the fragment.
    viewVerifybutton_button.setOnClickListener(null);
    viewVerifybutton_button = null;
    viewVerificationBackBtn.setOnClickListener(null);
    viewVerificationBackBtn = null;
  }
}
