/*
 * Sends the login fields asynchronously and reports the parsed LoginResponse to the listener.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Intro.Core.Listeners.LoginListener;
import com.dravedor.laverie.Intro.Core.Responses.LoginResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {

    public void Login(final LoginListener loginListener, Map<String, String> body)
    {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        // The map is sent as given, so the caller supplies every field the endpoint needs.
        Call<LoginResponse> loginResponseCall = apiInterface.login(body);

        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // body() is null for a non-2xx reply, so the listener sees null both here and on
                // failure and cannot tell the two apart.
                loginListener.didLogin(response.body());
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loginListener.didLogin(null);
            }
        });
    }
}
