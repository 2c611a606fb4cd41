/*
 * Callback that receives a CardsListResponse through its single method isCardsListed.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.CardsListResponse;

public interface CardsListener {
    void isCardsListed(CardsListResponse cardsListResponse);
}
