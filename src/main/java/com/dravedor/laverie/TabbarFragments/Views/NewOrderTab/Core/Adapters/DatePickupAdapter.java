/*
 * Binds pickup results to the shared day list. day reads each PickerResult's DayPickerModified,
 * and listTimes passes the chosen day's times, interval, date and display name to the pickup
 * listener.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.dravedor.laverie.Home.Core.Models.PickerResult;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetTimesListFromPickupDatesListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.DayPickerModified;

import java.util.ArrayList;

/**
 * The pickup days. With initialSelection the first day starts selected and is handed to the
 * listener at once; without it no day is selected until one is tapped.
 */
public class DatePickupAdapter extends DatesAdapter<PickerResult> {
    GetTimesListFromPickupDatesListener listener;

    public DatePickupAdapter(Context context, FragmentManager fm, ArrayList<PickerResult> list, GetTimesListFromPickupDatesListener listener, boolean initialSelection) {
        super(context, fm, list);
        // Assigned before select, since select can call listTimes, which uses this listener.
        this.listener = listener;
        select(initialSelection);
    }

    @Override
    DayPickerModified day(int position) {
        return datesList.get(position).getDay();
    }

    @Override
    void listTimes(DayPickerModified day) {
        // The default time is the first entry of the day's time list, so that list must not be
        // empty.
        listener.isPickupTimesListed(day.getTime(), day.getInterval(), day.getDate(), day.getTime().get(0), day.getDayname_display());
    }
}
