/*
 * Lists the user's saved locations in a RecyclerView and opens an edit fragment for a chosen row.
 * Each row shows the entry's status as its title and its address details below it. Tapping edit
 * records the position in the static SelectedLocation and adds an Edit_PickLocation fragment,
 * which receives this adapter as both its delete and save callback. The fragment reports back
 * through DeleteLocation, which removes the entry, or SaveLocation, which redraws the list.
 */
package com.dravedor.laverie.Home.Core.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.Home.Core.Listeners.IDeleteLocation;
import com.dravedor.laverie.Home.Core.Listeners.LisSaveLocation;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Views.Edit_PickLocation;
import com.dravedor.laverie.R;

import java.util.ArrayList;

public class ListLocationsAdapter extends RecyclerView.Adapter<ListLocationsAdapter.ViewHolder> implements IDeleteLocation, LisSaveLocation
{
    Context context;
    ArrayList<ListLocationsAttachedToUserArrayResult> data;
    FragmentManager fm;

    /**
     * Public and static, so it can be read without an adapter instance; it holds only the most
     * recent tap across all instances.
     */
    public static int SelectedLocation;
    public static TextView PickupEditBtn;
    /**
     * Static coordinates that PickupSavedLocAdapter writes when one of its rows is chosen.
     */
    public static String longitude,latitude;
    String yourAddress, status, buildingnumber, addressdetails, Mapname;

    ListLocationsListener listener;
    /**
     * data is the caller's list itself, so removals here change the caller's list as well.
     */
    public ListLocationsAdapter(Context context, ArrayList<ListLocationsAttachedToUserArrayResult> Data, FragmentManager fragmentManager,
                                String addressResponse, String Status, String ResponseBuildingNo, String LocationDetails, String Map_name, ListLocationsListener listener) {
        this.context = context;
        data = Data;
        this.fm = fragmentManager;
        this.yourAddress = addressResponse;
        this.status = Status;
        this.buildingnumber = ResponseBuildingNo;
        this.addressdetails = LocationDetails;
        this.Mapname = Map_name;
        this.listener = listener;
    }
     public class ViewHolder extends RecyclerView.ViewHolder
     {
        TextView HomeTitle,Location ,EditBtn ,ProceedBtn;
        RelativeLayout EditLayoutBTN;
        TextView PickupEditBtn;
        public ViewHolder(View itemView)
         {
            super(itemView);
            HomeTitle=itemView.findViewById(R.id.HomeTitle);
            Location=itemView.findViewById(R.id.Location);
            EditBtn=itemView.findViewById(R.id.EditBtn);
            PickupEditBtn=itemView.findViewById(R.id.PickupEditBtn);
            ProceedBtn=itemView.findViewById(R.id.ProceedBtn);
            EditLayoutBTN=itemView.findViewById(R.id.EditLayoutBTN);
        }
    }


    @Override
    public ListLocationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview2_row, parent, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        holder.HomeTitle.setText(data.get(position).getStatus());
        holder.Location.setText(data.get(position).getAddress_details());





        holder.EditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. It stays correct because deletions
                // call notifyDataSetChanged, which rebinds every row.
                SelectedLocation=position;
                Edit_PickLocation editPickLocation = new Edit_PickLocation(listener,ListLocationsAdapter.this,ListLocationsAdapter.this);
                Bundle bundle = new Bundle();
                // The fragment gets the entry under "LocationObject" and its index under "pos",
                // the same index that DeleteLocation and SaveLocation take.
                bundle.putSerializable("LocationObject",data.get(position));
                bundle.putSerializable("pos",position);
                editPickLocation.setArguments(bundle);

                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The fragment is added over the savedPickupLocationsRL container rather than
                // replacing it. The list stays underneath, and Back pops the entry to return to
                // it.
                fragmentTransaction.add(R.id.savedPickupLocationsRL,editPickLocation);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

    }
    public void remove(int position) {
        data.remove(position);

    }
    public void get(int position) {
        data.get(position);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void DeleteLocation(int pos) {
        remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void SaveLocation(int pos) {
        get(pos);
        // Rebinds every row from the current data list without changing the list.
        notifyDataSetChanged();
    }


}
