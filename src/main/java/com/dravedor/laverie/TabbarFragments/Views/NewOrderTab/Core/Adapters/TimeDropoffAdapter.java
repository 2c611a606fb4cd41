/*
 * Shows dropoff time slots in a RecyclerView, one row per start time in timesList, labelled as a
 * range whose end is the start plus interval minutes, both in 24-hour HH:mm. One row at a time is
 * highlighted through selectedPos. A tap moves the highlight, reports the row to the
 * OnItemClickListener and sends that slot's start string to GetSelectedDropoffTimeListener.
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
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetSelectedDropoffTimeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimeDropoffAdapter extends RecyclerView.Adapter<TimeDropoffAdapter.TimeDropoffVH> {
    Context context;
    FragmentManager fm;
    ArrayList<String> timesList;
    /**
     * Parses and formats slot times; a fresh instance replaces it on every bind.
     */
    SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
    /**
     * Timeformat and newStoptime hold the last computed start and end text and are shared by all
     * binds.
     */
    String Timeformat;
    /**
     * Slot length in minutes as a decimal string such as "30", parsed again on each bind.
     */
    String interval;
    String newStoptime;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first slot shows as selected before any tap.
     */
    private int selectedPos = 0;
    GetSelectedDropoffTimeListener getSelectedDropoffTimeListener;

    public TimeDropoffAdapter(Context context, FragmentManager fm, ArrayList<String> list, String interval,GetSelectedDropoffTimeListener getSelectedDropoffTimeListener) {
        this.context = context;
        this.fm = fm;
        // The list is kept by reference, not copied, so later edits to it show once the adapter is
        // notified.
        this.timesList = list;
        this.interval = interval;
        this.getSelectedDropoffTimeListener = getSelectedDropoffTimeListener;
    }


    @Override
    public TimeDropoffVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_item, parent, false);
        return new TimeDropoffVH(v);
    }

    @Override
    public void onBindViewHolder(TimeDropoffVH holder, final int position) {
        Date startdate;
        Date stopdate;
        try {
            // Parsed twice so start and stop are separate Date objects, and moving stopdate leaves
            // startdate untouched.
            startdate = stf.parse(timesList.get(position));
            stopdate = stf.parse(timesList.get(position));
            stf = new SimpleDateFormat("HH:mm");
            // interval is in minutes; the overflowing seconds roll over into minutes
            stopdate.setSeconds(Integer.parseInt(interval) * 60);
            // With "23:45" and interval "30", stopdate becomes 00:15 of the next day, and the
            // HH:mm pattern drops the date, giving "00:15".
            newStoptime = stf.format(stopdate);
            Timeformat = stf.format(startdate);
            System.out.print("Result: " + Timeformat);
            Log.wtf("result", Timeformat);
        } catch (ParseException e) {
        }

        // After a ParseException, the previous bind's text stays. Before any successful parse both
        // fields are null, and the row reads "null - null".
        holder.timeTV.setText(Timeformat + " - " + newStoptime);
        // The selected row gets the selected border and white for both texts. Other rows get the
        // unselected border with the two green colours.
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
        // An empty list shows no rows.
        return timesList.size();
    }



    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * This listener also gates selection: while it is null, taps neither move the highlight nor
     * fire the time callback.
     */
    public void setOnItemClickListener(TimeDropoffAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    public class TimeDropoffVH extends RecyclerView.ViewHolder {
        TextView timeTV;
        TextView betweenTV;
        LinearLayout timeLLO;

        public TimeDropoffVH(View itemView) {
            super(itemView);
            timeTV = itemView.findViewById(R.id.timeTV);
            betweenTV = itemView.findViewById(R.id.betweenTV);
            timeLLO = itemView.findViewById(R.id.timeLLO);
            timeLLO.setOnClickListener(view -> {
                if(listener!=null){
                    int position = getAdapterPosition();
                    if(position != RecyclerView.NO_POSITION){
                        listener.onItemClick(timeLLO, position);
                        // Redraws the old row as unselected before selectedPos moves, then redraws
                        // the new row as selected.
                        notifyItemChanged(selectedPos);
                        selectedPos = getAdapterPosition();
                        notifyItemChanged(selectedPos);
                        // Sends the raw start string from the list, not the displayed range.
                        getSelectedDropoffTimeListener.dropoffSelectedTime(timesList.get(selectedPos));
                    }
                }
            });
        }

        /**
         * Puts the border on the row layout, txtBorderColor on betweenTV and txtColor on timeTV.
         */
        public void changeToSelect(Drawable drawableBorder, int txtColor, int txtBorderColor) {
            timeLLO.setBackground(drawableBorder);
            betweenTV.setTextColor(txtBorderColor);
            timeTV.setTextColor(txtColor);
        }
    }
}
