/*
 * Callback whose single method isSuccessful delivers a ListLocationsResponse to the implementer.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;

public interface ListLocationsListener {
    void isSuccessful (ListLocationsResponse listLocationsResponse);
}
