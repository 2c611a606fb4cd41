/*
 * Fills each row of the past-orders list from a myRequestsData item: the status button and rating,
 * express fees, pickup and dropoff dates and times, payment method, address, the price breakdown,
 * and a nested RVPriceAdapter listing the order's items. Each row has a details panel that the
 * details button expands or collapses through OrdersAnimations. The panel is chosen by its current
 * visibility. When the stored language is the Arabic name, or cannot be read, dates and times are
 * parsed again and shown in an Arabic-locale format. Tapping the rate button passes the order id
 * to the OpenRatepopupListener.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravedor.laverie.LanguageChanger.PrefUtils;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.MyRequestsListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.OpenRatepopupListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RateStatusUpdateListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.myRequestsData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PastOrdersAdapter extends RecyclerView.Adapter<PastOrdersAdapter.ViewHolder>
{

    ArrayList<myRequestsData> data;
    Context context;
    FragmentManager fm;
    MyRequestsListener listener;
    RVPriceAdapter rvPriceAdapter;
    /**
     * Holds the item of the row bound most recently and is replaced on every onBindViewHolder
     * call.
     */
    myRequestsData ordersData;
    OpenRatepopupListener openRatepopupListener;
    /**
     * Starts as the view passed to the constructor and is replaced by each newly inflated row in
     * onCreateViewHolder.
     */
    View view;
    /**
     * These fields keep the last formatted pickup and dropoff times across rows, because they
     * belong to the adapter and not to one bind.
     */
    String Timeformat;
    String dropoffTimeFormat;
    RateStatusUpdateListener rateStatusUpdateListener;

    /**
     * Arabic locale, used to reformat dates and times for Arabic-language rows.
     */
    Locale locale = new Locale("ar");
    /**
     * Starts with the default locale for parsing. After the first time parse it is replaced by an
     * Arabic-locale formatter, and later parses reuse that one.
     */
    SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
    /**
     * ButterKnife fills these three fields in onBindViewHolder through
     * PastOrdersAdapter_ViewBinding; before the first bind they are null.
     */
    @BindView(R.id.billDetailsLLO)
    LinearLayout billDetailsLLO;
    @BindView(R.id.BillTXT)
    TextView BillTXT;
    @BindView(R.id.statusBrown)
    TextView statusBrown;


    public PastOrdersAdapter(Context context, ArrayList<myRequestsData> data, FragmentManager fm, MyRequestsListener listener,OpenRatepopupListener openRatepopupListener,View view,RateStatusUpdateListener rateStatusUpdateListener) {
        this.context = context;
        this.data = data;
        this.fm = fm;
        this.listener = listener;
        this.openRatepopupListener = openRatepopupListener;
        this.view = view;
        this.rateStatusUpdateListener = rateStatusUpdateListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        view = inflater.inflate(R.layout.past_orders_rv, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        // bind the row views of this holder, not the last inflated row
        ButterKnife.bind(this, holder.itemView);
        ordersData = data.get(position);

        // The rating is checked before the status, so a rated order shows as delivered whatever
        // its status is. The rating string must parse as a float, or parseFloat throws.
        if (ordersData.getRating() != null)
        {
            holder.RatingStatusBar.setRating(Float.parseFloat(ordersData.getRating()));
            holder.RatingStatusBar.setVisibility(View.VISIBLE);
            holder.rateOrderBtn.setBackground(context.getResources().getDrawable(R.drawable.green_borders));
            holder.rateOrderBtn.setText(R.string.delivered);
            holder.rateOrderBtn.setTextColor(context.getResources().getColor(R.color.green));
            // A disabled button receives no clicks, so the listener set below fires only in the
            // unrated, non-canceled branch.
            holder.rateOrderBtn.setEnabled(false);

            BillTXT.setVisibility(View.GONE);
            billDetailsLLO.setVisibility(View.VISIBLE);


        }

        else if(data.get(position).getStatus().contentEquals("Canceled"))
        {
            BillTXT.setVisibility(View.VISIBLE);
            billDetailsLLO.setVisibility(View.GONE);
            holder.rateOrderBtn.setBackground(context.getResources().getDrawable(R.drawable.red_button));
            holder.rateOrderBtn.setText(R.string.Canceled);
            holder.RatingStatusBar.setVisibility(View.GONE);
            holder.rateOrderBtn.setTextColor(context.getResources().getColor(R.color.white));
            holder.rateOrderBtn.setEnabled(false);

        }

        else
            {

            // Sets every view the other branches change, so a recycled row does not keep a rated
            // or canceled order's state.
            BillTXT.setVisibility(View.GONE);
            billDetailsLLO.setVisibility(View.VISIBLE);
            holder.rateOrderBtn.setBackground(context.getResources().getDrawable(R.drawable.rate_order_border));
            holder.rateOrderBtn.setText(R.string.rateOrder);
            holder.RatingStatusBar.setRating(0);
            holder.RatingStatusBar.setVisibility(View.VISIBLE);
            holder.rateOrderBtn.setTextColor(context.getResources().getColor(R.color.profileTXTColor));
            holder.rateOrderBtn.setEnabled(true);


        }

        // Captures the position at bind time, so the id sent to the popup belongs to the item that
        // was at this position when the row was bound.
        holder.rateOrderBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
                {
                    openRatepopupListener.openRatepopup(data.get(position).getId());

                }
        });


        // Type "2" marks an express order, which shows the express fee row and icon; any other
        // type hides both.
        if (data.get(position).getType().contentEquals("2"))
        {
            holder.expressFeesValue.setText(data.get(position).getExpress_fees());
            holder.expressFeesRL.setVisibility(View.VISIBLE);
            holder.expressIV.setVisibility(View.VISIBLE);
        }
        else {
            holder.expressFeesRL.setVisibility(View.GONE);
            holder.expressIV.setVisibility(View.GONE);
        }

        // These time views get prefixes here. In the Arabic branch below, they are overwritten
        // with the formatted time, without the prefixes.
        holder.PickupTimeTV.setText(", " + data.get(position).getPickup_time());
        holder.pickupDateTV.setText(data.get(position).getPickup_date());
        holder.pickupTimeTV.setText("  "+ data.get(position).getPickup_time());
        holder.dropoffDateTV.setText(data.get(position).getDropoff_date());
        holder.dropoffTimeTV.setText(data.get(position).getDropoff_time());

        // A total of "0" shows the NotDefined text in the summary view, while totalValue below
        // still shows the raw "0".
        if (data.get(position).getTotal().contentEquals("0")){
            holder.TotalPriceTV.setText(R.string.NotDefined);
        }else {
            holder.TotalPriceTV.setText(data.get(position).getTotal());
        }

        // Payment method "1" shows cash on delivery and "2" shows credit card; any other value
        // shows Instapay.
        if(data.get(position).getPaymentMethodID().equals("1"))
        {
            holder.PaymentMethodTV.setText(R.string.CashOnDelivery);
        }
        else if(data.get(position).getPaymentMethodID().equals("2"))
        {
            holder.PaymentMethodTV.setText(R.string.creditCard);
        }
        else {
            holder.PaymentMethodTV.setText(R.string.Instapay);
        }

        holder.OrderID.setText(data.get(position).getId());
        holder.PickupDate.setText(data.get(position).getPickup_date());
        // Joins the building number, map name and status, in that order, with commas and no
        // spaces.
        holder.AddressdetailsTV.setText(data.get(position).getAddress_details().getBuildingNumber() + "," + data.get(position).getAddress_details().getMap_name() + "," +data.get(position).getAddress_details().getStatus());
        holder.subtotalValue.setText(data.get(position).getSubtotal());
        holder.walletValue.setText(data.get(position).getWallet());
        holder.dueValue.setText(data.get(position).getDue());
        holder.promoValue.setText(data.get(position).getPromocode());
        holder.totalValue.setText(data.get(position).getTotal());
        holder.DeliveryFeesValue.setText(data.get(position).getDelivery_fees());
        holder.vatValue.setText(data.get(position).getVat());


        // A new layout manager and a new RVPriceAdapter are created on every bind, so the nested
        // list shows this order's items.
        holder.RVprice.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        rvPriceAdapter = new RVPriceAdapter(context, data.get(position).getOrderItems());
        holder.RVprice.setAdapter(rvPriceAdapter);

        Glide.with(context).load(R.drawable.arrow2).into(holder.arrow);
        // Matches the arrow to the panel's current visibility: upright when the panel is shown,
        // flipped vertically when it is hidden. A recycled row therefore keeps its arrow
        // consistent with its panel.
        holder.arrow.setScaleY(holder.expandable.getVisibility() == View.VISIBLE ? 1 : -1);

        holder.detailsBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Resources resources = context.getResources();
                // Text and arrow are updated from the visibility before the toggle. A hidden panel
                // is about to open, so the text becomes HIDEDETAILS and the arrow turns upright.
                holder.hideShowTxt.setText(holder.expandable.getVisibility() != View.VISIBLE? resources.getString(R.string.HIDEDETAILS): resources.getString(R.string.SHOWDETAILS));
                holder.arrow.setScaleY(holder.expandable.getVisibility() != View.VISIBLE ? 1 : -1);
                if(holder.expandable.getVisibility() != View.VISIBLE){
                    OrdersAnimations.OrdersExpand(holder.expandable);
                }
                else{
                    // Setting INVISIBLE first keeps the panel laid out but not drawn while it
                    // shrinks. A tap during the collapse sees it as not visible and expands it
                    // again.
                    holder.expandable.setVisibility(View.INVISIBLE);
                    OrdersAnimations.Orderscollapse(holder.expandable);
                }


            }
        });

        try {
            // languageType is read from preferences on every bind. Any exception falls back to the
            // Arabic name, so the reformatting below still runs.
            holder.selectedLanguage = PrefUtils.getLanguage(context).languageType;
            Log.e("SELECT LANGUAGE",holder.selectedLanguage);
        } catch (Exception e) {
            Log.e("Error",""+e);
            holder.selectedLanguage = "العربيه";
            e.printStackTrace();
        }
        // The dropoff date must match the US-English pattern with weekday, day, short month and
        // year. If parsing fails, date stays null and the raw text set above stays on screen.
        if (holder.selectedLanguage.equalsIgnoreCase("العربيه")) {
            Date date = null;
            try {
                date = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US).parse(data.get(position).getDropoff_date());

            } catch (Exception e){ }
            // Replaces the static formatter in PendingOrdersAdapter.ViewHolder with an
            // Arabic-locale one that prints the weekday and then year/month/day. The date is
            // reformatted only when parsing succeeded.
            PendingOrdersAdapter.ViewHolder.sdf = new SimpleDateFormat("EEEE yyyy/MM/dd", locale);

            if (date != null) {
                String result = PendingOrdersAdapter.ViewHolder.sdf.format(date);
                System.out.print("Result: " + result);
                Log.wtf("result",result);
                holder.dropoffDateTV.setText(result);
            }

            try
            {
                // Parses with stf before replacing it, so the first parse uses the default-locale
                // formatter and every later parse uses the Arabic-locale formatter left here.
                Date parsedTime = stf.parse(data.get(position).getPickup_time());
                stf = new SimpleDateFormat("HH:mm", locale);
                Timeformat = stf.format(parsedTime);

            }
            catch (Exception e)
            {
            }

                    // Overwrites both pickup time views, replacing the prefixed text set earlier,
                    // with whatever value Timeformat now holds.
                    holder.PickupTimeTV.setText(Timeformat);
                    holder.pickupTimeTV.setText(Timeformat);

            try
            {
                Date parsedTime = stf.parse(data.get(position).getDropoff_time());
                stf = new SimpleDateFormat("HH:mm", locale);
                dropoffTimeFormat = stf.format(parsedTime);

            }
            catch (Exception e)
            {
            }

                    // The dropoff time goes through the same parse-then-reformat steps with the
                    // shared stf.
                    holder.dropoffTimeTV.setText(dropoffTimeFormat);
                    
            }
            
           // Repeats the dropoff-date conversion for the pickup date and writes the result to both
           // pickup date views. The language is checked again because this block sits outside the
           // first one.
           if (holder.selectedLanguage.equalsIgnoreCase("العربيه")) {
               Date date = null;
               try {
                   date = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US).parse(data.get(position).getPickup_date());

               } catch (Exception e){ }
               PendingOrdersAdapter.ViewHolder.sdf = new SimpleDateFormat("EEEE yyyy/MM/dd", locale);

               if (date != null) {
                   String result = PendingOrdersAdapter.ViewHolder.sdf.format(date);
                   System.out.print("Result: " + result);
                   Log.wtf("result",result);
                   holder.PickupDate.setText(result);
                   holder.pickupDateTV.setText(result);
               }
           }



        }

    @Override
    public int getItemCount() {
        // The adapter keeps the list object passed to the constructor, so changes to that list
        // change this count.
        return data.size();
    }

    /**
     * Looks up every row view by id once, when the row is inflated; later binds reuse these
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView myTextView;
        RecyclerView RVprice;

        LinearLayout   expandable,detailsBtn;
        ImageView arrow;
        TextView PickupDate,AddressdetailsTV,DeliveryFeesValue,TotalPriceTV,PaymentMethodTV,OrderID,subtotalValue,walletValue,dueValue,promoValue,totalValue,hideShowTxt,PickupTimeTV,pickupDateTV,dropoffDateTV,pickupTimeTV,dropoffTimeTV;
        MaterialRatingBar RatingStatusBar;
        Button rateOrderBtn;
        /**
         * Static, so one formatter is shared by every holder, and it is replaced each time an
         * Arabic-language row is bound.
         */
        public static SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US);
        /**
         * Set on every bind from preferences and compared against the Arabic language name.
         */
        String selectedLanguage;
        TextView statusRed;

        TextView vatValue,expressFeesValue;
        RelativeLayout expressFeesRL;
        ImageView expressIV;


        public ViewHolder(View v)
        {
            super(v);
            myTextView = v.findViewById(R.id.rowpendpast);
            RVprice = v.findViewById(R.id.rvitemprice);
            expandable = v.findViewById(R.id.expandable);
            detailsBtn = v.findViewById(R.id.detailsBtn);
            hideShowTxt = v.findViewById(R.id.hideShowTxt);
            arrow = v.findViewById(R.id.arrow);
            PickupDate = v.findViewById(R.id.PickupDate);
            AddressdetailsTV = v.findViewById(R.id.AddressdetailsTV);
            subtotalValue = v.findViewById(R.id.subtotalValue);
            walletValue = v.findViewById(R.id.walletValue);
            promoValue = v.findViewById(R.id.promoValue);
            totalValue = v.findViewById(R.id.totalValue);
            OrderID = v.findViewById(R.id.OrderID);
            DeliveryFeesValue = v.findViewById(R.id.DeliveryFeesValue);
            dueValue = v.findViewById(R.id.dueValue);
            TotalPriceTV = v.findViewById(R.id.TotalPriceTVID);
            PaymentMethodTV = v.findViewById(R.id.PaymentMethodTVID);
            PickupTimeTV = v.findViewById(R.id.PickupTimeTV);
            pickupDateTV = v.findViewById(R.id.pickupDateTV);
            pickupTimeTV = v.findViewById(R.id.pickupTimeTV);
            dropoffDateTV = v.findViewById(R.id.dropoffDateTV);
            dropoffTimeTV = v.findViewById(R.id.dropoffTimeTV);
            statusRed = v.findViewById(R.id.statusRed);
            RatingStatusBar = v.findViewById(R.id.RatingStatusBar);
            rateOrderBtn = v.findViewById(R.id.rateOrderBtn);

            expressFeesValue = v.findViewById(R.id.expressFeesValue);
            expressFeesRL = v.findViewById(R.id.expressFeesRL);
            expressIV = v.findViewById(R.id.expressIV);
            vatValue = v.findViewById(R.id.vatValue);



        }
    }
}
