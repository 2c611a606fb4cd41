/*
 * Shows price categories as expandable rows. Each row binds a name, an icon and a nested vertical
 * RecyclerView that gets a new ItemsAdapter over that category's itemType list. Tapping the row
 * header toggles the nested section: expanding animates it open, rotates the arrow to 180,
 * switches to the border background with white text, and loads the light icon. Collapsing reverses
 * each of these. The expanded look exists only in the views, not in the data, so it is not
 * restored by a rebind.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravedor.laverie.General.Utilities.Animations;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Models.itemData;

import java.util.ArrayList;

public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.MyViewHolder> {
    Context context;
    FragmentManager fm;
    /**
     * Overwritten on every bind, so it holds only the most recently created nested adapter.
     */
    ItemsAdapter itemsAdapter;
    ArrayList<itemData> data;

    public PriceListAdapter(Context context, ArrayList<itemData> data, FragmentManager fm) {
        this.data = data;
        this.context = context;
        this.fm = fm;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pricelist_rv, viewGroup, false);
        return new MyViewHolder(view);

    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.TOPS.setText(data.get(position).getName());

        Glide.with(context).load(data.get(position).getIcon()).into(holder.topsblue);

        // A fresh layout manager and ItemsAdapter are made on every bind of the row.
        holder.RVitems.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL
                , false));
        itemsAdapter = new ItemsAdapter(context, data.get(position).getItemType());
        holder.RVitems.setAdapter(itemsAdapter);

        holder.PriceListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A VISIBLE section stays VISIBLE; an INVISIBLE or GONE one becomes GONE. The
                // check below therefore sees only VISIBLE (collapse) or GONE (expand).
                holder.expandable.setVisibility(holder.expandable.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

                // Example: a collapsed row (GONE) takes this branch on tap; a VISIBLE row takes
                // the else branch.
                if (holder.expandable.getVisibility() != View.VISIBLE)
                {
                    Animations.expand(holder.expandable);
                    holder.arrowIV.animate().rotation(180);
                    holder.PriceListLayout.setBackground(context.getResources().getDrawable(R.drawable.pricelist_header_border));
                    holder.TOPS.setTextColor(context.getResources().getColor(R.color.white));
                    holder.perItemTV.setTextColor(context.getResources().getColor(R.color.white));
                    // The light icon matches the white text on the expanded header; the collapse
                    // branch loads the normal icon back.
                    Glide.with(context).load(data.get(position).getLight_icon()).into(holder.topsblue);
                }
                else
                {
                    // The section is made INVISIBLE before Animations.collapse runs on it.
                    holder.expandable.setVisibility(View.INVISIBLE);
                    Animations.collapse(holder.expandable);
                    holder.arrowIV.animate().rotation(0);
                    holder.PriceListLayout.setBackgroundColor(context.getResources().getColor(R.color.NewOrderBg));
                    holder.TOPS.setTextColor(context.getResources().getColor(R.color.greenTextColor));
                    holder.perItemTV.setTextColor(context.getResources().getColor(R.color.greenTextColor));
                    Glide.with(context).load(data.get(position).getIcon()).into(holder.topsblue);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders, with their expanded state, are not
        // recycled across categories.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView RVitems;
        LinearLayout expandable;
        RelativeLayout PriceListLayout;
        TextView TOPS,perItemTV;
        ImageView topsblue,arrowIV;

        /**
         * Looks up the header, nested list, expandable section, arrow and text views that
         * onBindViewHolder and the click handler change.
         */
        public MyViewHolder(View view) {
            super(view);

            RVitems = view.findViewById(R.id.RVitems);
            expandable = view.findViewById(R.id.expandable);
            PriceListLayout = view.findViewById(R.id.PriceListLayout);
            TOPS = view.findViewById(R.id.TOPS);
            topsblue = view.findViewById(R.id.topsblue);
            arrowIV=view.findViewById(R.id.arrowIV);
            perItemTV=view.findViewById(R.id.perItemTV);
        }
    }
}
