/*
 * Lists the items of one order, one row per item, showing the item type name, service name, count
 * and total. PendingOrdersAdapter creates one of these per order card and passes in that order's
 * item list. onBindViewHolder reads each value straight from the item at the given position, with
 * no formatting.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.orderItemsData;

import java.util.ArrayList;

public class RVPriceAdapter extends RecyclerView.Adapter<RVPriceAdapter.Price_ViewHolder> {

    Context context;
    ArrayList<orderItemsData> data;

    public RVPriceAdapter(Context context
            , ArrayList<orderItemsData> data)
    {
        this.context = context;
        this.data = data;

    }

    @Override
    public Price_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_price, parent, false);
        return new Price_ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Price_ViewHolder holder, int position)
    {
        // Item type and service are nested objects, and only their names are shown.
        holder.itemType.setText(data.get(position).getItemtype().getName());
        holder.serviceType.setText(data.get(position).getService().getName());
        holder.quantityType.setText(data.get(position).getCount());
        holder.priceType.setText(data.get(position).getTotal());
    }


    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor, so that list must not be null.
        return data.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class Price_ViewHolder extends RecyclerView.ViewHolder
    {

        TextView itemType;
        TextView serviceType;
        TextView quantityType;
        TextView priceType;

        public Price_ViewHolder(View itemView) {
            super(itemView);

            itemType = itemView.findViewById(R.id.itemType);
            serviceType = itemView.findViewById(R.id.serviceType);
            quantityType = itemView.findViewById(R.id.quantityType);
            priceType = itemView.findViewById(R.id.priceType);
        }

    }
}
