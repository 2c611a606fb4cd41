/*
 * Hosts the pricing screen: a tabbed ViewPager of three price pages plus a text view showing a
 * share-the-app message. Listeners handed in through AcceptMidBtnListenerFromHomeActivity and
 * moreInfoPopup are stored in fields and passed on to the deals page when the pager creates it, so
 * they should be set before that page is first built. A local broadcast receiver, registered in
 * onCreateView and unregistered in onDestroyView, updates the message text whenever an intent with
 * action giveGetMsg arrives.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.MoreInfoPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.CallingMiddleBtnListener;

import java.util.ArrayList;
import java.util.List;

public class PricingFragment extends Fragment {
    TabLayout tabLayout;
    ViewPagerAdapter adapter;
    ViewPager pricelistVP;
    FragmentManager fm;
    Context context;
    String shareMsg;
    View view;

    CallingMiddleBtnListener MiddBtnListener;

    MoreInfoPopupListener moreInfoPopupListener;


    public void AcceptMidBtnListenerFromHomeActivity(CallingMiddleBtnListener callingMiddleBtnListener) {
        MiddBtnListener = callingMiddleBtnListener;


    }

    public void moreInfoPopup(MoreInfoPopupListener moreInfoPopupListener) {
        this.moreInfoPopupListener = moreInfoPopupListener;

    }

    @BindView(R.id.OfferOfShareTheAppTVID)
    TextView OfferOfShareTheAppTVID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pricelist, container, false);
        context = getContext();
        fm = getFragmentManager();
        // Binding must follow inflation, since it looks OfferOfShareTheAppTVID up in the inflated
        // view; the receiver relies on that field.
        ButterKnife.bind(this, view);
        tabLayout = view.findViewById(R.id.tabs);
        pricelistVP = view.findViewById(R.id.pricelistVP);


        setupViewPager(pricelistVP, MiddBtnListener, moreInfoPopupListener);


        // The first child of the TabLayout is the strip holding the tab views; a white 2 by 1
        // drawable is drawn as a divider between tabs and the strip gets 20 pixels of bottom
        // padding.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.white));
        drawable.setSize(2, 1);
        linearLayout.setPadding(0, 0, 0, 20);
        linearLayout.setDividerDrawable(drawable);


        tabLayout.setupWithViewPager(pricelistVP);
        // Each registration here is matched by the unregister in onDestroyView, so recreating the
        // view does not stack receivers.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("giveGetMsg"));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                // Replaces the message text with the giveGetmessage extra, which is null if the
                // sender did not include it.
                shareMsg = intent.getStringExtra("giveGetmessage");
                OfferOfShareTheAppTVID.setText(shareMsg);

            }

        }
    };

    private void setupViewPager(ViewPager viewPager, CallingMiddleBtnListener btnListener, MoreInfoPopupListener infoPopupListener) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The fragment instances added here only count the pages and carry their titles; getItem
        // builds its own new instances for positions 0 to 2.
        adapter.addFragment(new PressOnly(), context.getResources().getString(R.string.PressOnly));
        adapter.addFragment(new DryCleaning(), context.getResources().getString(R.string.CleanPress));
        adapter.addFragment(new Deals(), context.getResources().getString(R.string.Promotions));
        viewPager.setAdapter(adapter);

    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions follow the order of addFragment calls; only the deals page at position 2
            // receives the stored listeners, read from the outer fields at the moment the pager
            // asks for it.
            switch (position) {
                case 0:
                    return new PressOnly();
                case 1:

                    return new DryCleaning();
                case 2:

                    Deals deals = new Deals();
                    deals.CallingMiddleBtnPopup(MiddBtnListener);
                    deals.CallingMoreInfoPopup(moreInfoPopupListener);
                    return deals;

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Three, from the three addFragment calls, so getItem's null default is not reached
            // through the pager.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


}
