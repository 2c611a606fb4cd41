/*
 * Callback that receives a GetZoneResponse through its single method isGetZoneLoaded.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.GetZoneResponse;

public interface GetZoneListener {
    void isGetZoneLoaded(GetZoneResponse getZoneResponse);
}
