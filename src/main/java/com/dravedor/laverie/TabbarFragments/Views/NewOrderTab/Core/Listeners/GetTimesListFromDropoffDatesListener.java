package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners;

import java.util.ArrayList;

/**
 * Callback that carries dropoff times along with the status, interval, start and end strings.
 */
public interface GetTimesListFromDropoffDatesListener {
    void isDropoffTimesListed(ArrayList<String>list,String status,String interval,String start,String end);
}
