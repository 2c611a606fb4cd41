/*
 * Binds each pending order in a list to an expandable card. The card shows status badges, express
 * fees, dates and times, payment method, address, the bill breakdown, and a nested price list
 * built by RVPriceAdapter. onCreateViewHolder inflates the row layout, the ViewHolder looks up its
 * views once, and onBindViewHolder fills them from the order at the given position. Tapping the
 * details row expands or collapses the card through OrdersAnimations, and the edit button swaps in
 * an EditOrder fragment that carries the order. When the saved language is Arabic, dates and times
 * are parsed again and redrawn with an Arabic locale after the plain values are set.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters;

import android.content.Context;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravedor.laverie.LanguageChanger.PrefUtils;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.MyRequestsListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.myRequestsData;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.EditOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PendingOrdersAdapter extends RecyclerView.Adapter<PendingOrdersAdapter.ViewHolder> {

    Context context;
    ArrayList<myRequestsData> data;
    /**
     * Reassigned on every bind, so it only refers to the price adapter of the most recently bound
     * card.
     */
    RVPriceAdapter rvPriceAdapter;
    FragmentManager fm;
    MyRequestsListener listener;

    /**
     * Parses pickup and dropoff times in the 24-hour "HH:mm" pattern. The Arabic branch replaces
     * it with an Arabic-locale formatter of the same pattern, and that replacement stays in this
     * field for all later binds.
     */
    SimpleDateFormat stf = new SimpleDateFormat("HH:mm");


    /**
     * Hold the last formatted Arabic pickup and dropoff times. Because they are fields and not
     * locals, a failed parse leaves the value from an earlier bind in place, and that value is
     * what gets shown.
     */
    String Timeformat;
    String dropoffTimeFormat;
    /**
     * Locale used for every Arabic date and time output in the bind method.
     */
    Locale locale = new Locale("ar");
    public PendingOrdersAdapter(Context context
            , ArrayList<myRequestsData> data
            , FragmentManager fm
            , MyRequestsListener listener)
    {
        this.context = context;
        this.data = data;
        this.fm = fm;
        this.listener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_orders_rv, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Notes are joined one per line with a trailing newline, so the list "a","b" becomes
        // "a\nb\n". With no comments list, the placeholder string is shown instead.
        if(data.get(position).getComments() != null)
        {
            holder.notesLLO.setVisibility(View.VISIBLE);

            StringBuilder builder = new StringBuilder();
            for (String detail : data.get(position).getComments())
            {
                builder.append(detail).append("\n");
            }

            holder.notesListTV.setText(builder);
        }

        else
        {
            holder.notesListTV.setText(R.string.noNotesAvailable);
        }

        // Status strings are matched exactly, case included. Each known status shows one badge and
        // hides the others, and "pickup" shows BillTXT in place of the bill details. A status
        // other than these three changes none of these views, so they keep whatever state the
        // recycled holder had.
        if(data.get(position).getStatus().contentEquals("In Process"))
        {
            holder.statusRed_Inprocess.setVisibility(View.VISIBLE);
            holder.statusGreen.setVisibility(View.GONE);
            holder.statusBlue.setVisibility(View.GONE);
            holder.BillTXT.setVisibility(View.GONE);
            holder.billDetailsLLO.setVisibility(View.VISIBLE);
            holder.statusBlue.setVisibility(View.GONE);
            holder.EditOrderBtn.setVisibility(View.VISIBLE);
        }
        else if(data.get(position).getStatus().contentEquals("pickup"))
        {
            holder.statusGreen.setVisibility(View.VISIBLE);
            holder.billDetailsLLO.setVisibility(View.GONE);
            holder.BillTXT.setVisibility(View.VISIBLE);
            holder.statusBlue.setVisibility(View.GONE);
            holder.statusRed_Inprocess.setVisibility(View.GONE);
            holder.EditOrderBtn.setVisibility(View.VISIBLE);
        }
        else if(data.get(position).getStatus().contentEquals("shipped"))
        {
            holder.statusBlue.setVisibility(View.VISIBLE);
            holder.statusGreen.setVisibility(View.GONE);
            holder.BillTXT.setVisibility(View.GONE);
            holder.billDetailsLLO.setVisibility(View.VISIBLE);
            holder.statusRed_Inprocess.setVisibility(View.GONE);
        }

        // Type "2" marks an express order, which shows the express fee row and icon. Any other
        // type hides both.
        if(data.get(position).getType().contentEquals("2"))
        {
            holder.expressFeesValue.setText(data.get(position).getExpress_fees());
            holder.expressFeesRL.setVisibility(View.VISIBLE);
            holder.expressIV.setVisibility(View.VISIBLE);
        }

        else
        {
            holder.expressFeesRL.setVisibility(View.GONE);
            holder.expressIV.setVisibility(View.GONE);
        }



        holder.OrderID.setText(data.get(position).getId());

        holder.PickupDate.setText(data.get(position).getPickup_date());
        holder.pickupDateTV.setText(data.get(position).getPickup_date());
        // The two leading spaces pad the time after its label. The Arabic branch later replaces
        // this text without them.
        holder.pickupTimeTV.setText("  "+data.get(position).getPickup_time());
        holder.PickupTimeTV.setText("  "+data.get(position).getPickup_time());
        holder.dropoffDateTV.setText(data.get(position).getDropoff_date());
        holder.dropoffTimeTV.setText(data.get(position).getDropoff_time());



        // A total of exactly "0" shows the not-defined text in the header, while totalValue
        // further down still shows the raw "0".
        if (data.get(position).getTotal().contentEquals("0"))
        {
            holder.TotalPriceTV.setText(R.string.NotDefined);

        }
        else
        {
            holder.TotalPriceTV.setText(data.get(position).getTotal());

        }

        // Payment id "1" is cash on delivery and "2" is credit card. Every other id falls through
        // to Instapay.
        if (data.get(position).getPaymentMethodID().equals("1"))
        {
            holder.PaymentMethodTV.setText(R.string.CashOnDelivery);
        }

        else if (data.get(position).getPaymentMethodID().equals("2"))
        {
            holder.PaymentMethodTV.setText(R.string.creditCard);
        }

        else

        {
            holder.PaymentMethodTV.setText(R.string.Instapay);
        }

        // Joins building number, map name and address status with commas; for example 12, "Main
        // St" and "home" give "12,Main St,home".
        holder.AddressdetailsTV.setText(data.get(position).getAddress_details().getBuildingNumber()+","+data.get(position).getAddress_details().getMap_name()+","+data.get(position).getAddress_details().getStatus());


        holder.subtotalValue.setText(data.get(position).getSubtotal());
        // A due of exactly "0" hides the due row and shows the wallet row. Otherwise the wallet
        // row is hidden and the due row is shown.
        if(data.get(position).getDue().contentEquals("0"))
        {
            holder.dueValueRL.setVisibility(View.GONE);
            holder.walletRL.setVisibility(View.VISIBLE);
            holder.walletValue.setText(data.get(position).getWallet());
        }

        else
        {
            holder.walletRL.setVisibility(View.GONE);
            holder.dueValueRL.setVisibility(View.VISIBLE);
            holder.dueValue.setText(data.get(position).getDue());
        }

        holder.promoValue.setText(data.get(position).getPromocode());
        holder.totalValue.setText(data.get(position).getTotal());

        holder.DeliveryFeesValue.setText(data.get(position).getDelivery_fees());

        holder.vatValue.setText(data.get(position).getVat());

        // The piece count and the localized suffix are joined with no separator between them.
        holder.piecesNumberTV.setText(data.get(position).getPieces()+context.getResources().getString(R.string.pieces));

        //Order items price list
        holder.RVprice.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        // A new nested adapter is built on every bind, so a recycled card always lists the items
        // of its current order.
        rvPriceAdapter =new RVPriceAdapter(context , data.get(position).getOrderItems());
        holder.RVprice.setAdapter(rvPriceAdapter);


        Glide.with(context)
                .load(R.drawable.arrow2)
                .into(holder.arrow);

        // On rebind the arrow is upright (scale 1) if the section is visible and flipped (scale
        // -1) if not, matching the card's current state.
        holder.arrow.setScaleY(holder.expandable.getVisibility() == View.VISIBLE? 1f: -1f);

        //Expandable Controller
        holder.detailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Label and arrow are chosen from the visibility before the toggle. A hidden
                // section gets the hide label and the upright arrow, since it is about to expand.
                holder.hideShowTxt.setText(holder.expandable.getVisibility() != View.VISIBLE? context.getResources().getString(R.string.HIDEDETAILS) : context.getResources().getString(R.string.SHOWDETAILS));
                holder.arrow.setScaleY(holder.expandable.getVisibility() == View.VISIBLE? -1f: 1f);

                if (holder.expandable.getVisibility() != View.VISIBLE) {
                    OrdersAnimations.OrdersExpand(holder.expandable);

                } else {
                    holder.expandable.setVisibility(View.INVISIBLE);
                    OrdersAnimations.Orderscollapse(holder.expandable);

                }
            }
        });

        holder.EditOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole order goes to EditOrder as a Serializable under the key "object". The
                // position captured at bind time picks which order is sent.
                EditOrder editOrder = new EditOrder();
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", data.get(position));
                editOrder.setArguments(bundle);

                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.MainActivityRL, editOrder);
                // Adding to the back stack lets Back return from EditOrder to this list.
                ft.addToBackStack("");
                ft.commit();
            }
        });


        // Reading the saved language may throw. On failure the Arabic value is used, so the Arabic
        // formatting below still runs.
        try {
            holder.selectedLanguage = PrefUtils.getLanguage(context).languageType;
            Log.e("SELECT LANGUAGE", holder.selectedLanguage);
        }
        catch (Exception e)
        {
            Log.e("Error", e+"");
            holder.selectedLanguage = "العربيه";
            e.printStackTrace();
        }


        // Arabic: reformat dropoff date and times with the Arabic locale
        if (holder.selectedLanguage.equalsIgnoreCase("العربيه"))
        {
        // The dropoff date is expected in the US-locale pattern of weekday, day, abbreviated month
        // and year. If parsing fails, date stays null and the text set earlier is left as it is.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(data.get(position).getDropoff_date());


        } catch (Exception e) {
        }

        // Overwrites the static formatter that all holders share. Its output is the weekday
        // followed by year/month/day, in Arabic.
        ViewHolder.sdf = new SimpleDateFormat("EEEE yyyy/MM/dd",locale);

        if (date != null) {
            String result = ViewHolder.sdf.format(date);
            System.out.print("Result: " + result);
            Log.wtf("result", result);

            holder.dropoffDateTV.setText(result);
        }



            try {
                // Parsing uses stf, which after the first Arabic bind is already the Arabic-locale
                // formatter from the line below.
                Date parsedTime = stf.parse(data.get(position).getPickup_time());
                stf = new SimpleDateFormat("HH:mm",locale);
                Timeformat= stf.format(parsedTime);
            } catch (Exception e) {
            }
            holder.PickupTimeTV.setText(Timeformat);
            holder.pickupTimeTV.setText(Timeformat);



            try {
                Date parsedTime = stf.parse(data.get(position).getDropoff_time());
                stf = new SimpleDateFormat("HH:mm",locale);
                 dropoffTimeFormat= stf.format(parsedTime);
            } catch (Exception e) {
            }
            // Shows the last successfully formatted dropoff time, which may come from an earlier
            // order if this parse failed.
            holder.dropoffTimeTV.setText(dropoffTimeFormat);


        }


        // Arabic: reformat pickup date with the Arabic locale
        if (holder.selectedLanguage.equalsIgnoreCase("العربيه"))
        {
        // Same conversion as for the dropoff date, here filling both pickup date views.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(data.get(position).getPickup_date());


        } catch (Exception e) {
        }

        ViewHolder.sdf = new SimpleDateFormat("EEEE yyyy/MM/dd",locale);

        if (date != null) {
            String result = ViewHolder.sdf.format(date);
            System.out.print("Result: " + result);
            Log.wtf("result", result);

            holder.PickupDate.setText(result);
            holder.pickupDateTV.setText(result);
        }


        }
    }


    @Override
    public int getItemCount()
    {
        // One card per order in the list given at construction.
        return data.size();
    }

    /**
     * Caches the card's views, found once per inflated row, so each bind only sets values and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView myTextView;
        RecyclerView RVprice;

        TextView hideShowTxt;
        ImageView arrow;
        LinearLayout expandable;
        LinearLayout detailsBtn;
        TextView statusGreen;
        TextView PickupDate;
        TextView AddressdetailsTV;
        TextView subtotalValue;
        TextView walletValue;
        TextView promoValue;
        TextView totalValue;
        TextView OrderID;
        Button EditOrderBtn;
        TextView BillTXT;
        TextView statusRed_Inprocess;
        TextView statusBlue;
        TextView DeliveryFeesValue;
        TextView dueValue;
        RelativeLayout dueValueRL;
        RelativeLayout walletRL;
        TextView TotalPriceTV;
        TextView PaymentMethodTV;
        TextView PickupTimeTV;
        LinearLayout billDetailsLLO;
        TextView pickupDateTV;
        TextView pickupTimeTV;
        TextView dropoffDateTV;
        TextView dropoffTimeTV;
        TextView vatValue;
        TextView notesListTV;
        LinearLayout notesLLO;
        TextView expressFeesValue;
        RelativeLayout expressFeesRL;
        ImageView expressIV;
        TextView piecesNumberTV;
        /**
         * Set again on every bind from the saved preference, or from the Arabic fallback.
         */
        String selectedLanguage;
        /**
         * Static, so it is shared by every holder and replaced with the Arabic pattern during
         * Arabic binds.
         */
        public static SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US);
        public ViewHolder(View v)
        {
            super(v);
            myTextView = v.findViewById(R.id.rowpendpast);
            RVprice=v.findViewById(R.id.rvitemprice);
            expandable = v.findViewById(R.id.expandable);
            detailsBtn =v.findViewById(R.id.detailsBtn);
            hideShowTxt = v.findViewById(R.id.hideShowTxt);
            arrow = v.findViewById(R.id.arrow);
            statusGreen = v.findViewById(R.id.statusGreen);
            PickupDate= v.findViewById(R.id.PickupDate);
            AddressdetailsTV= v.findViewById(R.id.AddressdetailsTV);
            subtotalValue= v.findViewById(R.id.subtotalValue);
            walletValue= v.findViewById(R.id.walletValue);
            promoValue=v.findViewById(R.id.promoValue);
            totalValue=v.findViewById(R.id.totalValue);
            OrderID= v.findViewById(R.id.OrderID);
            EditOrderBtn= v.findViewById(R.id.EditOrderBtn);
            BillTXT= v.findViewById(R.id.BillTXT);
            statusRed_Inprocess= v.findViewById(R.id.statusRed_Inprocess);
            statusBlue= v.findViewById(R.id.statusBlue);
            DeliveryFeesValue= v.findViewById(R.id.DeliveryFeesValue);
            dueValue= v.findViewById(R.id.dueValue);
            dueValueRL= v.findViewById(R.id.dueValueRL);
            walletRL= v.findViewById(R.id.walletRL);
            TotalPriceTV= v.findViewById(R.id.TotalPriceTVID);
            PaymentMethodTV= v.findViewById(R.id.PaymentMethodTVID);
            PickupTimeTV= v.findViewById(R.id.PickupTimeTV);
            billDetailsLLO= v.findViewById(R.id.billDetailsLLO);
            pickupDateTV= v.findViewById(R.id.pickupDateTV);
            pickupTimeTV= v.findViewById(R.id.pickupTimeTV);
            dropoffDateTV= v.findViewById(R.id.dropoffDateTV);
            dropoffTimeTV= v.findViewById(R.id.dropoffTimeTV);
            vatValue = v.findViewById(R.id.vatValue);
            notesListTV = v.findViewById(R.id.notesListTV);
            notesLLO = v.findViewById(R.id.notesLLO);
            expressFeesValue = v.findViewById(R.id.expressFeesValue);
            expressFeesRL = v.findViewById(R.id.expressFeesRL);
            expressIV = v.findViewById(R.id.expressIV);
            piecesNumberTV= v.findViewById(R.id.piecesNumberTV);



        }
    }
}
