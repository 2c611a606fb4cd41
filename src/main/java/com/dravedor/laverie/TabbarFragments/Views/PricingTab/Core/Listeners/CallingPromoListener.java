/*
 * Callback through which a view receives a promo code string to copy.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners;

public interface CallingPromoListener
{
    void copyPromo(String promo);
}
