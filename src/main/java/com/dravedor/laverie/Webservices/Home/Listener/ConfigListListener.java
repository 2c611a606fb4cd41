/*
 * Receives the parsed config response; ConfigListPresenter passes null when the request fails.
 */
package com.dravedor.laverie.Webservices.Home.Listener;

import com.dravedor.laverie.Webservices.Home.Response.ConfigListResponse;

public interface ConfigListListener {

    void didImageSliderLoaded(ConfigListResponse response);
}
