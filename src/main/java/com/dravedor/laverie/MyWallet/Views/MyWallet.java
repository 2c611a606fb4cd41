/*
 * Shows the wallet screen: balance, last transaction total, the user's invitation code with copy
 * to clipboard, and two share buttons. onCreateView binds the views, reads the saved account JSON
 * for the invitation code, sets the listeners and calls LoadData. LoadData asks WalletPresenter
 * for the wallet when the network is up. The reply comes back through isSuccessful, which fills
 * the balance and transaction views and builds both share intents; until then both share buttons
 * do nothing. The share texts come from the fragment arguments and can later be replaced by
 * broadcastReceiver.
 */
package com.dravedor.laverie.MyWallet.Views;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.MyWallet.Core.Listeners.WalletListener;
import com.dravedor.laverie.MyWallet.Core.Presenters.WalletPresenter;
import com.dravedor.laverie.MyWallet.Core.Responses.WalletResponse;
import com.dravedor.laverie.R;

import java.text.NumberFormat;
import java.util.Locale;

public class MyWallet extends BaseFragment implements WalletListener {
    /**
     * Posts the delayed shimmer start to the looper of the thread that created the fragment.
     */
    final Handler handler = new Handler();
    /**
     * Both intents stay null until a reply with code 200 arrives, and the button handlers check
     * for that.
     */
    Intent whatsappIntent;
    Intent inviteIntent;
    Context context;
    /**
     * Holds the points value from the wallet reply, used as the text of both share intents.
     */
    String whatsappShareMsg;
    String shareMsg;
    String shareShortMsg;
    ImageView backBtn1, walletphoto, walletphotoInverse;
    View view, myWalletShimmer;
    TextView copyTV, promoCode, BalanceValue, Termsandconditions, TransactionValue, EGP;
    ImageView WhatsappBTN, ShareBtn;
    ShimmerFrameLayout mShimmerViewContainer;
    FragmentManager fm;
    @BindView(R.id.giveGetShortMsgTV)
    TextView giveGetShortMsgTV;
    @BindView(R.id.SharetextTV)
    TextView SharetextTV;
    String InvitationCode;
    WalletPresenter walletPresenter = new WalletPresenter();
    /**
     * Replaces both share texts with the giveGetmessage and giveGetShortMsg extras of the intent
     * it receives, and a missing extra empties its view. It relies on the two views already being
     * bound by onCreateView.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                shareMsg = intent.getStringExtra("giveGetmessage");
                shareShortMsg = intent.getStringExtra("giveGetShortMsg");
                SharetextTV.setText(shareMsg);
                giveGetShortMsgTV.setText(shareShortMsg);

            }
        }
    };
    /**
     * Non-null at first, so the check in getBundle passes and the bundle is swapped for the
     * fragment arguments.
     */
    Bundle bundle = new Bundle();
    /**
     * Set only at the end of onCreateView, so setUserVisibleHint never reloads before the views
     * exist.
     */
    boolean viewLoaded = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mywallet, container, false);
        context = getContext();
        setContext(context, this);
        fm = getFragmentManager();
        // Must run before getBundle, which writes into the two TextViews this binding fills.
        ButterKnife.bind(this,view);
        getBundle();
        promoCode = view.findViewById(R.id.promoCode);
        loadingProgress = view.findViewById(R.id.loadingProgress);
        myWalletShimmer = view.findViewById(R.id.myWalletShimmer);
        copyTV = view.findViewById(R.id.copyTV);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Requires an account saved as JSON under accountObject, because the invitation code is
        // read from it right away.
        String accountObject = preferences.getString("accountObject", null);
        final UserLoginObject userLoginObject = new Gson().fromJson(accountObject, UserLoginObject.class);
        InvitationCode = userLoginObject.getInvitationCode();

        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);


        // Starts the shimmer one second (1000 ms) after the view is built.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer.startShimmer();
            }
        }, 1000);

        // Copies whatever promoCode currently shows, which is the invitation code set below, and
        // confirms with a toast.
        promoCode.setOnClickListener((View view) -> {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(promoCode.getText());
            Toast.makeText(context, R.string.Copiedtoclipboard, Toast.LENGTH_SHORT).show();
        });
        // The copy label reuses the code view's handler, so both copy the same text; the view
        // check always holds because this listener is set only on copyTV.
        copyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (copyTV == view) {
                    promoCode.performClick();
                }
            }
        });

        BalanceValue = view.findViewById(R.id.BalanceValue);

        TransactionValue = view.findViewById(R.id.TransactionValue);
        EGP = view.findViewById(R.id.EGP);

        walletphoto = view.findViewById(R.id.walletphoto);
        // setClipToOutline exists only from API 21, hence the version check; on older devices the
        // image is not clipped to its outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            walletphoto.setClipToOutline(true);
        }
        walletphotoInverse = view.findViewById(R.id.walletphotoInverse);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            walletphotoInverse.setClipToOutline(true);
        }
        // English shows walletphoto. Any other language, including a null language value, shows
        // walletphotoInverse mirrored horizontally by a scaleX of -1. Both branches set the same
        // invitation code.
        if ("en".equals(Language.getLanguage(context))) {
            walletphoto.setVisibility(View.VISIBLE);
            walletphotoInverse.setVisibility(View.GONE);
            promoCode.setText(userLoginObject.getInvitationCode());

        } else {
            walletphoto.setVisibility(View.GONE);
            walletphotoInverse.setVisibility(View.VISIBLE);
            promoCode.setText(userLoginObject.getInvitationCode());
            walletphotoInverse.setScaleX(-1);

        }
        Termsandconditions = view.findViewById(R.id.Termsandconditions);
        Termsandconditions.setClickable(true);
        // LinkMovementMethod makes the links inside the terms text respond to taps.
        Termsandconditions.setMovementMethod(LinkMovementMethod.getInstance());

        WhatsappBTN = view.findViewById(R.id.WhatsappBTN);
        WhatsappBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent targets the com.whatsapp package. If no installed app handles it, the
                // exception becomes a toast. Before a wallet reply there is no intent to start.
                if (whatsappIntent != null) try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }

        });

        ShareBtn = view.findViewById(R.id.ShareBtn);
        ShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser lists any app that accepts plain text. Before a wallet reply there is
                // no intent to share.
                if (inviteIntent != null) startActivity(Intent.createChooser(inviteIntent, "INVITE FRIENDS"));
            }
        });
        backBtn1 = view.findViewById(R.id.backBtn1);
        backBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen by popping the last entry of the fragment manager's back
                // stack.
                getFragmentManager().popBackStack();
            }
        });
        // Loading starts here, and viewLoaded is set only afterwards.
        LoadData();
        viewLoaded = true;
        return view;
    }

    /**
     * Fills the two share texts from the fragment arguments stored under giveGetmessage and
     * giveGetShortMsg. The fragment must be created with arguments, because the bundle from
     * getArguments is read directly.
     */
    public void getBundle() {
        if (bundle != null) {
            bundle = getArguments();
            SharetextTV.setText(bundle.getString("giveGetmessage"));
            giveGetShortMsgTV.setText(bundle.getString("giveGetShortMsg"));
        }
    }


    @Override
    public void LoadData() {
        if (Connectivity.isNetworkAvailable(context)) {
            loadingProgress.setVisibility(View.VISIBLE);
            walletPresenter.Wallet(this,Language.getLanguage(context));
        }else{
            ConnectionErrorPopup();
            loadingProgress.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void isSuccessful(WalletResponse response) {
        myWalletShimmer.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        if (response != null) {
            switch (response.getStatus().getCode()) {
                case "200":
                    BalanceValue.setText(response.getResults().getMyWallet());
                    if (response.getResults().getLastTrans() == null) {
                        TransactionValue.setText(R.string.NoTransYet);
                        EGP.setVisibility(View.GONE);
                    } else {
                        TransactionValue.setText("  " + response.getResults().getLastTrans().getTotal() + "  ");
                    }
                    whatsappShareMsg = response.getResults().getPoints();
                    // Joining the Spanned with + uses only its plain text, so the resource markup
                    // is lost. For example, points "50" and link text "x" give "50 x".
                    Spanned links = Html.fromHtml(context.getResources().getString((R.string.mylinks)));
                    whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    // Limiting the intent to com.whatsapp makes startActivity throw
                    // ActivityNotFoundException when that package is absent, and the button
                    // handler catches it.
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, whatsappShareMsg + " " + links);

                    // Same text as the com.whatsapp intent but with no package set, so the chooser
                    // offers every app that accepts plain text.
                    inviteIntent = new Intent();
                    inviteIntent.setAction(Intent.ACTION_SEND);
                    inviteIntent.setType("text/plain");
                    inviteIntent.putExtra(Intent.EXTRA_TEXT, whatsappShareMsg + " " + links);
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewLoaded) {
            LoadData();
        }
    }

    /**
     * Formats resource strings with numbers grouped in US style, while strings and other objects
     * pass through unchanged.
     */
    final class Tools {
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale("en", "US"));

        /**
         * For example, the values 1234567 and "abc" become "1,234,567" and "abc" before
         * res.getString applies the format. With no values, the resource is formatted with an
         * empty argument list.
         */
        public String getString(Resources res, int id, Object... values) {
            if (values == null || values.length == 0) {
                return res.getString(id, values);
            } else {
                // format numbers. Don't format strings.
                Object[] objArr = new Object[values.length];
                for (int i = 0; i < values.length; i++) {
                    objArr[i] = (values[i] instanceof Number)
                            ? numberFormat.format(values[i])
                            : values[i];
                }
                return res.getString(id, objArr);
            }
        }
    }

    @Override
    public void didCallingConnectionError() {
        walletPresenter.Wallet(this,Language.getLanguage(context));
    }
}
