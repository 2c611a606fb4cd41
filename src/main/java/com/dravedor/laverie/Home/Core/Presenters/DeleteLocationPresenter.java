/*
 * Asks the server to delete a saved location described by a field map and reports the reply
 * through a DeleteLocationListener.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.DeleteLocationListener;
import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteLocationPresenter {


    /**
     * Each call builds a fresh service from ApiClient and shares no state with earlier calls. Two
     * quick calls can therefore report back in either order.
     */
    public void Delete(DeleteLocationListener listener, Map<String, String>map) {



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<DeleteLocationResponse> request = mAPIService.deleteLocation(map);
        request.enqueue(new Callback<DeleteLocationResponse>() {
            @Override
            public void onResponse(Call<DeleteLocationResponse> call, Response<DeleteLocationResponse> response) {
                // An HTTP error status still arrives here, but with a null body, so a null result
                // does not tell the caller whether the server rejected the delete or was never
                // reached.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<DeleteLocationResponse> call, Throwable t) {
                listener.isSuccessful(null);

            }
        });
    }

}
