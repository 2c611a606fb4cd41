/*
 * Sends a push token to the server either to register it or to remove it, both through one shared
 * callback path.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.Core.StatusListener;
import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMPresenter {

    public void apnToken(final StatusListener statusListener, String token)
    {
        deliver(ApiClient.getClient(null).create(ApiInterface.class).apnToken(token), statusListener);
    }

    public void removeApn(final StatusListener statusListener, String token)
    {
        deliver(ApiClient.getClient(null).create(ApiInterface.class).removeApn(token), statusListener);
    }

    /**
     * Enqueues the call so it runs off the calling thread; the listener gets response.body(),
     * which Retrofit leaves null for a non-2xx reply, or null on a network failure, so a null can
     * mean either.
     */
    private void deliver(Call<StatusResponse> call, final StatusListener statusListener)
    {
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                statusListener.status(response.body());
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                statusListener.status(null);
            }
        });
    }
}
