/*
 * Callback through which a forgotten-password request delivers its ForgetPassResponse to the
 * caller.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.ForgetPassResponse;

public interface ForgetPassListener {

    void isSuccessful(ForgetPassResponse response);

}
