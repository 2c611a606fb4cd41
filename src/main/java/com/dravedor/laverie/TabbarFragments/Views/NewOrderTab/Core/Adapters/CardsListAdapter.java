/*
 * Shows the saved payment methods as a selectable list and keeps one row highlighted. The
 * constructor picks the starting row from a given id and writes that row's id and label into the
 * static fields. A tap moves the highlight, rewrites those statics and reports the new id and
 * position to the listener. onBindViewHolder reads selectedPos on every bind, so a change of
 * selection only shows once the click handler's notifyItemChanged calls rebind the rows.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetCardIDFromCardAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Models.CardsArraylistModel;

import java.util.ArrayList;

/**
 * Lists the payment methods and highlights the chosen one. cardID and selectedCardTV hold the id
 * and label of the chosen row for the order screens.
 */
public class CardsListAdapter extends RecyclerView.Adapter<CardsListAdapter.CardsListVH> {
    /**
     * Public and static, so the value outlives the adapter and is shared by every instance:
     * whichever constructor or tap ran last has set it.
     */
    public static String cardID;
    public static String selectedCardTV;
    Context context;
    FragmentManager fm;
    ArrayList<CardsArraylistModel> cardsList;
    GetCardIDFromCardAdapter getCardIDFromCardAdapter;
    /**
     * Index of the highlighted row. It stays 0 when no row matches the id passed to the
     * constructor.
     */
    private int selectedPos = 0;

    /**
     * The row whose id is selectedCardID starts selected.
     */
    public CardsListAdapter(Context context, FragmentManager fm, ArrayList<CardsArraylistModel> list, String selectedCardID, GetCardIDFromCardAdapter getCardIDFromCardAdapter) {
        this.context = context;
        this.fm = fm;
        this.cardsList = list;
        this.getCardIDFromCardAdapter = getCardIDFromCardAdapter;
        // A linear scan, so if several rows share the id the last one wins. contentEquals throws
        // when selectedCardID is null. An empty list makes the list.get(selectedPos) call below
        // throw, so callers must pass at least one card.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().contentEquals(selectedCardID))
                selectedPos = i;
        }
        cardID = list.get(selectedPos).getId();
        selectedCardTV = list.get(selectedPos).getMasked_pan();
    }

    @Override
    public CardsListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cards_list_item, parent, false);
        return new CardsListVH(v);
    }

    @Override
    public void onBindViewHolder(CardsListVH holder, final int position) {
        CardsArraylistModel card = cardsList.get(position);
        holder.cardTV.setText(card.getMasked_pan());
        // Cash on delivery and InstaPay rows have no card brand, so their icon is hidden. The
        // VISIBLE branch matters because a recycled holder may still carry GONE from such a row.
        if (card.getCard_subtype().contentEquals("CashOnDelivery") || card.getCard_subtype().contentEquals("InstaPay")) {
            holder.cardIV.setVisibility(View.GONE);
        } else {
            holder.cardIV.setVisibility(View.VISIBLE);
            // Any subtype other than MasterCard, including an unknown one, gets the Visa logo.
            Glide.with(context).load(card.getCard_subtype().contentEquals("MasterCard") ? R.drawable.mastercard : R.drawable.visa).into(holder.cardIV);
        }
        Drawable drawableSel = (selectedPos == position)
                ? context.getResources().getDrawable(R.drawable.pickers_border_selected)
                : context.getResources().getDrawable(R.drawable.pickers_border_unselected);
        int textColor = (selectedPos == position)
                ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.greenTextColor);
        holder.changeToSelect(drawableSel, textColor);
    }

    @Override
    public int getItemCount() {
        return cardsList.size();
    }

    public class CardsListVH extends RecyclerView.ViewHolder {
        ImageView cardIV;
        TextView cardTV;
        LinearLayout cardLLO;

        public CardsListVH(View itemView) {
            super(itemView);
            cardIV = itemView.findViewById(R.id.cardIV);
            cardTV = itemView.findViewById(R.id.cardTV);
            cardLLO = itemView.findViewById(R.id.cardLLO);
            cardLLO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The old row is redrawn before selectedPos moves, so it rebinds as
                        // unselected, and then the new row is redrawn. Without both calls the old
                        // highlight could linger or the new one never appear.
                        notifyItemChanged(selectedPos);
                        selectedPos = position;
                        notifyItemChanged(selectedPos);
                        cardID = cardsList.get(selectedPos).getId();
                        selectedCardTV = cardsList.get(selectedPos).getMasked_pan();
                        getCardIDFromCardAdapter.getCardID(cardID, selectedPos);
                    }
                }
            });
        }

        public void changeToSelect(Drawable drawableBorder, int txtColor) {
            cardLLO.setBackground(drawableBorder);
            cardTV.setTextColor(txtColor);
        }
    }
}
