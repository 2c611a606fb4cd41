/*
 * Callback through which the cards adapter reports the tapped card's id.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners;

public interface GetCardIDFromCardsAdapter {

    public void getCardID(String cardID);
}
