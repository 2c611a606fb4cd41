/*
 * Callback that passes a DropOffResponse to the implementer through isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.DropOffResponse;

public interface DropoffListener {
    void isSuccessful (DropOffResponse dropOffResponse);
}
