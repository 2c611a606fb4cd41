/*
 * Builds the tab fragments for a pager. The constructor stores the listeners it receives, and
 * getItem creates a new fragment for positions 0 to 4 and gives each one the listeners it uses, so
 * clicks and popups inside a tab are reported back through the same objects. getCount reports the
 * tab count given at construction. getItemPosition makes the pager treat every existing fragment
 * as stale whenever the data changes.
 */
package com.dravedor.laverie.TabbarFragments.Core.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.AnnouncementsPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.GiveGetListener;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.MoreInfoPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Views.HomeFragment;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.OpenRatepopupListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RateStatusUpdateListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.OrdersFragment;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.CallingMiddleBtnListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views.PricingFragment;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.ProfileFragment;
import com.dravedor.laverie.Webservices.Home.Listener.CallingOpenLogOutPopupListener;

public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count that getCount reports; getItem builds fragments only for positions 0 to 4 and
     * returns null for any other position.
     */
    int mNumOfTabs;
    Context context;
    CallingOpenLogOutPopupListener LogoutListener;
    //listener to show middle button popup
    CallingMiddleBtnListener MiddBtnListener;
    OpenRatepopupListener openRatepopupListener;
    GiveGetListener giveGetListener;
    MoreInfoPopupListener moreInfoPopupListener;
    AnnouncementsPopupListener announcementsPopupListener;
    RateStatusUpdateListener rateStatusUpdateListener;

    /**
     * Takes the tab count and the listeners to forward; the fragment manager goes to
     * FragmentStatePagerAdapter, which creates, saves and restores the fragments that getItem
     * returns.
     */
    public PagerAdapter(FragmentManager fm, int NumOfTabs, Context context,CallingOpenLogOutPopupListener LogoutListener,CallingMiddleBtnListener MiddBtnListener, OpenRatepopupListener openRatepopupListener,
                        GiveGetListener giveGetListener, MoreInfoPopupListener moreInfoPopupListener, AnnouncementsPopupListener announcementsPopupListener) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.context = context;
        this.LogoutListener = LogoutListener;
        this.MiddBtnListener = MiddBtnListener;
        this.openRatepopupListener = openRatepopupListener;
        this.giveGetListener = giveGetListener;
        this.moreInfoPopupListener = moreInfoPopupListener;
        this.announcementsPopupListener = announcementsPopupListener;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call makes a new fragment instead of reusing one, so the setters below must run
        // here for a tab to get its listeners; position 0 is home, 1 orders, 2 and 3 pricing, and
        // 4 profile.
        switch (position) {
            case 0:
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.AcceptMidBtnListenerFromHomeActivity(MiddBtnListener);
                homeFragment.GiveGetListenerFromHomeActivity(giveGetListener);
                homeFragment.moreInfoPopup(moreInfoPopupListener);
                homeFragment.AnnouncementMoreInfoPopup(announcementsPopupListener);
                return homeFragment;

            case 1:
                OrdersFragment ordersFragment = new OrdersFragment();
                ordersFragment.CallingRateOrderPopup(openRatepopupListener);
                ordersFragment.CallingUpdateRateStatus(rateStatusUpdateListener);
                return ordersFragment;
            case 2:
                PricingFragment pricingFragment = new PricingFragment();
                pricingFragment.AcceptMidBtnListenerFromHomeActivity(MiddBtnListener);
                pricingFragment.moreInfoPopup(moreInfoPopupListener);
                return pricingFragment;
            case 3:
                PricingFragment pricingFragment2 = new PricingFragment();
                pricingFragment2.AcceptMidBtnListenerFromHomeActivity(MiddBtnListener);
                pricingFragment2.moreInfoPopup(moreInfoPopupListener);
                return pricingFragment2;
            case 4:
                ProfileFragment profileFragment = new ProfileFragment();
                profileFragment.CallingOpenLogOutPopup(LogoutListener);
                profileFragment.GiveGetListenerFromHomeActivity(giveGetListener);
                return profileFragment;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the tabs the pager shows; a value of 5 covers every position getItem builds.
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing fragment keeps its place, so after
        // notifyDataSetChanged every page is removed and rebuilt through getItem, which attaches
        // the listeners again.
        return PagerAdapter.POSITION_NONE;
    }
}
