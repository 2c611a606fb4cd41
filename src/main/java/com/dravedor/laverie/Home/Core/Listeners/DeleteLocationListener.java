/*
 * Callback whose single method isSuccessful delivers a DeleteLocationResponse to the implementer.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;

public interface DeleteLocationListener {

    void isSuccessful (DeleteLocationResponse deleteLocationResponse);
}
