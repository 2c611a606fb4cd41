/*
 * Shows each deal as a row with its name and promo code, and on a tap passes that deal's code to
 * PromocodeListener. It keeps no selection state, so every tap is reported on its own. The code is
 * read from dealsList at the moment of the tap, not from the row's text.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.PromocodeListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models.listDeals;

import java.util.ArrayList;

/**
 * Lists the deals' promo codes; tapping a row hands its code to the listener.
 */
public class PromoCodesOffersAdapter extends RecyclerView.Adapter<PromoCodesOffersAdapter.PromoCodesOffersVH> {
    Context context;
    FragmentManager fm;
    ArrayList<listDeals> dealsList;
    PromocodeListener promocodeListener;

    public PromoCodesOffersAdapter(Context context, FragmentManager fm, ArrayList<listDeals> list, PromocodeListener promocodeListener) {
        this.context = context;
        this.fm = fm;
        this.dealsList = list;
        this.promocodeListener = promocodeListener;
    }

    @Override
    public PromoCodesOffersVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promo_codes_offers_item, parent, false);
        return new PromoCodesOffersVH(v);
    }

    @Override
    public void onBindViewHolder(PromoCodesOffersVH holder, final int position) {
        // The name and code come straight from the deal. A null value leaves the TextView empty.
        holder.promoNameTV.setText(dealsList.get(position).getName());
        holder.promoCodeTV.setText(dealsList.get(position).getPromo_code());
    }

    @Override
    public int getItemCount() {
        return dealsList.size();
    }

    public class PromoCodesOffersVH extends RecyclerView.ViewHolder {
        TextView promoNameTV;
        TextView promoCodeTV;
        LinearLayout promoOfferLLO;

        public PromoCodesOffersVH(View itemView) {
            super(itemView);
            promoNameTV = itemView.findViewById(R.id.promoNameTV);
            promoCodeTV = itemView.findViewById(R.id.promoCodeTV);
            promoOfferLLO = itemView.findViewById(R.id.promoOfferLLO);
            promoOfferLLO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the holder is detached or its
                    // position is waiting on an update. The check stops dealsList.get from being
                    // called with -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        promocodeListener.promoFromPromoAdapter(dealsList.get(position).getPromo_code());
                }
            });
        }
    }
}
