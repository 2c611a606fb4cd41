/*
 * Receives the device-and-phone check result; CheckDeviceAndPhonePresenter passes null on request
 * failure.
 */
package com.dravedor.laverie.Webservices.LoginAndSignup.Listeners;

import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.CheckDeviceAndPhoneResponse;

public interface CheckDeviceAndPhoneListener {

    void didCheckDeviceAndPhoneLoaded(CheckDeviceAndPhoneResponse response);
}
