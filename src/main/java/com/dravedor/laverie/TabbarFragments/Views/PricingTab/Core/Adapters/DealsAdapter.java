/*
 * Fills a list of deal cards from listDeals items: name, featured title, HTML description, a price
 * with a suffix chosen by promo type, a Glide-loaded background and a tinted badge. Tapping a
 * card's button opens the host's middle popup with the promo code, sets the static
 * isFromPromotions flag, and logs a "get_deal" event to Facebook and Firebase. The "more info"
 * link passes the code, terms and image to MoreInfoPopupListener. The two loggers are created in
 * onBindViewHolder, so the logging method depends on at least one row having been bound.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.MoreInfoPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.CallingMiddleBtnListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models.listDeals;

import java.util.ArrayList;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.ViewHolder> {
    Context context;
    ArrayList<listDeals> list;
    FragmentManager fm;
    /**
     * Both listeners come from the host and are called only from the click handlers set in
     * onBindViewHolder.
     */
    CallingMiddleBtnListener BtnListener;
    MoreInfoPopupListener  moreInfoPopupListener;
    //          facebook event logger
    AppEventsLogger logger;
    //        Firebase analytics
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Static, so it is shared by every adapter instance. It is set to true on any get-deal click
     * and is not reset in this class.
     */
    public static boolean isFromPromotions;

    public DealsAdapter(Context context, final ArrayList<listDeals> list, FragmentManager fm, CallingMiddleBtnListener BtnListener, MoreInfoPopupListener moreInfoPopupListener) {
        this.context = context;
        this.list = list;
        this.fm = fm;
        this.BtnListener=BtnListener;
        this.moreInfoPopupListener=moreInfoPopupListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.deals_rv, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The logger and the Firebase instance are reassigned on every bind, so logGet_dealEvent
     * always uses the ones from the latest bound row.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
//         facebook event logger
        logger = AppEventsLogger.newLogger(context);
//          Firebase analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);


        viewHolder.titleTV.setText(list.get(position).getName());
        viewHolder.featuredTitleTV.setText(list.get(position).getFeatured_title());
        // The flags are combined with bitwise OR; this two-argument Html.fromHtml exists from API
        // 24.
        viewHolder.descTV.setText(Html.fromHtml(list.get(position).getDesc(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
        // The suffix is the percentage string only for "Discount Percent". Every other type,
        // "Discount Money" included, gets the EGP string; for example, amount "20" with "Discount
        // Percent" shows "20 " followed by the percentage text.
        if (list.get(position).getPromo_type().contentEquals("Discount Percent")) {
            viewHolder.dealPriceTV.setText(list.get(position).getPromo_amount() + " " + context.getString(R.string.percentage));
        } else {
            if (list.get(position).getPromo_type().contentEquals("Discount Money")) {
                viewHolder.dealPriceTV.setText(list.get(position).getPromo_amount() + " " + context.getString(R.string.EGP));
            } else {
                viewHolder.dealPriceTV.setText(list.get(position).getPromo_amount() + " " + context.getString(R.string.EGP));
            }
        }
        Glide.with(context).load(list.get(position).getImg()).into(viewHolder.BackgroundIV);
        // Color.parseColor throws IllegalArgumentException for a featured color it cannot parse.
        // SRC_IN replaces the badge's colors with that color and keeps its shape.
        viewHolder.featuredPicIV.setColorFilter(Color.parseColor(list.get(position).getFeatured_color()), PorterDuff.Mode.SRC_IN);

        // The handler captures the position from bind time. The popup is opened first, then the
        // flag is set, then the event is logged.
        viewHolder.getDealBtn.setOnClickListener(v -> {
            BtnListener.openMiddlePopupView(list.get(position).getPromo_code(), null,"");
            isFromPromotions = true;
            logGet_dealEvent(list.get(position).getId(), list.get(position).getPromo_code(), Language.getLanguage(context));
        });

        viewHolder.moreInfoTV.setOnClickListener(v -> {
            moreInfoPopupListener.MoreInfoPopup(list.get(position).getPromo_code(),list.get(position).getTerms(),list.get(position).getImg());
        });


    }

    /**
     * Returning the position gives each row its own view type, so a holder is never recycled into
     * a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView BackgroundIV, featuredPicIV;
        TextView titleTV, descTV, featuredTitleTV, dealPriceTV, moreInfoTV;
        Button getDealBtn;

        public ViewHolder(View view) {
            super(view);
            BackgroundIV = view.findViewById(R.id.BackgroundIV);
            titleTV = view.findViewById(R.id.titleTV);
            descTV = view.findViewById(R.id.descTV);
            featuredTitleTV = view.findViewById(R.id.featuredTitleTV);
            dealPriceTV = view.findViewById(R.id.dealPriceTV);
            getDealBtn = view.findViewById(R.id.getDealBtn);
            moreInfoTV = view.findViewById(R.id.moreInfoTV);
            featuredPicIV = view.findViewById(R.id.featuredPicIV);
        }
    }

    //    logs the get_deal event to facebook and Firebase
    public void logGet_dealEvent(String deal_id, String promo_code, String lang_type) {
        // One bundle with these three keys is sent under the same event name to both services.
        Bundle params = new Bundle();
        params.putString("deal_id", deal_id);
        params.putString("promocode", promo_code);
        params.putString("lang_type", lang_type);

        logger.logEvent("get_deal", params);

//        Firebase analytics
        firebaseAnalytics.logEvent("get_deal", params);
    }
}
