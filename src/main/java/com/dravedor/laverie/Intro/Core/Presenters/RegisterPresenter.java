/*
 * Sends the registration fields asynchronously and hands the parsed RegisterResponse to the
 * listener's isSuccessful.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Intro.Core.Listeners.RegisterListener;
import com.dravedor.laverie.Intro.Core.Responses.RegisterResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter {

    public void Register(final RegisterListener registerListener, Map<String, String> body)
    {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<RegisterResponse> registerResponseCall = apiInterface.register(body);

        registerResponseCall.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // isSuccessful gets the body even when the status inside reports an error, and
                // gets null for a non-2xx reply.
                registerListener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Network and body conversion errors also arrive as null, and the Throwable is
                // dropped.
                registerListener.isSuccessful(null);
            }
        });
    }
}
