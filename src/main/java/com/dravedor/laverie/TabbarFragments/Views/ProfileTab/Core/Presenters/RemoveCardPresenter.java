/*
 * Sends the remove-card request asynchronously, and Retrofit delivers the outcome to
 * RemoveCardListener on the main thread.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.RemoveCardListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveCardPresenter {

    public void removeCard(final RemoveCardListener removeCardListener, String cardID)
    {
        ApiClient.getClient(null).create(ApiInterface.class).removeCard(cardID).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // body() is null for a non-2xx reply, so the listener gets null both here and on
                // failure and cannot tell the two apart.
                removeCardListener.isCardRemoved(response.body());
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Network and parsing failures also arrive as null.
                removeCardListener.isCardRemoved(null);
            }
        });
    }
}
