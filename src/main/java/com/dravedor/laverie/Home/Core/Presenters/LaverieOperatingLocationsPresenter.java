/*
 * Builds an ApiClient service for each request, calls getLaverieLocations with the caller's
 * language, and forwards whatever comes back to the listener.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.LaverieOperatingLocationsListener;
import com.dravedor.laverie.Home.Core.Responses.LaverieOperatingLocationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the operating locations in the given language and passes the reply to the listener.
 */
public class LaverieOperatingLocationsPresenter {
    /**
     * Nothing is cached between calls. Each call hits the server again and reports through its own
     * listener.
     */
    public void LaverieLocations(LaverieOperatingLocationsListener listener, String lang) {

        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<LaverieOperatingLocationsResponse> request = mAPIService.getLaverieLocations(lang);
        request.enqueue(new Callback<LaverieOperatingLocationsResponse>() {
            @Override
            public void onResponse(Call<LaverieOperatingLocationsResponse> call, Response<LaverieOperatingLocationsResponse> response) {
                // Both this path and onFailure can produce null: here for a non-2xx status, below
                // for a transport or conversion error.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<LaverieOperatingLocationsResponse> call, Throwable t) {
                // The Throwable is not passed on, so the listener only learns that there is no
                // data.
                listener.isSuccessful(null);

            }
        });
    }
}
