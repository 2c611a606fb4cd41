/*
 * Single-method callback: an implementer receives a CancelOrderResponse through isCanceled and
 * decides how to react.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.CancelOrderResponse;

public interface CancelOrderListener {
    void isCanceled(CancelOrderResponse cancelOrderResponse);
}
