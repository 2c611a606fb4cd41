/*
 * Feeds a grid with one fixed-size cell per LaverieOperatingResult, showing its name in upper case
 * and setting two views' visibility from its string flags. Cells are recycled through a ViewHolder
 * kept in the view tag, so the findViewById lookups happen only when a cell is first inflated.
 */
package com.dravedor.laverie.Home.Core.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravedor.laverie.Home.Core.Models.LaverieOperatingResult;
import com.dravedor.laverie.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<LaverieOperatingResult> listPlaces;

	public GridViewAdapter(Context context, ArrayList<LaverieOperatingResult> listPlaces)
	{
		this.context = context;
		this.listPlaces = listPlaces;
	}

	@Override
	public int getCount()
	{
		return listPlaces.size();
	}

	@Override
	public Object getItem(int i)
	{
		return listPlaces.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// Every item reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		ViewHolder holder;
		if (view == null)
		{
			holder = new ViewHolder();
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
			holder.GridTV = view.findViewById(R.id.GridTV);
			holder.soonTxt = view.findViewById(R.id.soonTxt);
			holder.GridViewLayout = view.findViewById(R.id.GridViewLayout);
			view.setTag(holder);
			// Sizes are in pixels and are set only on newly inflated cells; recycled cells keep
			// them.
			view.setLayoutParams(new AbsListView.LayoutParams(440, 155));
			view.setPaddingRelative(0, 0, 0, 0);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		holder.GridTV.setText(listPlaces.get(position).getName().toUpperCase());

		// Status "0" shows soonTxt, and any other value hides it but keeps its space (INVISIBLE).
		// A featured flag of "0" removes GridViewLayout entirely (GONE). Both branches of each
		// check are needed because a recycled cell keeps the visibility left by its previous item.
		if (listPlaces.get(position).getStatus().contentEquals("0"))
		{
			holder.soonTxt.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.soonTxt.setVisibility(View.INVISIBLE);
		}
		if (listPlaces.get(position).getIsFeautured().contentEquals("0"))
		{
			holder.GridViewLayout.setVisibility(View.GONE);
		}
		else
		{
			holder.GridViewLayout.setVisibility(View.VISIBLE);
		}
		return view;
	}

	public static class ViewHolder
	{
		public TextView GridTV, soonTxt;
		public LinearLayout GridViewLayout;
	}
}
