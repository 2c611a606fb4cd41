/*
 * Wraps one LocationDetailsData in a final field, so the reference cannot be reassigned.
 */
package com.dravedor.laverie.Home.Core;

import com.dravedor.laverie.Home.Core.Models.LocationDetailsData;

public class RefreshEvent
{
	public final LocationDetailsData Obj;

	public RefreshEvent(LocationDetailsData Obj)
	{
		this.Obj = Obj;
	}
}
