package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners;

import java.util.ArrayList;

/**
 * Callback that carries a day's pickup times with its interval, date, first time and day name.
 */
public interface GetTimesListFromPickupDatesListener {
    void isPickupTimesListed(ArrayList<String>list,String interval,String date,String time,String dayName);
}
