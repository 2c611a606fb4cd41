/*
 * Callback that receives a CheckPromoResponse through isSuccessful once a result arrives.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.CheckPromoResponse;

public interface CheckPromoListener {
    void isSuccessful (CheckPromoResponse checkPromoResponse);
}
