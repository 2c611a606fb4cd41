/*
 * Callback with one method, RateUpdate, which takes no arguments and so carries no data to the
 * implementer.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

public interface RateStatusUpdateListener {
    void RateUpdate();
}
