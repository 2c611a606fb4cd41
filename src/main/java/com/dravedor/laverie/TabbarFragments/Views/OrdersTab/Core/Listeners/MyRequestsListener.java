/*
 * Callback that delivers a MyRequestsResponse through isSuccessful to whichever object implements
 * it.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.MyRequestsResponse;

public interface MyRequestsListener {
    void isSuccessful(MyRequestsResponse myRequestsResponse);
}
