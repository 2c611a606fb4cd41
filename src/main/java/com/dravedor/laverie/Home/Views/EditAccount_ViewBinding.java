/*
 * Connects EditAccount's annotated fields and back-button click to views in the inflated layout.
 * The constructor finds the country picker and back button and assigns them to target. It also
 * routes back-button clicks to onViewClicked. unbind clears those references and the listener, and
 * it may run only once.
 */
package com.dravedor.laverie.Home.Views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;
import com.rilixtech.CountryCodePicker;

public class EditAccount_ViewBinding implements Unbinder {
  private EditAccount target;

  private View viewEditProfileBackBtn;

  public EditAccount_ViewBinding(EditAccount target, View source) {
    this.target = target;

    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    View view;
    // Throws if the layout lacks this id, so the layout must contain the back button.
    view = Utils.findRequiredView(source, R.id.EditProfileBackBtn, "field 'EditProfileBackBtn' and method 'onViewClicked'");
    target.EditProfileBackBtn = Utils.castView(view, R.id.EditProfileBackBtn, "field 'EditProfileBackBtn'", ImageView.class);
    viewEditProfileBackBtn = view;
    // The debouncing listener ignores rapid repeat clicks, so popBackStack is not triggered twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditAccount target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.EditProfileBackBtn = null;

    // Detaches the listener so the view no longer holds a reference to the fragment.
    viewEditProfileBackBtn.setOnClickListener(null);
    viewEditProfileBackBtn = null;
  }
}
