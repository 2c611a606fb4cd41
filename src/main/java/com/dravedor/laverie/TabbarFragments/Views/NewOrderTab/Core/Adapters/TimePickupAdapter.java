/*
 * Lists pickup time slots in a RecyclerView, each row labelled "start - end", where the end is the
 * start time plus interval minutes, both in 24-hour HH:mm. selectedPos marks the single
 * highlighted row. Tapping a row shifts that highlight, notifies the OnItemClickListener and
 * passes the slot's start string to GetSelectedTimeListener.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetSelectedTimeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimePickupAdapter  extends RecyclerView.Adapter<TimePickupAdapter.TimePickupVH> {
    Context context;
    FragmentManager fm;
    ArrayList<String> timesList;
    /**
     * A new formatter is assigned here on every bind.
     */
    SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
    /**
     * Timeformat and newStoptime are fields, so each bind overwrites the values left by the
     * previous one.
     */
    String Timeformat;
    /**
     * Minutes per slot as a string, for example "60", parsed on each bind.
     */
    String interval;
    String newStoptime;
    private OnItemClickListener listener;
    /**
     * Defaults to 0, which highlights the first slot until the user taps another.
     */
    private int selectedPos = 0;
    GetSelectedTimeListener getSelectedTimeListener;

    public TimePickupAdapter(Context context, FragmentManager fm, ArrayList<String> list, String interval,GetSelectedTimeListener getSelectedTimeListener) {
        this.context = context;
        this.fm = fm;
        // Holds the caller's list itself, so changes to it appear after a notify call.
        this.timesList = list;
        this.interval = interval;
        this.getSelectedTimeListener = getSelectedTimeListener;
    }


    @Override
    public TimePickupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_item, parent, false);
        return new TimePickupVH(v);
    }

    @Override
    public void onBindViewHolder(TimePickupVH holder, final int position) {
        Date startdate;
        Date stopdate;
        try {
            // Two parses yield two independent Date objects, so adjusting stopdate does not alter
            // startdate.
            startdate = stf.parse(timesList.get(position));
            stopdate = stf.parse(timesList.get(position));
            stf = new SimpleDateFormat("HH:mm");
            // interval is in minutes; the overflowing seconds roll over into minutes
            stopdate.setSeconds(Integer.parseInt(interval) * 60);
            // For "10:30" with interval "60", 3600 seconds carry into an hour, so stop is "11:30"
            // and the label reads "10:30 - 11:30".
            newStoptime = stf.format(stopdate);
            Timeformat = stf.format(startdate);
            System.out.print("Result: " + Timeformat);
            Log.wtf("result", Timeformat);
        } catch (ParseException e) {
        }

        // If parsing failed, the label repeats whatever an earlier bind left, or "null - null" if
        // none succeeded.
        holder.timeTV.setText(Timeformat + " - " + newStoptime);
        // Picks the selected border and white text for the highlighted row, otherwise the
        // unselected border and green text colours.
        Drawable drawableSel = (selectedPos == position)
                ? context.getResources().getDrawable(R.drawable.pickers_border_selected)
                : context.getResources().getDrawable(R.drawable.pickers_border_unselected);
        int textColor = (selectedPos == position)
                ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.greenTextColor);
        int betweenTextColor = (selectedPos == position)
                ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.greenPickersColor);
        holder.changeToSelect(drawableSel, textColor, betweenTextColor);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list; an empty list shows nothing.
        return timesList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Without this listener, taps change no selection and send no pickup time.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public class TimePickupVH extends RecyclerView.ViewHolder {
        TextView timeTV;
        TextView betweenTV;
        LinearLayout timeLLO;

        public TimePickupVH(View itemView) {
            super(itemView);
            timeTV = itemView.findViewById(R.id.timeTV);
            betweenTV = itemView.findViewById(R.id.betweenTV);
            timeLLO = itemView.findViewById(R.id.timeLLO);
            timeLLO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(timeLLO, position);
                            // Refreshes the previously selected row first so it loses its
                            // highlight, then refreshes the newly chosen one.
                            notifyItemChanged(selectedPos);
                            selectedPos = getAdapterPosition();
                            notifyItemChanged(selectedPos);
                            // Reports the list's start string rather than the range shown on
                            // screen.
                            getSelectedTimeListener.pickupSelectedTime(timesList.get(selectedPos));
                        }
                    }
                }
            });
        }

        /**
         * Sets the row background and colours timeTV and betweenTV separately.
         */
        public void changeToSelect(Drawable drawableBorder, int txtColor, int txtBorderColor) {
            timeLLO.setBackground(drawableBorder);
            betweenTV.setTextColor(txtBorderColor);
            timeTV.setTextColor(txtColor);
        }
    }
}
