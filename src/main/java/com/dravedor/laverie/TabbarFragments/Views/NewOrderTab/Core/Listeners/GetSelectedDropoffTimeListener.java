/*
 * Callback receiving a dropoff time string; TimeDropoffAdapter sends the tapped slot's start.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners;

public interface GetSelectedDropoffTimeListener {
    void dropoffSelectedTime(String time);
}
