/*
 * Shows the deals page. It inflates the layout, starts a shimmer placeholder after a delay and
 * requests deals through DealsPresenter, with itself as the listener. isSuccessful hides the
 * placeholder and, on status "200", fills the RecyclerView with a new DealsAdapter. That adapter
 * gets the popup listeners that the host set through the two setter methods. A null result or
 * missing network leads to the connection error popup, whose retry calls the presenter again. The
 * deals are loaded once when the view is created and again each time the page becomes visible.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.MoreInfoPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Adapters.DealsAdapter;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.CallingMiddleBtnListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.DealsListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Presenters.DealsPresenter;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.DealsResponse;

public class Deals extends BaseFragment implements DealsListener
{
    View view ;
    Context context ;

    RecyclerView recyclerview ;

    DealsAdapter adapter;

    View ShimmerLayout;
    ShimmerFrameLayout mShimmerViewContainer_1;
    ShimmerFrameLayout mShimmerViewContainer_2;


    /**
     * The Handler binds to the looper of the thread that constructs the fragment, and it is used
     * only to delay the start of the shimmer.
     */
    final Handler handler = new Handler();
    DealsPresenter dealsPresenter = new DealsPresenter();
    /**
     * This flag turns true only after onCreateView, so setUserVisibleHint never loads data before
     * the views it writes to exist.
     */
    boolean viewLoaded = false ;


    MoreInfoPopupListener moreInfoPopupListener;
    CallingMiddleBtnListener callingMiddleBtnListener ;
    /**
     * The host must set both listeners before a successful response arrives, because isSuccessful
     * hands their current values to the adapter when it builds it.
     */
    public void CallingMiddleBtnPopup(CallingMiddleBtnListener callingMiddleBtnListener)
    {
        this.callingMiddleBtnListener = callingMiddleBtnListener;
    }

    public void CallingMoreInfoPopup(MoreInfoPopupListener moreInfoPopupListener)
    {
        this.moreInfoPopupListener = moreInfoPopupListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.deals,container,false);
        context = getContext();
        setContext(context,this);

        mShimmerViewContainer_1 = view.findViewById(R.id.shimmer_view_container_1);
        mShimmerViewContainer_2 = view.findViewById(R.id.shimmer_view_container_2);

        ShimmerLayout = view.findViewById(R.id.ShimmerLayoutID);
        // The placeholders start shimmering one second after the view is created.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                mShimmerViewContainer_1.startShimmer();
                mShimmerViewContainer_2.startShimmer();
            }
        }, 1000L);

        recyclerview = view.findViewById(R.id.rvdeals) ;


        // This loads data at once; if the page is visible later, setUserVisibleHint can load it
        // again.
        LoadData();
        viewLoaded = true ;

        return view;
    }


    @Override
    public void isSuccessful(DealsResponse response)
    {
        // The placeholder is hidden for every outcome, including failure.
        ShimmerLayout.setVisibility(View.GONE);
        if(response != null)
        {
            // Only the code "200" fills the list. Any other code leaves the list empty with the
            // placeholder already hidden. The status object must be non-null here.
            switch (response.getStatus().getCode())
            {
                case "200":
                    recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    // Each successful load builds a fresh adapter instead of appending, so
                    // repeated loads do not add duplicate rows.
                    adapter = new DealsAdapter(context , response.getResults() , getFragmentManager() ,
                            callingMiddleBtnListener ,moreInfoPopupListener);
                    recyclerview.setAdapter(adapter);
                    recyclerview.setNestedScrollingEnabled(false);
                    break;
            }
        }
        else
        {
            // A null response means a failed call or a non-2xx body, and it shows the connection
            // error popup.
            ConnectionErrorPopup();
        }

    }

    @Override
    public void LoadData()
    {
        // Without network the request is skipped and the error popup is shown instead.
        if(Connectivity.isNetworkAvailable(context))
        {
            dealsPresenter.Deals(this , Language.getLanguage(context));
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

        // Data reloads each time the page becomes visible after its view exists; earlier,
        // viewLoaded is false and only the load in onCreateView happens.
        if (isVisibleToUser && viewLoaded)
        {
            LoadData();
        }

    }

    @Override
    public void didCallingConnectionError()
    {
        // This calls the presenter directly, without the connectivity check that LoadData
        // performs.
        dealsPresenter.Deals(this , Language.getLanguage(context));
    }
}
