/*
 * One-method callback an implementer receives to open its logout popup.
 */
package com.dravedor.laverie.Webservices.Home.Listener;

public interface CallingOpenLogOutPopupListener {
    void OpenLogoutPopup();
}
