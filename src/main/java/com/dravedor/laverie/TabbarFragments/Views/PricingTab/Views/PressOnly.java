/*
 * Shows the press-only price list in a pull-to-refresh, paged XRecyclerView. onCreateView inflates
 * the layout, schedules a shimmer placeholder, wires refresh and load-more to LoadData, and fires
 * a first load. LoadData checks connectivity and asks PricelistPresenter for the list in the
 * current language, which answers through isSuccessful or didCallingConnectionError. currentPage
 * and lastPage are shared between the loading listener and isSuccessful, and they decide whether a
 * new adapter is built or the existing one is just refreshed. Becoming visible again reloads the
 * data once the view exists.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Adapters.PriceListAdapter;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.PricelistListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Presenters.PricelistPresenter;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.PricelistResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PressOnly extends BaseFragment implements PricelistListener {

    XRecyclerView recyclerView;
    PriceListAdapter adapter;
    Context context;
    PricelistPresenter pricelistPresenter = new PricelistPresenter();
    FragmentManager fm;
    /**
     * Page counters read by onLoadMore and isSuccessful; a refresh resets them to 1 and -1.
     */
    int currentPage = 1;
    int lastPage = -1;
    boolean PressOnlyLoaded = false;
    int PressOnlyLoadedStatus;


    ShimmerFrameLayout mShimmerViewContainer_1;
    ShimmerFrameLayout mShimmerViewContainer_2;
    ShimmerFrameLayout mShimmerViewContainer_3;
    ShimmerFrameLayout mShimmerViewContainer_4;
    ShimmerFrameLayout mShimmerViewContainer_5;
    ShimmerFrameLayout mShimmerViewContainer_6;
    ShimmerFrameLayout mShimmerViewContainer_7;
    ShimmerFrameLayout mShimmerViewContainer_8;
    View ShimmerLayout;
    final Handler handler = new Handler();
    View view;
    /**
     * Set at the end of onCreateView so setUserVisibleHint does not call LoadData before context
     * and the list views exist.
     */
    boolean viewLoaded = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.press_only, container, false);
        setContext(context = getContext(), PressOnly.this);
        fm = getFragmentManager();

        mShimmerViewContainer_1 = view.findViewById(R.id.shimmer_view_container_1);
        mShimmerViewContainer_2 = view.findViewById(R.id.shimmer_view_container_2);
        mShimmerViewContainer_3 = view.findViewById(R.id.shimmer_view_container_3);
        mShimmerViewContainer_4 = view.findViewById(R.id.shimmer_view_container_4);
        mShimmerViewContainer_5 = view.findViewById(R.id.shimmer_view_container_5);
        mShimmerViewContainer_6 = view.findViewById(R.id.shimmer_view_container_6);
        mShimmerViewContainer_7 = view.findViewById(R.id.shimmer_view_container_7);
        mShimmerViewContainer_8 = view.findViewById(R.id.shimmer_view_container_8);
        ShimmerLayout = view.findViewById(R.id.ShimmerLayoutID);


        // Start the placeholder shimmer a second after the view is created
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer_1.startShimmer();
                mShimmerViewContainer_2.startShimmer();
                mShimmerViewContainer_3.startShimmer();
                mShimmerViewContainer_4.startShimmer();
                mShimmerViewContainer_5.startShimmer();
                mShimmerViewContainer_6.startShimmer();
                mShimmerViewContainer_7.startShimmer();
                mShimmerViewContainer_8.startShimmer();
            }
        }, 1000);

        recyclerView = view.findViewById(R.id.rvpressdry);
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset paging before reloading so isSuccessful sees page 1 and rebuilds the
                // adapter instead of notifying the old one.
                currentPage = 1;
                lastPage = -1;
                LoadData();
                recyclerView.setNoMore(false);
                recyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with lastPage at -1, as a refresh leaves it, currentPage 1 <= -1 is
                // false, so the list is marked as having no more pages and no request is sent.
                if (currentPage <= lastPage) {
                    LoadData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        // The first load runs here regardless of visibility; viewLoaded is set right after so
        // later visibility changes can reload.
        LoadData();
        viewLoaded = true;


        return view;

    }

    /**
     * Hides the placeholder and the refresh indicator on every callback, including a null
     * response. Only status code "200" changes the list; any other code leaves it as it was.
     */
    @Override
    public void isSuccessful(PricelistResponse pricelistResponse) {
        ShimmerLayout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        if (pricelistResponse != null) {
            switch (pricelistResponse.getStatus().getCode()) {
                case "200":
                    // Page 1 gets a fresh vertical layout manager and an adapter over the item
                    // list of the first result; later pages only notify the existing adapter,
                    // which must already have been built by a page-1 response.
                    if (currentPage == 1) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        adapter = new PriceListAdapter(context, pricelistResponse.getResults().get(0).getItem(), fm);
                        recyclerView.setAdapter(adapter);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    recyclerView.loadMoreComplete();
                    // currentPage advances only while it does not pass lastPage, so at the -1
                    // default it stays at 1.
                    if (currentPage <= lastPage) {
                        currentPage++;
                    }
                    PressOnlyLoadedStatus = 2;
                    PressOnlyLoaded = true;
                    break;
            }
        } else {
            ConnectionErrorPopup();
        }
    }

    @Override
    public void LoadData() {
        // Without a network no request is made and the connection error popup is shown instead.
        if (Connectivity.isNetworkAvailable(context)) {

            pricelistPresenter.Pricelist(PressOnly.this, Language.getLanguage(context));
        } else {
            ConnectionErrorPopup();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible after the view was created, the list is reloaded for
        // the current page.
        if (isVisibleToUser) {
            if (viewLoaded) {
                LoadData();
            }
        }
    }

    @Override
    public void didCallingConnectionError() {
        // Retries the request straight away, without the connectivity check that LoadData makes.
        pricelistPresenter.Pricelist(PressOnly.this, Language.getLanguage(context));
    }
}
