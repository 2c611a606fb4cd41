/*
 * Callback that hands an InviteusResponse to the implementer through isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.InviteusResponse;

public interface InviteusListener {
    void isSuccessful (InviteusResponse inviteusResponse);
}
