/*
 * Shows the user's saved payment cards and lets them add or remove one. On view creation it
 * fetches the list through CardsPresenter, showing shimmer placeholders until isCardsListed swaps
 * in a RecyclerView. Adding a card first asks GenerateTokenToAcceptPresenter for a token, then
 * opens the payment SDK's PayActivity with it, and onActivityResult handles the outcome. Removing
 * starts when the adapter reports a card id through getCardID, which opens a confirm popup whose
 * Yes button calls RemoveCardPresenter. After a successful save or removal the fragment detaches
 * and reattaches itself so onCreateView reloads the list.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.General.Utilities.Utilities;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.CardsListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Presenters.CardsPresenter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.CardsListResponse;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Adapter.SavedCreditCardsAdapter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GenerateTokenToAcceptListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GetCardIDFromCardsAdapter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.RemoveCardListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters.GenerateTokenToAcceptPresenter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters.RemoveCardPresenter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GenerateTokenToAcceptResponse;
import com.paymob.acceptsdk.PayActivity;
import com.paymob.acceptsdk.ThreeDSecureWebViewActivty;
import com.paymob.acceptsdk.ToastMaker;

/**
 * The four interfaces are callbacks: the presenters call didGenerateTokenToAcceptLoaded,
 * isCardsListed and isCardRemoved with their replies, and the adapter calls getCardID.
 */
public class SavedCreditCardsFragment extends BaseFragment implements GenerateTokenToAcceptListener, CardsListener, RemoveCardListener, GetCardIDFromCardsAdapter {
    // Views binding
    @BindView(R.id.SavedCreditCardsRVID)
    RecyclerView SavedCreditCardsRV;
    /**
     * Confirm-delete popup: this dim background and the content panel below are always shown and
     * hidden together.
     */
    @BindView(R.id.deleteCreditPopupRL)
    RelativeLayout deleteCreditPopupRL;
    @BindView(R.id.deleteCreditContentLLID)
    LinearLayout deleteCreditContentLLID;
    @BindView(R.id.NoDeleteCreditTVID)
    TextView NoDeleteCreditTVID;
    @BindView(R.id.YesDeleteCreditTVID)
    TextView YesDeleteCreditTVID;
    @BindView(R.id.CloseDeleteCreditPopupIVID)
    ImageView CloseDeleteCreditPopupIVID;
    @BindView(R.id.creditCardsBackBtn)
    ImageView creditCardsBackBtn;
    @BindView(R.id.AddNewCreditCardButtonID)
    Button AddNewCreditCardButton;
    @BindView(R.id.noSavedCreditCardsLLO)
    LinearLayout noSavedCreditCardsLLO;
    @BindView(R.id.savedCreditCardsLLO)
    LinearLayout savedCreditCardsLLO;
    // Shimmer
    @BindView(R.id.shimmer_view_container_1)
    ShimmerFrameLayout shimmer_view_container_1;
    @BindView(R.id.shimmer_view_container_2)
    ShimmerFrameLayout shimmer_view_container_2;
    @BindView(R.id.shimmer_view_container_3)
    ShimmerFrameLayout shimmer_view_container_3;
    @BindView(R.id.shimmer_view_container_4)
    ShimmerFrameLayout shimmer_view_container_4;
    @BindView(R.id.shimmer_view_container_5)
    ShimmerFrameLayout shimmer_view_container_5;
    @BindView(R.id.shimmer_view_container_6)
    ShimmerFrameLayout shimmer_view_container_6;
    @BindView(R.id.shimmer_view_container_7)
    ShimmerFrameLayout shimmer_view_container_7;
    @BindView(R.id.shimmer_view_container_8)
    ShimmerFrameLayout shimmer_view_container_8;
    /**
     * Wraps the placeholder rows; isCardsListed hides it as soon as any list reply arrives.
     */
    @BindView(R.id.creditCardShimmer)
    View creditCardShimmer;
    // Data declaration
    Animation mySlideUpAnimation, mySlideDownAnimation, myFadeInAnimation, myFadeOutAnimation;
    /**
     * Token from the last reply with code 200; putNormalExtras hands it to PayActivity as
     * payment_key.
     */
    String paymentKey;
    /**
     * Request code given to startActivityForResult; onActivityResult ignores results that carry
     * any other code.
     */
    static final int ACCEPT_PAYMENT_REQUEST = 10;

    View view;
    Context context;
    /**
     * False while a token request is pending, so repeated taps on the add button send one request.
     * It is set back to true when the token reply arrives, or at once when there is no network.
     */
    boolean isAddCreditCardBtnPressed = true;
    /**
     * Set at the end of the first onCreateView and kept on the instance across view rebuilds;
     * setUserVisibleHint checks it so it never fetches before context has been set.
     */
    boolean viewLoaded = false;
    FragmentManager fm;
    Handler handler = new Handler();
    /**
     * Read from the "isFromEdit" argument; with no arguments it stays false.
     */
    boolean isFromEdit;
    /**
     * Card id stored by getCardID and sent by the Yes button of the delete popup.
     */
    String card;
    // Presenters
    GenerateTokenToAcceptPresenter generateTokenToAcceptPresenter = new GenerateTokenToAcceptPresenter();
    CardsPresenter cardsPresenter = new CardsPresenter();
    RemoveCardPresenter removeCardPresenter = new RemoveCardPresenter();
    // Adaptors
    SavedCreditCardsAdapter creditCardsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.saved_credit_cards, container, false);
        // context is set first because GetAnimation, getLoadedData and LoadData all use it.
        context = getContext();
        setContext(context, this);
        fm = getFragmentManager();
        // Views must be bound before any presenter reply arrives, since every callback writes to
        // these bound views.
        ButterKnife.bind(this, view);
        GetAnimation();
        getLoadedData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromEdit = bundle.getBoolean("isFromEdit");
        }


        // Another screen can start the add-card flow here by broadcasting "openAddCard" while the
        // view exists; onDestroyView unregisters the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(openCardReceiver, new IntentFilter("openAddCard"));

        // Coming from a new order, or with isFromEdit, starts the add-card flow at once without a
        // button tap, on the first view only: the rebuild after a card is saved or removed does not
        // start it again.
        if ((NewOrderFragment.isFromNewOrder || isFromEdit) && !viewLoaded) {
            LoadData();
        }

        // The eight placeholder rows start shimmering one second after the view is created.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmer_view_container_1.startShimmer();
                shimmer_view_container_2.startShimmer();
                shimmer_view_container_3.startShimmer();
                shimmer_view_container_4.startShimmer();
                shimmer_view_container_5.startShimmer();
                shimmer_view_container_6.startShimmer();
                shimmer_view_container_7.startShimmer();
                shimmer_view_container_8.startShimmer();
            }
        }, 1000);

        viewLoaded = true;
        return view;
    }

    /**
     * Loads the four popup animations once; the same Animation objects are reused each time the
     * delete popup opens or closes.
     */
    public void GetAnimation() {
        myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.header_fade_in);
        mySlideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_up);
        mySlideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_down);
        myFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.buttons_animation_fadeout);
    }

    @Override
    public void LoadData() {
        // With no network this sends nothing and shows nothing, unlike getLoadedData, which shows
        // a popup; the add button stays usable.
        if (Utilities.isNetworkAvailable(context))
            generateTokenToAcceptPresenter.GenerateTokenToAccept(this, "1");
        else
            isAddCreditCardBtnPressed = true;
    }

    /**
     * Fetches the saved cards; with no network it shows the connection error popup instead, and
     * the list stays in its shimmer state.
     */
    public void getLoadedData() {
        if (Utilities.isNetworkAvailable(context)) {
            cardsPresenter.cardsList(this);
        } else {
            ConnectionErrorPopup();
        }
    }

    @OnClick({R.id.AddNewCreditCardButtonID, R.id.YesDeleteCreditTVID, R.id.NoDeleteCreditTVID, R.id.CloseDeleteCreditPopupIVID, R.id.creditCardsBackBtn})
    public void OnClickView(View view) {
        // One handler serves the five listed ids; the add button only sends a token request when
        // none is pending.
        switch (view.getId()) {

            case R.id.AddNewCreditCardButtonID:
                if (isAddCreditCardBtnPressed) {
                    isAddCreditCardBtnPressed = false;
                    LoadData();
                }
                break;

            case R.id.YesDeleteCreditTVID:
                // card holds the id from the most recent getCardID; the popup stays open until
                // isCardRemoved receives code 200.
                removeCardPresenter.removeCard(this, card);
                break;

            case R.id.NoDeleteCreditTVID:
            case R.id.CloseDeleteCreditPopupIVID:
                // The fade and slide animations play while visibility is set to GONE straight
                // away.
                deleteCreditPopupRL.setAnimation(myFadeOutAnimation);
                deleteCreditPopupRL.startAnimation(myFadeOutAnimation);
                deleteCreditContentLLID.setAnimation(mySlideDownAnimation);
                deleteCreditContentLLID.startAnimation(mySlideDownAnimation);
                deleteCreditPopupRL.setVisibility(View.GONE);
                deleteCreditContentLLID.setVisibility(View.GONE);

                break;

            case R.id.creditCardsBackBtn:
                // Returns to the previous entry on the fragment back stack.
                fm.popBackStack();

                break;
        }
    }
    @Override
    public void getCardID(String card) {
        this.card = card;
        deleteCreditPopupRL.setAnimation(myFadeInAnimation);
        deleteCreditPopupRL.startAnimation(myFadeInAnimation);
        deleteCreditContentLLID.setAnimation(mySlideUpAnimation);
        deleteCreditContentLLID.startAnimation(mySlideUpAnimation);
        deleteCreditPopupRL.setVisibility(View.VISIBLE);
        deleteCreditContentLLID.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the payment screen with the current token. isSaveCard sets show_save_card, while
     * save_card_default is always true; the only caller passes false.
     */
    private void startPayActivityNoToken(Boolean isSaveCard) {

        Intent intent = new Intent(getActivity(), PayActivity.class);
        putNormalExtras(intent);
        intent.putExtra("save_card_default", true);
        intent.putExtra("show_save_card", isSaveCard);
        intent.putExtra("theme_color", -1871983182);
        intent.putExtra("ActionBar", false);
        // Any app language other than "en" sends "ar".
        if (Language.getLanguage(context).contentEquals("en")) {
            intent.putExtra("language", "en");
        } else {
            intent.putExtra("language", "ar");
        }
        // The outcome comes back to onActivityResult under ACCEPT_PAYMENT_REQUEST.
        startActivityForResult(intent, ACCEPT_PAYMENT_REQUEST);

        Intent intent1 = new Intent(getActivity(), ThreeDSecureWebViewActivty.class);
        intent1.putExtra("ActionBar", false);
    }

    /**
     * paymentKey must already be set; the only caller path assigns it just before opening the
     * screen.
     */
    private void putNormalExtras(Intent intent) {
        intent.putExtra("payment_key", paymentKey);
        intent.putExtra("three_d_secure_activity_title", "Verification");
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent returns here, so no toast and no refresh happen for it, whatever
        // the result code.
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (requestCode == ACCEPT_PAYMENT_REQUEST) {
            // Each result code from 1 to 10 shows a toast; code 1 also clears
            // NewOrderFragment.isFromNewOrder, and only code 8 reloads the list.
            if (resultCode == 1) {
                ToastMaker.displayShortToast(getActivity(), "Payment Failed!");
                NewOrderFragment.isFromNewOrder = false;
            } else if (resultCode == 2) {
                ToastMaker.displayShortToast(getActivity(),
                        "Missing Argument == " + extras.getString("missing_argument_value"));
            } else if (resultCode == 3) {
                ToastMaker.displayShortToast(getActivity(),
                        "Reason == " + extras.getString("transaction_error_reason"));
            } else if (resultCode == 4) {
                ToastMaker.displayShortToast(getActivity(), "Payment Failed!");
            } else if (resultCode == 5) {
                ToastMaker.displayShortToast(getActivity(), extras.getString("raw_pay_response"));
            } else if (resultCode == 6) {
                ToastMaker.displayShortToast(getActivity(), extras.getString("data.message"));
            } else if (resultCode == 7) {
                ToastMaker.displayShortToast(getActivity(), "TRANSACTION_SUCCESSFUL - Parsing Issue");
            } else if (resultCode == 8) {
                ToastMaker.displayShortToast(getActivity(), "Saved Successfully");
                FragmentTransaction ft = fm.beginTransaction();
                // Detaching and attaching in two transactions, as the fragment library needs, rebuilds
                // the view, and onCreateView fetches the list again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    ft.setReorderingAllowed(false);
                ft.detach(this).commitNow();
                fm.beginTransaction().attach(this).commitNow();

                // Broadcasts refreshCardsList when the flow began from a new order, otherwise
                // refreshEditCardsList; clearing the flag means a later save in the same session
                // sends refreshEditCardsList.
                if (NewOrderFragment.isFromNewOrder) {
                    Intent refreshCardsIntent = new Intent("refreshCardsList");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(refreshCardsIntent);
                    NewOrderFragment.isFromNewOrder = false;
                } else {
                    Intent refreshEditCardsIntent = new Intent("refreshEditCardsList");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(refreshEditCardsIntent);
                }

            } else if (resultCode == 9) {
                ToastMaker.displayShortToast(getActivity(), "User canceled 3-d secure verification!!");
                ToastMaker.displayShortToast(getActivity(), extras.getString("pending"));
            } else if (resultCode == 10) {
                ToastMaker.displayShortToast(getActivity(), "User canceled 3-d secure verification - Parsing Issue!!");
                ToastMaker.displayShortToast(getActivity(), extras.getString("raw_pay_response"));
            }
        }
    }

    /**
     * Registered in onCreateView under "openAddCard"; any non-null intent starts a token request,
     * without checking or changing isAddCreditCardBtnPressed.
     */
    public BroadcastReceiver openCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                LoadData();
            }
        }
    };

    @Override
    public void didGenerateTokenToAcceptLoaded(GenerateTokenToAcceptResponse response) {
        // Any reply, or none, lets the add button send again.
        isAddCreditCardBtnPressed = true;
        if (response != null) {
            // Only code 200 is handled. Other codes show nothing.
            switch (response.getStatus().getCode()) {
                case "200":
                    // The token is stored before the payment screen opens, since
                    // startPayActivityNoToken reads it through putNormalExtras.
                    paymentKey = response.getResult().getToken();
                    startPayActivityNoToken(false);
                    isAddCreditCardBtnPressed = true;
                    break;
            }
        }
    }

    @Override
    public void isCardsListed(CardsListResponse response) {
        // The shimmer hides and the list shows on every reply, even a null or non-200 one; in
        // those cases no adapter is set and the two layouts keep their layout-file visibility.
        creditCardShimmer.setVisibility(View.GONE);
        SavedCreditCardsRV.setVisibility(View.VISIBLE);
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    SavedCreditCardsRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    // Each reply builds a new adapter that replaces the old one; passing this lets
                    // the adapter report a card id to getCardID.
                    creditCardsAdapter = new SavedCreditCardsAdapter(context, fm, response.getResult(), this);
                    SavedCreditCardsRV.setAdapter(creditCardsAdapter);
                    creditCardsAdapter.notifyDataSetChanged();

                    savedCreditCardsLLO.setVisibility(View.VISIBLE);
                    noSavedCreditCardsLLO.setVisibility(View.GONE);

                    // Example: a 200 reply with zero cards first shows the list layout, then this
                    // swaps in the no-cards layout.
                    if (response.getResult().isEmpty()) {
                        savedCreditCardsLLO.setVisibility(View.GONE);
                        noSavedCreditCardsLLO.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        }
    }

    @Override
    public void isCardRemoved(StatusResponse response) {
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    deleteCreditPopupRL.setAnimation(myFadeOutAnimation);
                    deleteCreditPopupRL.startAnimation(myFadeOutAnimation);
                    deleteCreditContentLLID.setAnimation(mySlideDownAnimation);
                    deleteCreditContentLLID.startAnimation(mySlideDownAnimation);
                    deleteCreditPopupRL.setVisibility(View.GONE);
                    deleteCreditContentLLID.setVisibility(View.GONE);

                    // Same rebuild as after a save: onCreateView runs again and refetches the
                    // list, and because viewLoaded stays true the add flow does not restart.
                    FragmentTransaction ft = fm.beginTransaction();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        ft.setReorderingAllowed(false);
                    ft.detach(this).commitNow();
                    fm.beginTransaction().attach(this).commitNow();

                    Toast.makeText(context, R.string.removeCredit, Toast.LENGTH_LONG).show();
                    break;

                // Any other code shows the server message and leaves the popup open, so the user
                // can retry or close it.
                default:
                    Toast.makeText(context, response.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each rebuilt view holds the receiver
        // once.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(openCardReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches each time the tab becomes visible after the first view; before that,
        // onCreateView does the fetch.
        if (viewLoaded && isVisibleToUser) {
            getLoadedData();
        }
    }

    @Override
    public void didCallingConnectionError() {
        // Retries the list fetch without checking the network first, unlike getLoadedData.
        cardsPresenter.cardsList(this);
    }


}
