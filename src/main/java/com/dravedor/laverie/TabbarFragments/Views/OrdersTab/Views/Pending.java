/*
 * Shows the user's pending orders as a paged, pull-to-refresh list. onCreateView sets up the views
 * and an XRecyclerView whose refresh and load-more callbacks call LoadData. LoadData sends the
 * language and current page to MyRequestsPresenter, passing this fragment as the
 * MyRequestsListener, and isSuccessful takes the response. On page 1 it builds a new adapter and
 * records the last page; later pages are appended, and currentPage moves forward after each page.
 * currentPage, lastPage and the reused args map are the state shared by these paths, and
 * setUserVisibleHint and didCallingConnectionError re-enter the same request flow.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters.PendingOrdersAdapter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.MyRequestsListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.myRequestsData;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters.MyRequestsPresenter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.MyRequestsResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Pending extends BaseFragment implements MyRequestsListener {

    Context context;
    FragmentManager fm;
    View view;
    /**
     * Built when the fragment object is built, so it posts to the looper of the thread that
     * creates the fragment.
     */
    final Handler handler = new Handler();
    MyRequestsPresenter myRequestsPresenter = new MyRequestsPresenter();
    /**
     * lastPage stays -1 until a first page arrives, so any load-more before that fails the
     * currentPage <= lastPage test and marks the list as having no more.
     */
    int currentPage = 1, lastPage = -1;
    /**
     * The same map is reused for every request; both keys are overwritten each time, so no earlier
     * value is left behind.
     */
    Map<String, String> args = new HashMap<>();
    boolean PendingLoaded = false, viewLoaded = false;
    XRecyclerView recyclerView;
    PendingOrdersAdapter adapter;
    ArrayList<myRequestsData> orders;
    LinearLayout NoPendingOrdersLL;
    View ShimmerLayout;
    ShimmerFrameLayout shimmer_view_container_1, shimmer_view_container_2, shimmer_view_container_3, shimmer_view_container_4;
    /**
     * Set to 2, and PendingLoaded to true, only after a "200" response.
     */
    int PendingLoadedStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.pending, container, false);
        // Stores the context in this class and also hands it and this fragment to
        // BaseFragment.setContext.
        setContext(context = getContext(), this);
        fm = getFragmentManager();
        // loadingProgress is not declared in this class; it is inherited and must be bound here
        // before isSuccessful hides it.
        loadingProgress = view.findViewById(R.id.loadingProgress);
        NoPendingOrdersLL = view.findViewById(R.id.NoPendingOrdersLLID);
        shimmer_view_container_1 = view.findViewById(R.id.shimmer_view_container_1);
        shimmer_view_container_2 = view.findViewById(R.id.shimmer_view_container_2);
        shimmer_view_container_3 = view.findViewById(R.id.shimmer_view_container_3);
        shimmer_view_container_4 = view.findViewById(R.id.shimmer_view_container_4);
        ShimmerLayout = view.findViewById(R.id.ShimmerLayoutID);

        // The four placeholders start shimmering one second after the view is created, through the
        // shared handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmer_view_container_1.startShimmer();
                shimmer_view_container_2.startShimmer();
                shimmer_view_container_3.startShimmer();
                shimmer_view_container_4.startShimmer();

            }
        }, 1000);


        recyclerView = view.findViewById(R.id.rvpenpast);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL
                , false));
        // Load-more is on from the start, so later pages load on scrolling to the end.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging and turns load-more back on, because a previous end of
                // list may have called setNoMore(true).
                currentPage = 1;
                lastPage = -1;
                LoadData();
                recyclerView.setNoMore(false);
                recyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {

                // Example with last_page 3: page 1 sets currentPage to 2, and later pages 2 and 3
                // are loaded. After page 3, currentPage is 4, so the next scroll marks no more.
                if (currentPage <= lastPage) {
                    LoadData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        // viewLoaded is set only after the first request, so a visibility change before this point
        // does not send a second request.
        LoadData();
        viewLoaded = true;
        return view;
    }

    @Override
    public void isSuccessful(MyRequestsResponse response) {

        // Both loading indicators are hidden, and the refresh and load-more ended, for every
        // response, including a null one.
        loadingProgress.setVisibility(View.GONE);
        ShimmerLayout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        if (response != null) {
            // Only code "200" changes the list; any other code leaves it as it is, with the
            // indicators already hidden.
            switch (response.getStatus().getCode()) {
                case "200":
                    // An empty page shows the empty-state view. An empty first page also empties
                    // the list; an empty later page leaves it as it is.
                    if (response.getResults().getData().size() > 0) {
                        // A first page replaces the adapter entirely, so a refresh or tab revisit
                        // never keeps stale rows.
                        if (currentPage == 1) {
                            orders = response.getResults().getData();
                            adapter = new PendingOrdersAdapter(context, response.getResults().getData(), fm, this);
                            recyclerView.setAdapter(adapter);
                            // Integer.parseInt throws NumberFormatException if last_page is not a
                            // plain integer.
                            lastPage = Integer.parseInt(response.getResults().getLast_page());
                            NoPendingOrdersLL.setVisibility(View.GONE);
                        } else {
                            // Later pages are appended to orders and the adapter is told to redraw.
                            orders.addAll(response.getResults().getData());
                            adapter.notifyDataSetChanged();
                        }
                        // currentPage grows at most to lastPage + 1, which is the value that stops
                        // onLoadMore.
                        if (currentPage <= lastPage) {
                            currentPage = currentPage + 1;
                        }
                    } else {
                        // With no adapter yet (first-ever response empty), orders is null and
                        // there is nothing to clear.
                        if (currentPage == 1 && orders != null) {
                            orders.clear();
                            adapter.notifyDataSetChanged();
                        }
                        NoPendingOrdersLL.setVisibility(View.VISIBLE);
                    }
                    PendingLoadedStatus = 2;
                    PendingLoaded = true;
                    break;
            }
            loadingProgress.setVisibility(View.GONE);

        } else {
            ConnectionErrorPopup();
        }
    }

    @Override
    public void LoadData() {
        if (Connectivity.isNetworkAvailable(context)) {
            args.put("lang", Language.getLanguage(context));
            args.put("page", String.valueOf(currentPage));
            myRequestsPresenter.myrequests(this, args);
        } else {
            ConnectionErrorPopup();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 each time the tab becomes visible, but only once the view exists, because
        // LoadData needs the views. lastPage is not reset here; the page-1 response sets it again.
        if (isVisibleToUser && viewLoaded) {

            currentPage = 1;
            LoadData();
        }

    }

    @Override
    public void didCallingConnectionError() {
        // The retry path restarts the shimmer after one second and resends the same page, without
        // the network check that LoadData makes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmer_view_container_1.startShimmer();
                shimmer_view_container_2.startShimmer();
                shimmer_view_container_3.startShimmer();
                shimmer_view_container_4.startShimmer();
            }
        }, 1000);
        args.put("lang", Language.getLanguage(context));
        args.put("page", String.valueOf(currentPage));
        myRequestsPresenter.myrequests(this, args);
    }
}
