/*
 * Hosts the orders screen: it inflates a tab strip above a ViewPager, draws white dividers between
 * tabs, and fills the pager from an OrdersTabAdapter built with the fragment manager and two
 * listeners. The listeners must be set through the two Calling* setters before onCreateView,
 * because they reach an adapter only when it is built. While the view exists, a local "rateOrder"
 * broadcast replaces the adapter with one built from the current listeners.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters.OrdersTabAdapter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.OpenRatepopupListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RateStatusUpdateListener;

public class OrdersFragment extends Fragment {
  View view;
  FragmentManager fm;
  Context context;
  TabLayout tabLayout;
  ViewPager viewPager;
  ImageView backBtn;
  OrdersTabAdapter ordersTabAdapter;
  OpenRatepopupListener openRatepopupListener;
  RateStatusUpdateListener rateStatusUpdateListener;

  /**
   * Only stores the listener. An adapter that already exists keeps the one it was built with until
   * a new adapter is made.
   */
  public void CallingRateOrderPopup(OpenRatepopupListener openRatepopupListener) {
    this.openRatepopupListener = openRatepopupListener;
  }
  public void CallingUpdateRateStatus(RateStatusUpdateListener rateStatusUpdateListener) {
    this.rateStatusUpdateListener = rateStatusUpdateListener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    view = inflater.inflate(R.layout.myrequests, container, false);
    context = getContext();
    fm = getFragmentManager();
    // Only local broadcasts whose action is "rateOrder" reach receiver. It is registered each time
    // the view is created and unregistered in onDestroyView.
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
            new IntentFilter("rateOrder"));
    tabLayout = view.findViewById(R.id.tabs);

    // The cast assumes the TabLayout's first child is the LinearLayout that holds the tabs, so the
    // dividers and padding below apply to the tabs as a group.
    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);

    linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(getResources().getColor(R.color.white));
    // With SHOW_DIVIDER_MIDDLE, this 2-pixel-wide white drawable appears only between adjacent
    // tabs, never before the first or after the last.
    drawable.setSize(2, 1);

    // Padding is in pixels: 30 above the tabs and 20 below.
    linearLayout.setPadding(0,30,0,20);

    linearLayout.setDividerDrawable(drawable);

    viewPager = view.findViewById(R.id.viewpager);

    // Both listeners are passed as they stand now, which is null if the setters have not run yet.
    ordersTabAdapter = new OrdersTabAdapter(fm, 2, context, openRatepopupListener, rateStatusUpdateListener);
    viewPager.setAdapter(ordersTabAdapter);
    tabLayout.setupWithViewPager(viewPager);

    return view;
  }

  @Override
  public void onDestroyView() {
    // Pairs with the registration in onCreateView and uses the same context field, so broadcasts
    // stop reaching receiver once the view is destroyed.
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    super.onDestroyView();
  }

  // Rebuilds the tabs and switches to the third one when a "rateOrder" broadcast arrives.
  public BroadcastReceiver receiver = new BroadcastReceiver(){
    @Override
    public void onReceive(Context context, Intent intent) {
      // The context parameter shadows the field, so the new adapter gets the context delivered
      // with the broadcast.
      if (intent != null) {
        ordersTabAdapter = new OrdersTabAdapter(fm,2, context, openRatepopupListener, rateStatusUpdateListener);
        viewPager.setAdapter(ordersTabAdapter);
        viewPager.setCurrentItem(2);
      }
    }
  };
}
