/*
 * Connects the EnterPasswordFragment view fields to their views in the inflated layout and sends
 * clicks on five of them to OnClickView. The constructor looks up each id in the source view,
 * casts it and stores clickable views in its own fields. unbind clears the fragment's fields and
 * removes the click listeners through those stored views.
 */
package com.dravedor.laverie.Intro.Views.SignUp.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the target until unbind; a second unbind finds it null and throws.
 */
public class EnterPasswordFragment_ViewBinding implements Unbinder {
  private EnterPasswordFragment target;

  /**
   * Kept so unbind can remove the listener after the target's own field has been set to null.
   */
  private View viewVerifybutton_button;

  private View viewShowAndHidePasswordIVID;

  private View viewSignUpTVID;

  private View viewForgotPasswordTVID;

  private View viewEnterPasswordBackBtn;

  public EnterPasswordFragment_ViewBinding(final EnterPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the layout lacks the id or the view has another type, so
    // layout changes surface as soon as the view is bound.
    target.PasswordET = Utils.findRequiredViewAsType(source, R.id.PasswordETID, "field 'PasswordET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifybutton_button, "field 'verifybutton_button' and method 'OnClickView'");
    target.verifybutton_button = Utils.castView(view, R.id.verifybutton_button, "field 'verifybutton_button'", Button.class);
    viewVerifybutton_button = view;
    // DebouncingOnClickListener drops further clicks until the first one is handled, so a double
    // tap runs OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // The two loading indicators get no listener; they are only shown and hidden by the fragment.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", AVLoadingIndicatorView.class);
    target.SignUpLoadingProgress = Utils.findRequiredViewAsType(source, R.id.SignUpLoadingProgress, "field 'SignUpLoadingProgress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ShowAndHidePasswordIVID, "field 'ShowAndHidePasswordIV' and method 'OnClickView'");
    target.ShowAndHidePasswordIV = Utils.castView(view, R.id.ShowAndHidePasswordIVID, "field 'ShowAndHidePasswordIV'", ImageView.class);
    viewShowAndHidePasswordIVID = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.SignUpTVID, "field 'SignUpTV' and method 'OnClickView'");
    target.SignUpTV = Utils.castView(view, R.id.SignUpTVID, "field 'SignUpTV'", TextView.class);
    viewSignUpTVID = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ForgotPasswordTVID, "field 'ForgotPasswordTV' and method 'OnClickView'");
    target.ForgotPasswordTV = Utils.castView(view, R.id.ForgotPasswordTVID, "field 'ForgotPasswordTV'", TextView.class);
    viewForgotPasswordTVID = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.EnterPasswordBackBtn, "field 'backBtn' and method 'OnClickView'");
    target.backBtn = Utils.castView(view, R.id.EnterPasswordBackBtn, "field 'backBtn'", ImageButton.class);
    viewEnterPasswordBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EnterPasswordFragment target = this.target;
    // Guards against a second call, after which target and the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.PasswordET = null;
    target.verifybutton_button = null;
    target.loadingProgress = null;
    target.SignUpLoadingProgress = null;
    target.ShowAndHidePasswordIV = null;
    target.SignUpTV = null;
    target.ForgotPasswordTV = null;
    target.backBtn = null;

    // Removing each listener stops the anonymous listeners, which hold the target, from keeping
    // the fragment alive through the views.
    viewVerifybutton_button.setOnClickListener(null);
    viewVerifybutton_button = null;
    viewShowAndHidePasswordIVID.setOnClickListener(null);
    viewShowAndHidePasswordIVID = null;
    viewSignUpTVID.setOnClickListener(null);
    viewSignUpTVID = null;
    viewForgotPasswordTVID.setOnClickListener(null);
    viewForgotPasswordTVID = null;
    viewEnterPasswordBackBtn.setOnClickListener(null);
    viewEnterPasswordBackBtn = null;
  }
}
