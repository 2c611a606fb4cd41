/*
 * Receives the deals response from DealsPresenter; null means the request failed.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.DealsResponse;

public interface DealsListener
{
    void isSuccessful(DealsResponse response);
}
