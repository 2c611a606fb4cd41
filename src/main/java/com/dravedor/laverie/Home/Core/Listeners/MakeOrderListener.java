/*
 * Callback that hands a MakeOrderResponse to the implementer through isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.MakeOrderResponse;

public interface MakeOrderListener {
    void isSuccessful(MakeOrderResponse makeOrderResponse);

}
