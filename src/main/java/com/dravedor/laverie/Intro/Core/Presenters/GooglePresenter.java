/*
 * Sends a Google sign-in to the server asynchronously, passing provider, email, id and image URL
 * as separate values, and reports the parsed GoogleResponse, or null, through
 * GoogleListener.isGoogleLogin.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Intro.Core.Listeners.GoogleListener;
import com.dravedor.laverie.Intro.Core.Responses.GoogleResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GooglePresenter {

    public void google(final GoogleListener googleListener  , String provider, String email,
                                                  String id, String imageUrl) {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);

        // The four strings go to the google endpoint in exactly this order, so reordering the
        // parameters would send the wrong values to the server.
        Call<GoogleResponse> googleResponseCall = apiInterface.google(provider , email , id , imageUrl);

        googleResponseCall.enqueue(new Callback<GoogleResponse>() {
            @Override
            public void onResponse(Call<GoogleResponse> call, Response<GoogleResponse> response) {
                // body() is null for any non-2xx reply, so the listener cannot tell an HTTP error
                // from the network failure handled below.
                googleListener.isGoogleLogin(response.body());
            }

            @Override
            public void onFailure(Call<GoogleResponse> call, Throwable t) {
                googleListener.isGoogleLogin(null);
            }
        });
    }

}
