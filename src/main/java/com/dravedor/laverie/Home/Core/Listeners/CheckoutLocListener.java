/*
 * Callback that hands a CheckoutLocResponse to the implementer through isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.CheckoutLocResponse;

public interface CheckoutLocListener {
    void isSuccessful(CheckoutLocResponse checkoutLocResponse);
}
