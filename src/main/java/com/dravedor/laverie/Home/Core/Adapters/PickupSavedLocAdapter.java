/*
 * Lists saved locations for pickup selection, using the same row layout as ListLocationsAdapter,
 * with two actions per row. Edit opens an Edit_SavedLocation fragment over the PickupLocationLO
 * container, with the entry as its argument. Tapping the row's layout copies the entry's
 * coordinates into ListLocationsAdapter's static latitude and longitude, calls
 * MapFragment.GoToAddress and pops the back stack. Data passes between screens through those
 * static fields rather than through return values.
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

import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Models.ListLocationsAttachedToUserArrayResult;
import com.dravedor.laverie.Home.Views.Edit_SavedLocation;
import com.dravedor.laverie.R;

import java.util.ArrayList;

public class PickupSavedLocAdapter extends RecyclerView.Adapter<PickupSavedLocAdapter.ViewHolder>
{
    Context context;
    ArrayList<ListLocationsAttachedToUserArrayResult> data;
    FragmentManager fm;

    /**
     * Separate from ListLocationsAdapter.SelectedLocation; holds the index of the last row whose
     * edit button was tapped in this adapter.
     */
    public static int SelectedLocation;
    public static TextView PickupEditBtn;
    String yourAddress, status, buildingnumber, addressdetails, Mapname;

    ListLocationsListener listener;
    /**
     * data is the caller's list itself, so remove changes the caller's list too.
     */
    public PickupSavedLocAdapter(Context context, ArrayList<ListLocationsAttachedToUserArrayResult> Data, FragmentManager fragmentManager,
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
    public PickupSavedLocAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview2_row, parent, false);
        return new PickupSavedLocAdapter.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final PickupSavedLocAdapter.ViewHolder holder, final int position)
    {
        holder.HomeTitle.setText(data.get(position).getStatus());
        holder.Location.setText(data.get(position).getAddress_details());





        holder.EditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorded index is the position at bind time. Unlike in ListLocationsAdapter,
                // this edit fragment gets neither the index nor a delete or save callback, only
                // the listener.
                SelectedLocation=position;
                Edit_SavedLocation editSavedLocation = new Edit_SavedLocation(listener);
                Bundle bundle = new Bundle();
                bundle.putSerializable("LocationObject",data.get(position));
                editSavedLocation.setArguments(bundle);

                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The fragment is added rather than replacing the container, so the list stays
                // underneath and Back, through the back-stack entry, returns to it.
                fragmentTransaction.add(R.id.PickupLocationLO, editSavedLocation);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        holder.EditLayoutBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are written before GoToAddress runs, so the static fields
                // already hold this row's values when it is called.
                ListLocationsAdapter.latitude = data.get(position).getCoordinates().getLat();
                ListLocationsAdapter.longitude = data.get(position).getCoordinates().getLng();
                MapFragment.GoToAddress();
               // Removes the most recent back-stack entry of this FragmentManager; the pop is
               // queued rather than done immediately.
               fm.popBackStack();
            }
        });

    }
    public void remove(int position) {
        // Changes only the list; the caller must notify the adapter before the removed row
        // disappears from the screen.
        data.remove(position);
    }
    public void get(int position)
    {
        data.get(position);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
}
