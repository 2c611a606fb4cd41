/*
 * Stateless singleton marker object. instance() always returns the same instance, which is created
 * when the class loads.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners;

public class RefreshSavedCardsEvent {

    private static final RefreshSavedCardsEvent INSTANCE = new RefreshSavedCardsEvent();

    private RefreshSavedCardsEvent() {

    }

    public static RefreshSavedCardsEvent instance() {
        return INSTANCE;
    }
}
