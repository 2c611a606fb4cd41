/*
 * Requests the locations attached to a user and hands the reply body to a ListLocationsListener.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.ListLocationsListener;
import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListLocationsPresenter {
    /**
     * Takes only the listener. The id sent to the server is built inside the method, not supplied
     * by the caller.
     */
    public void ListLocations(ListLocationsListener listener) {


        String   id = "";
        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<ListLocationsResponse> request = mAPIService.listLocationAttachedToUser(id);
        request.enqueue(new Callback<ListLocationsResponse>() {
            @Override
            public void onResponse(Call<ListLocationsResponse> call, Response<ListLocationsResponse> response) {
                // An HTTP error status gives a null body here, and onFailure below also reports
                // null.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<ListLocationsResponse> call, Throwable t) {
                listener.isSuccessful(null);

            }
        });
    }
}
