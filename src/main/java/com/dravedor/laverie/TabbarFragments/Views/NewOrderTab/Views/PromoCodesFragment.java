/*
 * Screen that lists promo-code offers and lets the user check a typed code. On creation it binds
 * the views and requests deals through DealsPresenter, and shimmer placeholders show until a "200"
 * reply fills the RecyclerView. Check sends the typed code to CheckPromoPresenter. On success it
 * stores the server's code in the static Promocode, sets isFromActivateBtn and passes the typed
 * text to the PromocodeListener given through GetPromoCodeListener. Deals are fetched again each
 * time the fragment becomes visible after its view exists, and through didCallingConnectionError.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.General.Utilities.Utilities;
import com.dravedor.laverie.Home.Core.Listeners.CheckPromoListener;
import com.dravedor.laverie.Home.Core.Presenters.CheckPromoPresenter;
import com.dravedor.laverie.Home.Core.Responses.CheckPromoResponse;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters.PromoCodesOffersAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.PromocodeListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.DealsListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Presenters.DealsPresenter;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.DealsResponse;

public class PromoCodesFragment extends BaseFragment implements DealsListener, CheckPromoListener {

    /**
     * Built on the thread that constructs the fragment, normally the main thread, so its posted
     * runnables can touch views.
     */
    final Handler handler = new Handler();
    @BindView(R.id.PromoCodesOffersRVID)
    RecyclerView PromoCodesOffersRV;
    @BindView(R.id.Check)
    RelativeLayout Check;
    @BindView(R.id.shimmer_view_container_1)
    ShimmerFrameLayout shimmer_view_container_1;
    @BindView(R.id.shimmer_view_container_2)
    ShimmerFrameLayout shimmer_view_container_2;
    @BindView(R.id.ShimmerLayoutID)
    View ShimmerLayout;
    @BindView(R.id.promoCodesBackBtn)
    ImageView promoCodesBackBtn;
    PromocodeListener promocodeListener;
    FragmentManager fm;
    View view;
    Context context;
    PromoCodesOffersAdapter promoCodesOffersAdapter;
    DealsPresenter dealsPresenter = new DealsPresenter();
    @BindView(R.id.PromoCodeETID)
    EditText PromoCodeETID;
    @BindView(R.id.CheckName)
    TextView CheckName;
    @BindView(R.id.pbHeaderProgress)
    ProgressBar pbHeaderProgress;
    ImageView checkMarkIV;
    CheckPromoPresenter checkPromoPresenter = new CheckPromoPresenter();
    /**
     * Static, so the accepted code outlives this fragment and every instance shares it; it is
     * reset when the server rejects a code.
     */
    public static String Promocode = "";
    Button ActivateCodeButtonID;
    /**
     * Set true once a code is accepted here, and never reset in this class.
     */
    public static Boolean isFromActivateBtn = false;


    /**
     * Call this before the deals reply arrives, because the adapter takes the listener when it is
     * built, and before a check succeeds, which uses it without a null check.
     */
    public void GetPromoCodeListener(PromocodeListener listener) {
        promocodeListener = listener;
    }

    /**
     * Guards setUserVisibleHint, which can run before onCreateView, when context and the bound
     * views are still null.
     */
    boolean viewLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.promocode_layout, container, false);
        context = getContext();
        setContext(context, this);
        fm = getFragmentManager();
        // Binding must come before LoadData and the watcher below, since the deals reply and the
        // watcher use bound fields.
        ButterKnife.bind(this, view);
        LoadData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmer_view_container_1.startShimmer();
                shimmer_view_container_2.startShimmer();
            }
        }, 1000);

        PromoCodeETID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only swaps backgrounds based on whether the field is empty; clearing the text
                // never disables Check, which only happens on a tap with an empty field.
                if (s.length() != 0) {
                    // A code typed after an empty Check makes Check usable again.
                    Check.setEnabled(true);
                    PromoCodeETID.setBackground(getResources().getDrawable(R.drawable.phonenumber_filled_border));
                    Check.setBackground(getResources().getDrawable(R.drawable.login_verification_activity_loginbutton_button_ripple));
                } else {
                    PromoCodeETID.setBackground(getResources().getDrawable(R.drawable.phone_number_activity_phonenumberfield_edit_text_background));
                    Check.setBackground(getResources().getDrawable(R.drawable.promocode_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewLoaded = true;
        return view;
    }

    @Override
    public void LoadData() {
        // With no network it shows the connection popup and makes no request.
        if (Utilities.isNetworkAvailable(context))
            dealsPresenter.Deals(this, Language.getLanguage(context));
        else
            ConnectionErrorPopup();
    }

    @Override
    public void isSuccessful(DealsResponse dealsResponse) {
        // A null reply, or any code other than "200", leaves the shimmer showing and the list
        // hidden.
        if (dealsResponse != null) {
            switch (dealsResponse.getStatus().getCode()) {
                case "200":
                    ShimmerLayout.setVisibility(View.GONE);
                    PromoCodesOffersRV.setVisibility(View.VISIBLE);
                    // Each load builds a new adapter, so reloads replace the list instead of
                    // adding to it.
                    promoCodesOffersAdapter = new PromoCodesOffersAdapter(context, fm, dealsResponse.getResults(), promocodeListener);
                    PromoCodesOffersRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    PromoCodesOffersRV.setAdapter(promoCodesOffersAdapter);
                    break;
            }
        }
    }



    @OnClick({R.id.Check, R.id.promoCodesBackBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Check:
                // With an empty field Check is disabled and nothing is sent; otherwise the spinner
                // takes the label's place while the request runs.
                if (!PromoCodeETID.getText().toString().isEmpty()) {
                    pbHeaderProgress.setVisibility(View.VISIBLE);
                    CheckName.setVisibility(View.INVISIBLE);
                    Check.setEnabled(true);
                    checkPromoPresenter.Checkpromo(this, PromoCodeETID.getText().toString());
                } else {
                    Check.setEnabled(false);
                }
                break;
            case R.id.promoCodesBackBtn:
                // Goes back by popping the fragment manager that onCreateView captured.
                fm.popBackStack();
                break;
        }

    }

    @Override
    public void isSuccessful(CheckPromoResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    // Promocode keeps the server's value, while the listener below gets the typed
                    // text.
                    Promocode = response.getResults().getPromocode();
                    pbHeaderProgress.setVisibility(View.GONE);
                    CheckName.setText(R.string.activated);
                    CheckName.setVisibility(View.VISIBLE);
                    isFromActivateBtn = true;
                    promocodeListener.promoFromPromoAdapter(PromoCodeETID.getText().toString());
                    break;
                // These three codes also clear the field and the stored code before showing the
                // server's message.
                case "4010":
                case "5011":
                case "5010":
                    pbHeaderProgress.setVisibility(View.GONE);
                    CheckName.setVisibility(View.VISIBLE);
                    // Clearing the text fires the watcher, which resets both backgrounds to the
                    // empty style.
                    PromoCodeETID.getText().clear();
                    Promocode = "";
                    Toast.makeText(context, response.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;
                // Other codes only show the message, with the label back in place of the spinner.
                default:
                    pbHeaderProgress.setVisibility(View.GONE);
                    CheckName.setVisibility(View.VISIBLE);
                    Toast.makeText(context, response.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        } else {
            // A null reply, from a failure or a non-2xx status, only brings the label back, with
            // no message.
            pbHeaderProgress.setVisibility(View.GONE);
            CheckName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads deals each time the page becomes visible once the view exists, so an earlier
        // failed load gets another try.
        if (isVisibleToUser && viewLoaded) {
            LoadData();
        }
    }

    @Override
    public void didCallingConnectionError() {
        // Retries the deals request directly, without the network check that LoadData makes.
        dealsPresenter.Deals(this, Language.getLanguage(context));
    }
}
