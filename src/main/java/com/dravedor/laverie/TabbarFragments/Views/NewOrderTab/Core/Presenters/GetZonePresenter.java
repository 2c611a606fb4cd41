/*
 * Loads zone data asynchronously, passing the caller's header map and language unchanged to
 * ApiInterface.getZone and reporting to the GetZoneListener once per call.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.GetZoneListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.GetZoneResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetZonePresenter {

    public void getZone(final GetZoneListener getZoneListener, Map<String, String> header, String lang) {

        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);
        Call<GetZoneResponse> call = apiService.getZone(header, lang);
        call.enqueue(new Callback<GetZoneResponse>() {
            @Override
            public void onResponse(Call<GetZoneResponse> call, Response<GetZoneResponse> response) {
                // The body is null for non-2xx replies, just as in the failure branch, so
                // isGetZoneLoaded has to handle null.
                getZoneListener.isGetZoneLoaded(response.body());
            }

            @Override
            public void onFailure(Call<GetZoneResponse> call, Throwable t) {
                // Network errors and conversion failures land here, and the throwable is dropped.
                getZoneListener.isGetZoneLoaded(null);
            }
        });
    }
}
