/*
 * Callback for the disable-phone call, delivering the shared StatusResponse type.
 */
package com.dravedor.laverie.Webservices.LoginAndSignup.Listeners;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;

public interface DisablePhoneListener {

    void didDisablePhoneLoaded(StatusResponse response);
}
