/*
 * Supplies the two order tabs to a ViewPager pager: a Pending fragment at position 0 and a Past
 * fragment at position 1. The Past fragment gets the rate-popup and rate-status listeners that
 * were passed to the constructor. Tab titles are chosen from the app language each time the pager
 * asks for one, and the page count is whatever number the caller passed in.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.OpenRatepopupListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RateStatusUpdateListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.Past;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.Pending;

public class OrdersTabAdapter extends FragmentStatePagerAdapter {
    Context context;
    FragmentManager fm;
    /**
     * Returned as is by getCount, while getItem builds fragments only for positions 0 and 1.
     */
    int mNumOfTabs;
    String[] title;
    OpenRatepopupListener openRatepopupListener;
    RateStatusUpdateListener rateStatusUpdateListener;


    public OrdersTabAdapter(FragmentManager fm, int NumOfTabs,Context context, OpenRatepopupListener openRatepopupListener, RateStatusUpdateListener rateStatusUpdateListener) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.mNumOfTabs = NumOfTabs;
        this.openRatepopupListener = openRatepopupListener;
        this.rateStatusUpdateListener = rateStatusUpdateListener;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position) {

            case 0:

                return new Pending();



            case 1:
                // Each call creates a new Past fragment and hands it both listeners held by the
                // adapter; Pending receives neither.
                Past p = new Past();
                p.ShowingRateOrderPopup(openRatepopupListener);
                p.updateRateOrder(rateStatusUpdateListener);
                return p;


            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array is rebuilt on every call, so a language change shows up the next time
        // the pager asks for titles.
        if (Language.getLanguage(context).contentEquals("ar")){
            this.title = new String[]{"الطلبات الجارية", "الطلبات السابقة"};
        }else {
            this.title = new String[]{"PENDING", "PAST"};
        }

        switch (position) {
            case 0:
                // With two titles, position % 2 is the position itself for 0 and 1.
                return this.title[position % this.title.length];

            case 1:
                return this.title[position % this.title.length];

            default:
                return null;
        }
    }
}
