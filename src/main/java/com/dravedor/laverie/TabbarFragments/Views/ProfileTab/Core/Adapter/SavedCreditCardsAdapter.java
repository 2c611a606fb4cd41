/*
 * Binds a list of saved payment cards to rows that show the masked card number, a brand logo and a
 * delete area. The constructor keeps the caller's list, so item count and binding read whatever
 * that list holds at the time. A tap on the delete area passes the row's card id to the
 * GetCardIDFromCardsAdapter callback and then sends a local "filter_string" broadcast.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models.CardsArraylistModel;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GetCardIDFromCardsAdapter;

import java.util.ArrayList;

public class SavedCreditCardsAdapter extends RecyclerView.Adapter<SavedCreditCardsAdapter.ViewHolder> {


    ArrayList<CardsArraylistModel> list;
    Context context;
    FragmentManager fm;
    /**
     * Receives the id of the card whose delete area was tapped. It must be non-null, because the
     * click handler calls it without a check.
     */
    GetCardIDFromCardsAdapter getCardIDFromCardsAdapter;
    public SavedCreditCardsAdapter(Context context, FragmentManager fm, ArrayList<CardsArraylistModel> list, GetCardIDFromCardsAdapter getCardIDFromCardsAdapter)
    {
        this.context = context;
        this.fm = fm;
        this.list = list;
        this.getCardIDFromCardsAdapter = getCardIDFromCardsAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.saved_credit_cards_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.creditCardTV.setText(list.get(position).getMasked_pan());
        // Only the exact, case-sensitive subtype "MasterCard" picks the MasterCard logo. Any other
        // value, for example "Visa" or "mastercard", falls through to the Visa image, and a null
        // subtype throws here.
        if(list.get(position).getCard_subtype().contentEquals("MasterCard")) {
            Glide.with(context).load(R.drawable.mastercard).into(holder.creditCardIV);
        }
        else {
            Glide.with(context).load(R.drawable.visa).into(holder.creditCardIV);
        }
        holder.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCardIDFromCardsAdapter.getCardID(list.get(position).getId());
                // The broadcast is sent after getCardID, so its receivers run once the card id has
                // already been handed over.
                Intent intent = new Intent("filter_string");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView creditCardIV;
        TextView creditCardTV;
        FrameLayout delete_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            creditCardIV=itemView.findViewById(R.id.creditCardIV);
            creditCardTV=itemView.findViewById(R.id.creditCardTV);
            delete_layout=itemView.findViewById(R.id.delete_layout);
        }
    }
}
