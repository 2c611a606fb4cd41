/*
 * Sends an invite request built from a field map and passes the reply body to an InviteusListener.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.InviteusListener;
import com.dravedor.laverie.Home.Core.Responses.InviteusResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteusPresenter {
    /**
     * Returns before the server answers. The listener is called later with the body, or with null
     * on an error status or transport failure.
     */
    public void InviteUs(InviteusListener listener, Map<String, String> map) {



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<InviteusResponse> request = mAPIService.inviteUs(map);
        request.enqueue(new Callback<InviteusResponse>() {
            @Override
            public void onResponse(Call<InviteusResponse> call, Response<InviteusResponse> response) {
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<InviteusResponse> call, Throwable t) {
                // Connection and conversion errors are folded into a null result. The Throwable is
                // discarded.
                listener.isSuccessful(null);

            }
        });
    }
}
