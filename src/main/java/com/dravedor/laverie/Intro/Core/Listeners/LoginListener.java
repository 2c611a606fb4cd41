/*
 * Callback that receives the LoginResponse once a login request has completed.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.LoginResponse;

public interface LoginListener {

    void didLogin(LoginResponse response);

}
