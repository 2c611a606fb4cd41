/*
 * Makes one asynchronous GET-style call through ApiClient and passes the result, or null, to
 * LastDealListener.isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.LastDealListener;
import com.dravedor.laverie.Home.Core.Responses.LastDealResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the last deal in the given language and hands it to the listener.
 */
public class LastDealPresenter {

    /**
     * lang is the only input and goes straight to getLastDeal. A new service is built for each
     * call.
     */
    public void LastDeal(LastDealListener listener, String lang) {

        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<LastDealResponse> request = mAPIService.getLastDeal(lang);
        request.enqueue(new Callback<LastDealResponse>() {
            @Override
            public void onResponse(Call<LastDealResponse> call, Response<LastDealResponse> response) {
                // Null when the server answers with an error status, because body() is empty in
                // that case.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<LastDealResponse> call, Throwable t) {
                // Network or parsing failures also give null, so the listener sees one null for
                // every kind of failure.
                listener.isSuccessful(null);

            }
        });
    }
}
