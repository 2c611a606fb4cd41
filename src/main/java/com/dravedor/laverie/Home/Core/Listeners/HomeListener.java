/*
 * Callback with two paths: isSuccessful receives a HomeResponse, while reCheck carries no data.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.HomeResponse;

public interface HomeListener {

    void isSuccessful(HomeResponse homeResponse);

    void reCheck();
}
