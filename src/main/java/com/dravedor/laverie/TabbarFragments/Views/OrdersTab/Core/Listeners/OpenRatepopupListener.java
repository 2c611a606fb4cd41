/*
 * Single-method callback; openRatepopup receives an id string from the caller.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

public interface OpenRatepopupListener {
    void openRatepopup(String id);
}
