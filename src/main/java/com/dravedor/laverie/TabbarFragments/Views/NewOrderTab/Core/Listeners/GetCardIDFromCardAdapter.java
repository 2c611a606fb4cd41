/*
 * Callback that passes a card id string together with an int position.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners;

public interface GetCardIDFromCardAdapter {
    void getCardID(String id,int pos);
}
