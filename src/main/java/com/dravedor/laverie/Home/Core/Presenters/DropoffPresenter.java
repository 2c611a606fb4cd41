/*
 * Posts drop-off details for one request and relays the outcome through DropoffListener. Each call
 * builds its own API service from ApiClient.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.DropoffListener;
import com.dravedor.laverie.Home.Core.Responses.DropOffResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a drop-off request with the form map and a language, then reports the reply.
 */
public class DropoffPresenter {


    public void Drop(DropoffListener listener, Map<String, String> map, String lang) {



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        // map and lang are passed to getDrop in that order, and neither is checked or changed
        // first.
        final Call<DropOffResponse> request = mAPIService.getDrop(map,lang);
        request.enqueue(new Callback<DropOffResponse>() {
            @Override
            public void onResponse(Call<DropOffResponse> call, Response<DropOffResponse> response) {
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<DropOffResponse> call, Throwable t) {
                // A transport error or a reply that cannot be converted ends up here and is
                // reported as null, the same signal the listener gets for an HTTP error status.
                listener.isSuccessful(null);

            }
        });
    }
}
