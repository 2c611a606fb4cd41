/*
 * Sends a Facebook sign-in payload, given as a map of string fields, to the server asynchronously
 * and reports the parsed FacebookResponse, or null, through FacebookListener.isFBLogin.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Intro.Core.Listeners.FacebookListener;
import com.dravedor.laverie.Intro.Core.Responses.FacebookResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacebookPresenter {

    public void facebook(final FacebookListener facebookListener  , Map<String,String> body)
    {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);

        // The map is passed to the facebook endpoint unchanged, so the caller must supply every
        // field the server needs.
        Call<FacebookResponse> facebookResponseCall = apiInterface.facebook(body);

        facebookResponseCall.enqueue(new Callback<FacebookResponse>() {
            @Override
            public void onResponse(Call<FacebookResponse> call, Response<FacebookResponse> response) {
                // body() is null on non-2xx replies, so an HTTP error looks the same to the
                // listener as the network failure below.
                facebookListener.isFBLogin(response.body());
            }

            @Override
            public void onFailure(Call<FacebookResponse> call, Throwable t) {
                facebookListener.isFBLogin(null);
            }
        });
    }
}
