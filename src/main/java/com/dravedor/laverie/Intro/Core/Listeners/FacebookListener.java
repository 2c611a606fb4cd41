/*
 * Callback that receives the FacebookResponse when a Facebook login attempt finishes.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.FacebookResponse;

public interface FacebookListener {
    void isFBLogin(FacebookResponse response);
}
