/*
 * Callback that passes a LastDealResponse to the implementer through isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.LastDealResponse;

public interface LastDealListener {
    void isSuccessful (LastDealResponse lastDealResponse);
}
