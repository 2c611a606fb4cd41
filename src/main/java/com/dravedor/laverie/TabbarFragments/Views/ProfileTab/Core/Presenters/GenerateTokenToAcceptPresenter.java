/*
 * Sends the token-generation request for an order asynchronously through Retrofit and reports the
 * outcome to the given listener. Success and failure both end in the same callback method, so the
 * listener must treat a null response as a failure.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GenerateTokenToAcceptListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GenerateTokenToAcceptResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateTokenToAcceptPresenter
{

    public void GenerateTokenToAccept(final GenerateTokenToAcceptListener generateTokenToAcceptListener, String orderID)
    {

        ApiClient.getClient(null).create(ApiInterface.class).GenerateTokenToAccept(orderID).enqueue(new Callback<GenerateTokenToAcceptResponse>() {
            @Override
            public void onResponse(Call<GenerateTokenToAcceptResponse> call, Response<GenerateTokenToAcceptResponse> response) {
                // Retrofit's body() is null for non-2xx replies, so an HTTP error reaches the
                // listener the same way as a network failure does.
                generateTokenToAcceptListener.didGenerateTokenToAcceptLoaded(response.body());
            }

            @Override
            public void onFailure(Call<GenerateTokenToAcceptResponse> call, Throwable t) {
                generateTokenToAcceptListener.didGenerateTokenToAcceptLoaded(null);
            }
        });

    }
}
