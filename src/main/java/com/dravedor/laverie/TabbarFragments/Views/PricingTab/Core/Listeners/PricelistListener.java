/*
 * Receives the price list response from PricelistPresenter; null means a failed request or empty
 * body.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.PricelistResponse;

public interface PricelistListener
{
    void isSuccessful(PricelistResponse response);
}
