/*
 * Callback through which a registration request delivers its RegisterResponse to the caller.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.RegisterResponse;

public interface RegisterListener {

    void isSuccessful(RegisterResponse response);
}
