package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.Home.Core.Models.DayPicker;
import com.dravedor.laverie.Home.Core.Models.PickerResult;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetTimesListFromPickupDatesListener;

import java.util.ArrayList;

/**
 * Shows pickup days and highlights the row at selectedPos. Choosing a day hands its times to the
 * listener, with its first time as the default.
 */
public class DatePickupAdapter extends RecyclerView.Adapter<DatePickupAdapter.DatePickupVH> {
    Context context;
    FragmentManager fm;
    ArrayList<PickerResult> datesList;
    GetTimesListFromPickupDatesListener getTimesListFromPickupDatesListener;
    private int selectedPos = RecyclerView.NO_POSITION;

    /**
     * With initialSelection the first day starts selected and is handed to the listener at once;
     * without it no day is selected until one is tapped.
     */
    public DatePickupAdapter(Context context, FragmentManager fm, ArrayList<PickerResult> list, GetTimesListFromPickupDatesListener getTimesListFromPickupDatesListener, boolean initialSelection) {
        this.context = context;
        this.fm = fm;
        this.datesList = list;
        this.getTimesListFromPickupDatesListener = getTimesListFromPickupDatesListener;
        if (initialSelection) {
            selectedPos = 0;
            listTimes(selectedPos);
        }
    }

    private void listTimes(int position) {
        DayPicker day = datesList.get(position).getDay();
        getTimesListFromPickupDatesListener.isPickupTimesListed(day.getTime(), day.getInterval(), day.getDate(), day.getTime().get(0), day.getDayname_display());
    }

    @Override
    public DatePickupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.date_item, parent, false);
        return new DatePickupVH(v);
    }

    @Override
    public void onBindViewHolder(DatePickupVH holder, final int position) {
        DayPicker day = datesList.get(position).getDay();
        holder.dateTV.setText(day.getDayname_display() + " " + day.getDate());
        Drawable drawableSel = (selectedPos == position)
                ? context.getResources().getDrawable(R.drawable.pickers_border_selected)
                : context.getResources().getDrawable(R.drawable.pickers_border_unselected);
        int drawerSel = (selectedPos == position)
                ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.greenTextColor);
        holder.changeToSelect(drawableSel, drawerSel);
    }

    @Override
    public int getItemCount() {
        return datesList.size();
    }

    public class DatePickupVH extends RecyclerView.ViewHolder {
        TextView dateTV;
        LinearLayout dateLLO;

        public DatePickupVH(View itemView) {
            super(itemView);
            dateTV = itemView.findViewById(R.id.dateTV);
            dateLLO = itemView.findViewById(R.id.dateLLO);
            dateLLO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        notifyItemChanged(selectedPos);
                        selectedPos = position;
                        notifyItemChanged(selectedPos);
                        listTimes(selectedPos);
                    }
                }
            });
        }

        public void changeToSelect(Drawable drawableBorder, int txtColor) {
            dateLLO.setBackground(drawableBorder);
            dateTV.setTextColor(txtColor);
        }
    }
}
