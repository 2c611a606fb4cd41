/*
 * Submits a password-reset request, built from a map of string fields, to the resetPassword
 * endpoint asynchronously and reports the parsed ForgetPassResponse, or null, through
 * ForgetPassListener.isSuccessful.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Intro.Core.Listeners.ForgetPassListener;
import com.dravedor.laverie.Intro.Core.Responses.ForgetPassResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassPresenter {

    public void Forgetpass(final ForgetPassListener forgetPassListener , Map<String,String> body)
    {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        // The endpoint is resetPassword, not a method named after this presenter, so searches for
        // forget-password code should look here.
        Call<ForgetPassResponse> forgetPassResponseCall = apiInterface.resetPassword(body);

        forgetPassResponseCall.enqueue(new Callback<ForgetPassResponse>() {
            @Override
            public void onResponse(Call<ForgetPassResponse> call, Response<ForgetPassResponse> response) {
                // A non-2xx reply gives a null body here, so both an HTTP error and a failed
                // connection reach the listener as null.
                forgetPassListener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<ForgetPassResponse> call, Throwable t) {
                forgetPassListener.isSuccessful(null);
            }
        });
    }

}
