/*
 * Asks the server, asynchronously, to disable the given phone number and hands the reply's body to
 * DisablePhoneListener.
 */
package com.dravedor.laverie.Webservices.LoginAndSignup.Presenters;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.DisablePhoneListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisablePhonePresenter {

    public void DisablePhone(DisablePhoneListener disablePhoneListener, String oldPhone){

        ApiInterface apiInterface= ApiClient.getClient(null).create(ApiInterface.class);
        apiInterface.DisablePhone(oldPhone).enqueue(new Callback<StatusResponse>() {

            @Override
            public void onResponse(Call<StatusResponse> call, final Response<StatusResponse> response) {
                // A non-2xx reply has a null body, so this passes null just as onFailure does.
                disablePhoneListener.didDisablePhoneLoaded(response.body());
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Transport and parse errors are reported as null too, so the listener must handle
                // a null response.
                disablePhoneListener.didDisablePhoneLoaded(null);
            }
        });
    }
}
