/*
 * Callback through which a logout request delivers its StatusResponse result.
 */
package com.dravedor.laverie.Webservices.Logout.Listeners;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;

public interface LogoutListener {

    void didLogoutLoaded(StatusResponse response);
}
