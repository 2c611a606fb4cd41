/*
 * Single-method callback that passes a RateOrderResponse to its implementer through isRated.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.RateOrderResponse;

public interface RateOrderListener {
    void isRated(RateOrderResponse rateOrderResponse);
}
