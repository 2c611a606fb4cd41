/*
 * ButterKnife binding for NewsSignUpFragment: the constructor looks up each annotated view in the
 * inflated layout, casts it to the field's type, stores it in the fragment and routes clicks on
 * the three clickable views to OnClickListener. Those clickable views are also kept here so unbind
 * can detach their listeners, after which the fragment's view fields are null again.
 */
package com.dravedor.laverie.Intro.Views.SignUp.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsSignUpFragment_ViewBinding implements Unbinder {
  private NewsSignUpFragment target;

  private View viewSignUp_button;

  private View viewShowAndHidePasswordIVID;

  private View viewSignupBackBtn;

  /**
   * A missing id or a view of the wrong type makes the find and cast helpers throw, with the
   * quoted field description in the message, so layout ids and fields must stay in step.
   */
  public NewsSignUpFragment_ViewBinding(final NewsSignUpFragment target, View source) {
    this.target = target;

    View view;
    target.firstNameET = Utils.findRequiredViewAsType(source, R.id.firstNameETID, "field 'firstNameET'", EditText.class);
    target.lastNameET = Utils.findRequiredViewAsType(source, R.id.lastNameETID, "field 'lastNameET'", EditText.class);
    target.EmailET = Utils.findRequiredViewAsType(source, R.id.EmailETID, "field 'EmailET'", EditText.class);
    target.PasswordET = Utils.findRequiredViewAsType(source, R.id.PasswordETID, "field 'PasswordET'", EditText.class);
    target.InvitationCodeET = Utils.findRequiredViewAsType(source, R.id.InvitationCodeETID, "field 'InvitationCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.SignUp_button, "field 'SignUp_button' and method 'OnClickListener'");
    target.SignUp_button = Utils.castView(view, R.id.SignUp_button, "field 'SignUp_button'", Button.class);
    viewSignUp_button = view;
    // DebouncingOnClickListener briefly ignores further clicks after one is handled, so a quick
    // double tap on sign-up calls OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ShowAndHidePasswordIVID, "field 'ShowAndHidePasswordIV' and method 'OnClickListener'");
    target.ShowAndHidePasswordIV = Utils.castView(view, R.id.ShowAndHidePasswordIVID, "field 'ShowAndHidePasswordIV'", ImageView.class);
    viewShowAndHidePasswordIVID = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.signupBackBtn, "field 'signupBackBtn' and method 'OnClickListener'");
    target.signupBackBtn = Utils.castView(view, R.id.signupBackBtn, "field 'signupBackBtn'", ImageButton.class);
    viewSignupBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.passwordRL = Utils.findRequiredViewAsType(source, R.id.passwordRL, "field 'passwordRL'", RelativeLayout.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NewsSignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameET = null;
    target.lastNameET = null;
    target.EmailET = null;
    target.PasswordET = null;
    target.InvitationCodeET = null;
    target.SignUp_button = null;
    target.loadingProgress = null;
    target.ShowAndHidePasswordIV = null;
    target.signupBackBtn = null;
    target.passwordRL = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // fragment.
    viewSignUp_button.setOnClickListener(null);
    viewSignUp_button = null;
    viewShowAndHidePasswordIVID.setOnClickListener(null);
    viewShowAndHidePasswordIVID = null;
    viewSignupBackBtn.setOnClickListener(null);
    viewSignupBackBtn = null;
  }
}
