/*
 * Class with one empty-bodied method. Its void return type makes it an ordinary method, not a
 * constructor, even though it shares the class name.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

import com.dravedor.laverie.Home.Core.Models.LocationDetailsData;

public class RefreshListener {
    public void RefreshListener(LocationDetailsData LocationDetailsData) {
    }
}
