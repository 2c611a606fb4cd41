/*
 * Callback that receives a promo code string through promoFromPromoAdapter.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners;

public interface PromocodeListener {
    void promoFromPromoAdapter(String code);
}
