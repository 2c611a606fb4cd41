/*
 * Callback that a slider page calls with an announcement's title, description, image, custom name
 * and custom action.
 */
package com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners;

public interface AnnouncementsPopupListener {
    void AnnouncementsPopup(String title, String desc, String img, String btn, String action);
}
