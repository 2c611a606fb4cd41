/*
 * Shows a confirmation screen for cancelling one order, whose object and id come from the fragment
 * arguments. Yes sends the cancel through CancelOrderPresenter, while No and the close icon pop
 * the back stack. While a request is pending, repeat sends are blocked and loadingProgress is
 * shown. On code 200 it reopens HomeActivity, sets EditOrder.successfulEdit, posts a
 * RefreshListener on EventBus and logs a cancel_order event to Facebook and Firebase. Any other
 * code shows the server message in a toast.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.CancelOrderListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RefreshListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.myRequestsData;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters.CancelOrderPresenter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.CancelOrderResponse;
import com.irozon.sneaker.Sneaker;
import com.irozon.sneaker.interfaces.OnSneakerClickListener;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CancelOrder extends Fragment implements CancelOrderListener {

    CancelOrderPresenter cancelOrderPresenter = new CancelOrderPresenter();
    Context context;
    View view;
    Button yesBTN, noBTN;
    FragmentManager fm;
    /**
     * Order whose cancel is being confirmed, read from the 'object' argument. It only feeds the
     * analytics fields in logCancel_orderEvent.
     */
    myRequestsData object;
    @BindView(R.id.cloaseCancelOrderIV)
    ImageView cloaseCancelOrderIV;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    Bundle bundle = new Bundle();
    Gson gson = new Gson();
    UserLoginObject account;
    String id;
    /**
     * Set to 1 when a cancel is sent and to 2 once the server answers with code 200.
     */
    int CancelOrderLoadedStatus;
    boolean CancelOrderLoaded = false;
    /**
     * Prevents several cancel requests from being sent; it becomes true again when the reply
     * arrives.
     */
    boolean isYesBtnPressed = true;
    private FirebaseAnalytics firebaseAnalytics;
    RelativeLayout layout;
    AppEventsLogger logger;
    SharedPreferences preferences;
    String accountObject;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cancel_order, container, false);
        ButterKnife.bind(this, view);
        // context is taken once here and reused by the toast in isCanceled.
        context = getContext();
        fm = getFragmentManager();

        logger = AppEventsLogger.newLogger(getActivity());

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields null here, and Gson returns null for null input, so account may be
        // null.
        accountObject = preferences.getString("accountObject", null);
        account = gson.fromJson(accountObject, UserLoginObject.class);
        // The arguments replace the empty Bundle. Without arguments, object and id stay null, and
        // id is passed to cancelorder as is.
        bundle = this.getArguments();
        if (bundle != null) {
            object = (myRequestsData) bundle.getSerializable("object");
            id = bundle.getString("id");
        }

        noBTN = view.findViewById(R.id.noBTN);
        noBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pops the top back-stack entry right away, which closes this screen when it was
                // added to the back stack. The close icon does the same.
                fm.popBackStackImmediate();

            }
        });

        yesBTN = view.findViewById(R.id.yesBTN);
        yesBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: two quick taps send one request, because the first tap clears the flag
                // on the main thread before the second click is handled.
                if (isYesBtnPressed) {
                    cancelOrderPresenter.cancelorder(CancelOrder.this, id);
                    CancelOrderLoadedStatus = 1;
                    isYesBtnPressed = false;
                    loadingProgress.setVisibility(View.VISIBLE);

                }

            }
        });

        return view;
    }

    @Override
    public void isCanceled(CancelOrderResponse response) {
        // Any reply ends the request, so the guard is re-armed and the spinner hidden. A null
        // response, from a failure or a non-2xx status, shows nothing more.
        isYesBtnPressed = true;
        loadingProgress.setVisibility(View.GONE);
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    // Opens HomeActivity with 'viewpager_position' set to 1. This fragment itself
                    // is not popped here.
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("viewpager_position", 1);
                    startActivity(intent);

                    EditOrder.successfulEdit = true;
                    EventBus.getDefault().post(new RefreshListener());
                    CancelOrderLoadedStatus = 2;
                    CancelOrderLoaded = true;

                    // Only ever called with true, so success is logged as 1.
                    logCancel_orderEvent(true);
                    break;

                default:

                    // Any other code shows the server's message; the cancel can be tried again.
                    Toast.makeText(context, response.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                    break;

            }
        }
    }

    /**
     * Shows a Sneaker bar with the connection-failure and retry text that stays until tapped. A
     * tap resends the cancel for the same id and hides the bar. Nothing happens when the fragment
     * has no activity.
     */
    public void GetConnectionError() {

        if (getActivity() != null) {

            Sneaker.with(getActivity()).setMessage(getResources().getString(R.string.FailedToConnect) + "\n" + getResources().getString(R.string.Retry), R.color.white).autoHide(false).setHeight(100)
                    .setOnSneakerClickListener(new OnSneakerClickListener() {
                        @Override
                        public void onSneakerClick(View view) {

                            cancelOrderPresenter.cancelorder(CancelOrder.this, id);
                            Sneaker.hide();
                        }
                    })
                    .sneak(R.color.primaryColor);
        }


    }

    @OnClick(R.id.cloaseCancelOrderIV)
    public void onViewClicked() {
        fm.popBackStackImmediate();

    }

    /**
     * Logs one Bundle as 'cancel_order' to both Facebook's AppEventsLogger and Firebase Analytics,
     * so both receive the same keys. Order fields come from object and user fields from account,
     * which onCreateView must have set.
     */
    public void logCancel_orderEvent(boolean status) {
        // Today's date as the full month name, day and four-digit year, with a trailing space
        // taken from the pattern.
        CharSequence date =
                DateFormat.format("MMMM d, yyyy ", new Date().getTime());
        Bundle bundle = new Bundle();
        bundle.putInt("success", status ? 1 : 0);
        bundle.putString("order_id", object.getId());
        bundle.putString("created_date", object.getCreated_at());
        bundle.putString("cancellation_date", date.toString());
        bundle.putString("user_id",object.getUser_id());
        bundle.putString("email", account.getUser().getEmail());
        bundle.putString("name", account.getUser().getName());
        bundle.putString("phone", account.getUser().getPhone());


        logger.logEvent("cancel_order",bundle);
        firebaseAnalytics.logEvent("cancel_order",bundle);
    }
}
