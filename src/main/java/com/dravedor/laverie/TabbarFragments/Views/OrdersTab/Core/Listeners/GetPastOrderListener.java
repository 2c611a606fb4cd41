/*
 * Callback that delivers a MyRequestsResponse through isSuccessful. It has the same signature as
 * MyRequestsListener, but the two types are not interchangeable.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.MyRequestsResponse;

public interface GetPastOrderListener {
    void isSuccessful(MyRequestsResponse myRequestsResponse);
}
