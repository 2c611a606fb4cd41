/*
 * Binds the fragment's two share TextViews from the inflated view, and clears them again later.
 * The constructor looks up each id in source, and findRequiredViewAsType throws if a view is
 * missing or of another type. unbind nulls both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.dravedor.laverie.MyWallet.Views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class MyWallet_ViewBinding implements Unbinder {
  private MyWallet target;

  public MyWallet_ViewBinding(MyWallet target, View source) {
    this.target = target;

    target.giveGetShortMsgTV = Utils.findRequiredViewAsType(source, R.id.giveGetShortMsgTV, "field 'giveGetShortMsgTV'", TextView.class);
    target.SharetextTV = Utils.findRequiredViewAsType(source, R.id.SharetextTV, "field 'SharetextTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWallet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giveGetShortMsgTV = null;
    target.SharetextTV = null;
  }
}
