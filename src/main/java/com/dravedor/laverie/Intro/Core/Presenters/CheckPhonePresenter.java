/*
 * Asks the server to check a mobile number asynchronously and passes the parsed
 * CheckPhoneResponse, or null, to a CheckPhoneListener through isSuccessful.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Intro.Core.Listeners.CheckPhoneListener;
import com.dravedor.laverie.Intro.Core.Responses.CheckPhoneResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckPhonePresenter {


    public void CheckPhone(final CheckPhoneListener checkPhoneListener , String mobile)
    {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<CheckPhoneResponse> checkPhoneResponseCall = apiInterface.checkPhone(mobile);

        checkPhoneResponseCall.enqueue(new Callback<CheckPhoneResponse>() {
            @Override
            public void onResponse(Call<CheckPhoneResponse> call, Response<CheckPhoneResponse> response) {
                // Only a 2xx reply yields a non-null body; an HTTP error reaches the listener as
                // null, just like a network failure below.
                checkPhoneListener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<CheckPhoneResponse> call, Throwable t) {
                // No error detail survives a failure, because the Throwable is dropped and only
                // null is delivered.
                checkPhoneListener.isSuccessful(null);
            }
        });

    }


}
