/*
 * Sends edited location fields as a map to the edit-location endpoint and passes the reply body to
 * an EditLocationListener.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.EditLocationListener;
import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditLocationPresenter {


    /**
     * Non-blocking. The request is queued, and the listener is called exactly once, with either
     * the body or null.
     */
    public void EditLocation(EditLocationListener listener, Map<String,String>map){



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<EditLocationResponse> request = mAPIService.editLocation(map);
        request.enqueue(new Callback<EditLocationResponse>() {
            @Override
            public void onResponse(Call<EditLocationResponse> call, Response<EditLocationResponse> response) {
                // Null arrives here for an error status and from onFailure for a transport error,
                // so the listener cannot tell the two apart.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<EditLocationResponse> call, Throwable t) {
                listener.isSuccessful(null);

            }
        });
    }
}
