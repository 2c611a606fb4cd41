/*
 * Receives the change-phone result; ChangePhonePresenter passes null when the request fails.
 */
package com.dravedor.laverie.Webservices.LoginAndSignup.Listeners;

import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.ChangePhoneResponse;

public interface ChangePhoneListener {

    void didChangePhoneLoaded(ChangePhoneResponse response);
}
