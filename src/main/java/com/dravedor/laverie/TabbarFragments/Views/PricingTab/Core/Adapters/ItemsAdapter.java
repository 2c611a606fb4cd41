/*
 * Binds itemTypeData entries into rows of the items layout, each showing a name and its price
 * followed by the EGP string. PriceListAdapter builds one of these for each category row, to fill
 * the nested list of that category.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.itemTypeData;

import java.util.ArrayList;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Items_ViewHolder> {

    Context context;
    ArrayList<itemTypeData> data;

    public ItemsAdapter(Context context, ArrayList<itemTypeData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Items_ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.items, viewGroup, false);
        return new Items_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Items_ViewHolder holder, int position) {

        holder.itemData.setText(data.get(position).getName());
        // The price is joined to the currency text; for example, a price of "15" shows "15 "
        // followed by the EGP string.
        holder.priceData.setText(data.get(position).getPrice() + " " + context.getString(R.string.EGP));

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list would throw here.
        return data.size();
    }


    public class Items_ViewHolder extends RecyclerView.ViewHolder {
        TextView itemData, TOPS, priceData;
        ImageView topsImg;

        /**
         * Only the name, price and TOPS views are looked up; onBindViewHolder writes to the name
         * and price views.
         */
        public Items_ViewHolder(View view) {
            super(view);
            itemData = view.findViewById(R.id.itemData);
            priceData = view.findViewById(R.id.priceData);
            TOPS = view.findViewById(R.id.TOPS);
        }
    }
}
