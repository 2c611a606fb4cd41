/*
 * Callback that passes an EditLocationResponse to the implementer through isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;

public interface EditLocationListener {

    void isSuccessful (EditLocationResponse editLocationResponse);
}
