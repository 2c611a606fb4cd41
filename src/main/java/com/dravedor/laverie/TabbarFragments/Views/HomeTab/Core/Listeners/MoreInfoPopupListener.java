/*
 * Callback that a promo slider page calls with its promo code, terms and image.
 */
package com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners;

public interface MoreInfoPopupListener {
    void MoreInfoPopup(String promoCode, String terms, String img);

}
