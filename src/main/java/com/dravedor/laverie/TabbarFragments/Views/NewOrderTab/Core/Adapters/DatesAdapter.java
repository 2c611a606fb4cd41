/*
 * Base adapter for a selectable list of days. Subclasses say only where each row's
 * DayPickerModified comes from and whom to tell when a day is chosen. Binding and tapping are
 * shared here: a tap moves selectedPos, redraws the old and new rows and calls listTimes with the
 * chosen day.
 */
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

import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.DayPickerModified;

import java.util.ArrayList;

/**
 * Shows pickup or drop-off days and highlights the row at selectedPos. Choosing a day hands its
 * times to the listener, with its first time as the default.
 */
public abstract class DatesAdapter<T> extends RecyclerView.Adapter<DatesAdapter<T>.DateVH> {
    Context context;
    FragmentManager fm;
    ArrayList<T> datesList;
    /**
     * NO_POSITION means no day is highlighted, because it never equals a bound position.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    DatesAdapter(Context context, FragmentManager fm, ArrayList<T> list) {
        this.context = context;
        this.fm = fm;
        this.datesList = list;
    }

    abstract DayPickerModified day(int position);

    abstract void listTimes(DayPickerModified day);

    /**
     * This is not called from the base constructor, because subclasses set their listener only
     * after super returns, so they call it last. With true the list must not be empty, since
     * day(0) reads the first entry.
     */
    void select(boolean initialSelection) {
        if (initialSelection) {
            selectedPos = 0;
            listTimes(day(selectedPos));
        }
    }

    @Override
    public DateVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.date_item, parent, false);
        return new DateVH(v);
    }

    @Override
    public void onBindViewHolder(DateVH holder, final int position) {
        DayPickerModified day = day(position);
        // The label is the display day name, a space, then the date.
        holder.dateTV.setText(day.getDayname_display() + " " + day.getDate());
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
        return datesList.size();
    }

    public class DateVH extends RecyclerView.ViewHolder {
        TextView dateTV;
        LinearLayout dateLLO;

        public DateVH(View itemView) {
            super(itemView);
            dateTV = itemView.findViewById(R.id.dateTV);
            dateLLO = itemView.findViewById(R.id.dateLLO);
            dateLLO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The previous row is redrawn first so that it loses the highlight. On the
                        // first tap after a construction without initialSelection, selectedPos is
                        // still NO_POSITION at this point.
                        notifyItemChanged(selectedPos);
                        selectedPos = position;
                        notifyItemChanged(selectedPos);
                        // Runs on every tap, including a repeat tap on the day already selected.
                        listTimes(day(selectedPos));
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
