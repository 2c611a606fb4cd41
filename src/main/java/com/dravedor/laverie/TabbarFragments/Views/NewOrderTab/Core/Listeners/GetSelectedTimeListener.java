/*
 * Callback receiving a pickup time string; TimePickupAdapter passes the tapped slot's start.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners;

public interface GetSelectedTimeListener {
    void pickupSelectedTime(String time);
}
