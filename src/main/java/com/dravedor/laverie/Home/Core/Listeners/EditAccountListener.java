/*
 * Callback that hands an EditAccountResponse to the implementer through isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.EditAccountResponse;

public interface EditAccountListener {
    void isSuccessful(EditAccountResponse editAccountResponse);
}
