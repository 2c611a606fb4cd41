/*
 * Sends a map of location fields to the add-location endpoint and passes the reply body to a
 * CheckoutLocListener when the call finishes.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.CheckoutLocListener;
import com.dravedor.laverie.Home.Core.Responses.CheckoutLocResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutLocPresenter {
    /**
     * The map goes to addLocation unchanged. Its keys are whatever the caller filled in, and
     * nothing here checks them.
     */
    public void CheckoutLoc(CheckoutLocListener listener, Map<String,String>map) {



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<CheckoutLocResponse> request = mAPIService.addLocation(map);
        request.enqueue(new Callback<CheckoutLocResponse>() {
            @Override
            public void onResponse(Call<CheckoutLocResponse> call, Response<CheckoutLocResponse> response) {
                // Null here means the server answered with an error status. Null from onFailure
                // below means no usable response came back, and the listener gets the same signal
                // for both.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<CheckoutLocResponse> call, Throwable t) {
                listener.isSuccessful(null);

            }
        });
    }
}
