/*
 * Callback that receives the GoogleResponse when a Google login attempt finishes.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.GoogleResponse;

public interface GoogleListener {

    void isGoogleLogin(GoogleResponse response);
}
