/*
 * Callback that receives the server's status after a card-removal request.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;

public interface RemoveCardListener {

    public void isCardRemoved(StatusResponse status);
}
