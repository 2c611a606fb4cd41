/*
 * Fetches pickup data in one of two ways, and both methods answer through PickerListener with a
 * PickerResponse. Picker sends a zone id and language to getPickup. getDonationPickup sends only a
 * user location id to getDonationPickup.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.PickerListener;
import com.dravedor.laverie.Home.Core.Responses.PickerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickerPresenter {
    /**
     * zoneId and lang are passed to getPickup in that order.
     */
    public void Picker(PickerListener listener, String zoneId, String lang) {



        // A new service is built from ApiClient for each request, and nothing is kept on the
        // presenter between calls.
        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<PickerResponse> request = mAPIService.getPickup(zoneId,lang);
        request.enqueue(new Callback<PickerResponse>() {
            @Override
            public void onResponse(Call<PickerResponse> call, Response<PickerResponse> response) {
                // Null when the server returns an error status, the same value onFailure gives
                // below.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<PickerResponse> call, Throwable t) {
                listener.isSuccessful(null);

            }
        });
    }
    /**
     * Unlike Picker, this method sends no language. Its reply goes to the same isSuccessful
     * method, so a listener used for both cannot tell the two results apart.
     */
    public void getDonationPickup(PickerListener listener,String userLocationId) {



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        // userLocationId is passed through unchanged.
        final Call<PickerResponse> request = mAPIService.getDonationPickup(userLocationId);
        request.enqueue(new Callback<PickerResponse>() {
            @Override
            public void onResponse(Call<PickerResponse> call, Response<PickerResponse> response) {
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<PickerResponse> call, Throwable t) {
                // Network or parse errors become null, and the Throwable is not passed to the
                // listener.
                listener.isSuccessful(null);

            }
        });
    }
}
