/*
 * Binds ProfileFragment's views from an inflated layout, wires their clicks, and undoes both on
 * unbind. The constructor looks up each view by id under source, casts it to its declared type and
 * stores it in a field of the target fragment; a missing view or wrong type throws, naming the
 * quoted field. Six of the views also get a debouncing click listener that forwards to
 * target.onViewClicked, and those six are kept in private fields here so unbind can detach their
 * listeners. unbind clears the target's fields and the listeners, and a second call throws.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

/**
 * Implements Unbinder so the owner can release every binding made here through one unbind call.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how unbind detects that it already ran.
   */
  private ProfileFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the five view fields below serve
   * the same purpose for the other clickable views.
   */
  private View viewSavedCreditCardsRL;

  private View viewSignOutRL;

  private View viewProfileLL;

  private View viewSavedLocationsRL;

  private View viewChangeLanguageRL;

  private View viewMyWalletRL;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.SavedCreditCardsRLID, "field 'SavedCreditCardsRL' and method 'onViewClicked'");
    target.SavedCreditCardsRL = Utils.castView(view, R.id.SavedCreditCardsRLID, "field 'SavedCreditCardsRL'", RelativeLayout.class);
    viewSavedCreditCardsRL = view;
    // The debouncing listener ignores a click that arrives right after another one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All six clickable views call the same onViewClicked method, so that method must tell them
    // apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.SignOutRLID, "field 'SignOutRL' and method 'onViewClicked'");
    target.SignOutRL = Utils.castView(view, R.id.SignOutRLID, "field 'SignOutRL'", RelativeLayout.class);
    viewSignOutRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ProfileLLID, "field 'ProfileLL' and method 'onViewClicked'");
    target.ProfileLL = Utils.castView(view, R.id.ProfileLLID, "field 'ProfileLL'", LinearLayout.class);
    viewProfileLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener, so findRequiredViewAsType does the lookup and the cast
    // in one step and no View field is kept for them.
    target.ProfileNameTV = Utils.findRequiredViewAsType(source, R.id.ProfileNameTVID, "field 'ProfileNameTV'", TextView.class);
    target.MobileNumberTV = Utils.findRequiredViewAsType(source, R.id.MobileNumberTVID, "field 'MobileNumberTV'", TextView.class);
    target.EmailTV = Utils.findRequiredViewAsType(source, R.id.EmailTVID, "field 'EmailTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.SavedLocationsRLID, "field 'SavedLocationsRLID' and method 'onViewClicked'");
    target.SavedLocationsRLID = Utils.castView(view, R.id.SavedLocationsRLID, "field 'SavedLocationsRLID'", RelativeLayout.class);
    viewSavedLocationsRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ChangeLanguageRLID, "field 'ChangeLanguageRLID' and method 'onViewClicked'");
    target.ChangeLanguageRLID = Utils.castView(view, R.id.ChangeLanguageRLID, "field 'ChangeLanguageRLID'", RelativeLayout.class);
    viewChangeLanguageRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // AboutAppTV and the about, FAQs, terms and privacy views below are bound as fields but get no
    // click listener in this class.
    target.AboutAppTV = Utils.findRequiredViewAsType(source, R.id.AboutAppTV, "field 'AboutAppTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myWalletRL, "field 'myWalletRL' and method 'onViewClicked'");
    target.myWalletRL = Utils.castView(view, R.id.myWalletRL, "field 'myWalletRL'", RelativeLayout.class);
    viewMyWalletRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.accountImg = Utils.findRequiredViewAsType(source, R.id.accountImg, "field 'accountImg'", ImageView.class);
    target.aboutAppRL = Utils.findRequiredViewAsType(source, R.id.aboutAppRL, "field 'aboutAppRL'", RelativeLayout.class);
    target.FAQsRL = Utils.findRequiredViewAsType(source, R.id.FAQsRL, "field 'FAQsRL'", RelativeLayout.class);
    target.termsTV = Utils.findRequiredViewAsType(source, R.id.termsTV, "field 'termsTV'", TextView.class);
    target.PrivacyPolicyTV = Utils.findRequiredViewAsType(source, R.id.PrivacyPolicyTV, "field 'PrivacyPolicyTV'", TextView.class);
    target.FAQsTV = Utils.findRequiredViewAsType(source, R.id.FAQsTV, "field 'FAQsTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is nulled, so the rest of the method can
    // still reach its fields.
    ProfileFragment target = this.target;
    // A second call finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to views that belong to the old
    // layout.
    target.SavedCreditCardsRL = null;
    target.SignOutRL = null;
    target.ProfileLL = null;
    target.ProfileNameTV = null;
    target.MobileNumberTV = null;
    target.EmailTV = null;
    target.SavedLocationsRLID = null;
    target.ChangeLanguageRLID = null;
    target.AboutAppTV = null;
    target.myWalletRL = null;
    target.accountImg = null;
    target.aboutAppRL = null;
    target.FAQsRL = null;
    target.termsTV = null;
    target.PrivacyPolicyTV = null;
    target.FAQsTV = null;

    // Each anonymous listener holds the fragment through target, so removing it breaks that link
    // from the view back to the fragment.
    viewSavedCreditCardsRL.setOnClickListener(null);
    viewSavedCreditCardsRL = null;
    viewSignOutRL.setOnClickListener(null);
    viewSignOutRL = null;
    viewProfileLL.setOnClickListener(null);
    viewProfileLL = null;
    viewSavedLocationsRL.setOnClickListener(null);
    viewSavedLocationsRL = null;
    viewChangeLanguageRL.setOnClickListener(null);
    viewChangeLanguageRL = null;
    viewMyWalletRL.setOnClickListener(null);
    viewMyWalletRL = null;
  }
}
