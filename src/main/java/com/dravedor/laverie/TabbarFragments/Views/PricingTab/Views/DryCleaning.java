/*
 * Shows the dry-cleaning price list in an XRecyclerView that supports pull-to-refresh and
 * load-more. Eight shimmer placeholders appear while PricelistPresenter fetches the list, with
 * this fragment as the listener. currentPage and lastPage decide what happens next. A response
 * with currentPage 1 builds a new PriceListAdapter from the second entry of the results, and later
 * responses only notify that adapter. onRefresh resets the paging fields and reloads, while
 * onLoadMore reloads only while currentPage does not exceed lastPage. A null response or missing
 * network shows the connection error popup, and loads also run on view creation and whenever the
 * page becomes visible.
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

public class DryCleaning extends BaseFragment implements PricelistListener
{
    XRecyclerView recyclerView ;

    View view ;
    Context context ;
    FragmentManager fm ;
    PricelistPresenter pricelistPresenter = new PricelistPresenter();
    PriceListAdapter adapter;

    /**
     * currentPage 1 makes the next response rebuild the adapter, and lastPage -1 means no further
     * page is known. onRefresh resets both fields to these values.
     */
    int currentPage = 1, lastPage = -1;
    /**
     * Set to 2 and true once a "200" response has been shown.
     */
    int DryCleaningLoadedStatus ;
    boolean DryCleaningLoaded = false ;

    View ShimmerLayout;
    ShimmerFrameLayout mShimmerViewContainer_1;
    ShimmerFrameLayout mShimmerViewContainer_2;
    ShimmerFrameLayout mShimmerViewContainer_3;
    ShimmerFrameLayout mShimmerViewContainer_4;
    ShimmerFrameLayout mShimmerViewContainer_5;
    ShimmerFrameLayout mShimmerViewContainer_6;
    ShimmerFrameLayout mShimmerViewContainer_7;
    ShimmerFrameLayout mShimmerViewContainer_8;

    /**
     * The Handler binds to the looper of the constructing thread and only delays the start of the
     * shimmer.
     */
    final Handler handler = new Handler();
    /**
     * This flag becomes true after onCreateView, so visibility changes trigger loads only once the
     * views exist.
     */
    boolean viewLoaded = false ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.dry_cleaning,container,false);
        context = getContext();
        setContext(context,this);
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
        // All eight placeholder rows start shimmering one second after the view is created.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mShimmerViewContainer_1.startShimmer();
                mShimmerViewContainer_2.startShimmer();
                mShimmerViewContainer_3.startShimmer();
                mShimmerViewContainer_4.startShimmer();
                mShimmerViewContainer_5.startShimmer();
                mShimmerViewContainer_6.startShimmer();
                mShimmerViewContainer_7.startShimmer();
                mShimmerViewContainer_8.startShimmer();
            }
        }, 1000L);

        recyclerView = view.findViewById(R.id.rvpressdry) ;


        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setRefreshProgressStyle(3);

        //set the listener to the recyclerView
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // Going back to page 1 makes the next response build a new adapter instead of
                // notifying the old one.
                currentPage = 1 ;
                lastPage = -1 ;

                LoadData();

                // This clears the no-more state that onLoadMore may have set, so load-more can
                // fire again after a refresh.
                recyclerView.setNoMore(false);
                recyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore()
            {
                // With the initial values, 1 <= -1 is false, so load-more marks the list finished
                // instead of requesting data. It loads only once lastPage is at least currentPage.
                if (currentPage <= lastPage)
                {
                    LoadData();
                }
                else
                {
                    recyclerView.setNoMore(true);
                }
            }
        });

        LoadData();
        viewLoaded=true;

        return view;
    }

    @Override
    public void isSuccessful(PricelistResponse response)
    {
        // The placeholder and the refresh indicator are hidden on every response, including a
        // failure.
        ShimmerLayout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        if(response != null)
        {
            switch (response.getStatus().getCode())
            {
                case "200":
                    // Page 1 builds a fresh adapter. Later pages only notify the existing adapter,
                    // so a page-1 load must already have created it.
                    if (currentPage == 1)
                    {
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        // This takes the items of the results entry at index 1, so the response
                        // needs at least two entries or get throws IndexOutOfBoundsException.
                        adapter = new PriceListAdapter(context , response.getResults().get(1).getItem() ,fm);
                        recyclerView.setAdapter(adapter);
                        recyclerView.refreshComplete();
                    }
                    else
                    {
                        adapter.notifyDataSetChanged();
                    }

                    // This ends the load-more indicator in both branches.
                    recyclerView.loadMoreComplete();

                    // currentPage advances only while pages remain. For example, currentPage 2
                    // with lastPage 3 becomes 3, but with lastPage -1 it stays at 1, so every
                    // later response rebuilds the adapter.
                    if (currentPage <= lastPage)
                        currentPage++;


                    DryCleaningLoadedStatus = 2 ;
                    DryCleaningLoaded = true ;
                    break;
            }
        }
        else
        {
            // A null response, from a failed call or a non-2xx body, shows the connection error
            // popup.
            ConnectionErrorPopup();
        }

    }

    @Override
    public void LoadData()
    {
        // When no network is available, the request is skipped and the error popup is shown
        // instead.
        if(Connectivity.isNetworkAvailable(context))
        {
            pricelistPresenter.Pricelist(this , Language.getLanguage(context));
        }
        else
        {
            ConnectionErrorPopup();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Data reloads on every change to visible once the view exists, so a response can arrive
        // while the page is already showing data.
        if (isVisibleToUser && viewLoaded)
        {
            LoadData();
        }

    }

    @Override
    public void didCallingConnectionError()
    {
        // The retry path calls the presenter directly, skipping the connectivity check in LoadData
        // and leaving the paging fields unchanged.
        pricelistPresenter.Pricelist(this , Language.getLanguage(context));
    }

}
