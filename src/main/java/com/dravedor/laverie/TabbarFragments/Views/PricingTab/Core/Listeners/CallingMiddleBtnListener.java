/*
 * Callback for opening a popup from a title, description and button label.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners;

public interface CallingMiddleBtnListener
{
    void openMiddlePopupView(String title , String description , String btnName);
}
