/*
 * Shows past orders in a paged XRecyclerView, with a shimmer placeholder until a response arrives.
 * LoadData asks GetPastOrderPresenter for page currentPage, and isSuccessful receives the result:
 * page 1 builds a new adapter and records lastPage, while later pages are appended.
 * Pull-to-refresh restarts at page 1, scrolling to the end fetches the next page until currentPage
 * passes lastPage, and becoming visible again reloads page 1. The isLoaded flag gates LoadData:
 * each caller sets it before asking, and LoadData clears it once it has acted.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters.PastOrdersAdapter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.GetPastOrderListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.MyRequestsListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.OpenRatepopupListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RateStatusUpdateListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.myRequestsData;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters.GetPastOrderPresenter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.MyRequestsResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Past extends BaseFragment implements GetPastOrderListener, MyRequestsListener {
  Context context;
  XRecyclerView recyclerView;
  LinearLayout NoPastOrdersLL;
  View view;
  FragmentManager fm;
  /**
   * A no-argument Handler posts to the looper of the thread that creates the fragment, so the
   * delayed shimmer starts run there.
   */
  final Handler handler = new Handler();
  ShimmerFrameLayout shimmer_view_container_1;
  ShimmerFrameLayout shimmer_view_container_2;
  ShimmerFrameLayout shimmer_view_container_3;
  ShimmerFrameLayout shimmer_view_container_4;
  View ShimmerLayout;

  GetPastOrderPresenter getPastOrderPresenter = new GetPastOrderPresenter();
  /**
   * currentPage is the next page to request. lastPage stays -1 until page 1 arrives, so a
   * load-more before then tests 1 <= -1, fails, and marks no more.
   */
  int currentPage = 1;
  int lastPage = -1;
  /**
   * Shared by every request; each put overwrites the previous lang and page values.
   */
  Map<String, String> args = new HashMap<>();
  PastOrdersAdapter adapter;
  ArrayList<myRequestsData> orders;
  OpenRatepopupListener openRatepopupListener;
  RateStatusUpdateListener rateStatusUpdateListener;

  /**
   * The listener is passed only to the adapter built for page 1, so it must be set before that
   * page arrives.
   */
  public void ShowingRateOrderPopup(OpenRatepopupListener openRatepopupListener) {
    this.openRatepopupListener = openRatepopupListener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.past, container, false);
    context = getContext();
    setContext(context, this);
    fm = getFragmentManager();

    getIDs();

    // Shimmer starts one second after the view is created.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        shimmer_view_container_1.startShimmer();
        shimmer_view_container_2.startShimmer();
        shimmer_view_container_3.startShimmer();
        shimmer_view_container_4.startShimmer();
      }
    }, 1000);

    // Load-more is on from the start, so later pages load on scrolling to the end.
    recyclerView.setLoadingMoreEnabled(true);
    recyclerView.setLoadingMoreProgressStyle(3);
    recyclerView.setRefreshProgressStyle(3);
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Setting isLoaded first lets LoadData send even though an earlier call cleared the flag.
        isLoaded = true;
        currentPage = 1;
        lastPage = -1;
        LoadData();
        // Clears an earlier no-more state so load-more works again after a refresh.
        recyclerView.setNoMore(false);
        recyclerView.setLoadingMoreEnabled(true);
      }

      @Override
      public void onLoadMore() {
        isLoaded = true;
        if (currentPage <= lastPage) {
          LoadData();
        } else {
          recyclerView.setNoMore(true);
        }
      }
    });

    LoadData();

    viewLoaded = true;
    return view;
  }

  @Override
  public void isSuccessful(MyRequestsResponse myRequestsResponse) {
    // Shimmer and progress are hidden, and the refresh and load-more ended, before the null
    // check, so this happens on failure too.
    ShimmerLayout.setVisibility(View.GONE);
    loadingProgress.setVisibility(View.GONE);
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
    if(myRequestsResponse != null){
      // Only code "200" changes the list. Any other code leaves the rows as they were, with the
      // loaders already hidden.
      switch (myRequestsResponse.getStatus().getCode()){
        case "200":
          // An empty data list shows the empty-state layout and leaves currentPage and lastPage
          // unchanged.
          if (myRequestsResponse.getResults().getData().size() > 0) {
            if (currentPage == 1) {
              // Page 1 replaces both the layout manager and the adapter, dropping rows from
              // earlier pages, so a refresh or revisit starts from a fresh list.
              recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
              orders = myRequestsResponse.getResults().getData();
              adapter = new PastOrdersAdapter(context
                      , myRequestsResponse.getResults().getData(), fm, this, openRatepopupListener, view, rateStatusUpdateListener);
              recyclerView.setAdapter(adapter);
              // getLast_page returns a string, and parseInt throws NumberFormatException if it is
              // not an integer.
              lastPage = Integer.parseInt(myRequestsResponse.getResults().getLast_page());
            } else {
              // Later pages are appended to orders, and the adapter is told to redraw.
              orders.addAll(myRequestsResponse.getResults().getData());
              adapter.notifyDataSetChanged();
            }
            // currentPage advances only while it is within lastPage. With lastPage 3, successive
            // responses move it 1→2→3→4; at 4, onLoadMore's test fails and it marks no more.
            if (currentPage <= lastPage) {
              currentPage += 1;
            }
            NoPastOrdersLL.setVisibility(View.GONE);
          }else{
            NoPastOrdersLL.setVisibility(View.VISIBLE);
          }
          break;
      }
      loadingProgress.setVisibility(View.GONE);
    }else{
      // A null response is treated as a connection failure.
      ConnectionErrorPopup();
    }
  }

  @Override
  public void LoadData() {
    // When isLoaded is false nothing is sent and the flag stays false, so a call that did not set
    // the flag first does nothing.
    if (isLoaded) {
      if (Connectivity.isNetworkAvailable(context)) {
        args.put("lang", Language.getLanguage(context));
        args.put("page", String.valueOf(currentPage));
        getPastOrderPresenter.PastOrder(this, args);
      }else {
        ConnectionErrorPopup();
      }
      // Cleared after a connection failure too, so the next load needs a caller to set it again.
      isLoaded = false;
    }
  }


  /**
   * Must run before anything touches these views, since these fields are null until it does.
   * loadingProgress is inherited from BaseFragment.
   */
  public void getIDs(){
    loadingProgress = view.findViewById(R.id.loadingProgress);
    recyclerView = view.findViewById(R.id.rvpenpast);
    shimmer_view_container_1 = view.findViewById(R.id.shimmer_view_container_1);
    shimmer_view_container_2 = view.findViewById(R.id.shimmer_view_container_2);
    shimmer_view_container_3 = view.findViewById(R.id.shimmer_view_container_3);
    shimmer_view_container_4 = view.findViewById(R.id.shimmer_view_container_4);
    ShimmerLayout = view.findViewById(R.id.ShimmerLayoutID);
    NoPastOrdersLL = view.findViewById(R.id.NoPastOrdersLLID);
  }

  boolean viewLoaded = false;
  boolean isLoaded = true;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // viewLoaded ensures the views exist, and isLoaded that LoadData will send, so currentPage is
    // not reset to 1 without page 1 being fetched. This resets currentPage but not lastPage.
    if (isVisibleToUser && viewLoaded && isLoaded){
      currentPage = 1;
      LoadData();
    }
  }
  @Override
  public void didCallingConnectionError() {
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
    getPastOrderPresenter.PastOrder(this, args);
  }

  /**
   * Like the rate-popup setter, this reaches only the adapter built for the next page 1.
   */
  public void updateRateOrder(RateStatusUpdateListener rateStatusUpdateListener) {
    this.rateStatusUpdateListener = rateStatusUpdateListener;
  }

  public BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Goes through LoadData, so a broadcast triggers a request only while isLoaded is true.
      if (intent != null) {
        LoadData();
      }
    }
  };
}
