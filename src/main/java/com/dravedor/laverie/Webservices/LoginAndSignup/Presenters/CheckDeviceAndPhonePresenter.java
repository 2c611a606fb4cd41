/*
 * Sends the caller's map to the CheckDeviceAndPhone endpoint and reports the parsed response to a
 * CheckDeviceAndPhoneListener asynchronously. It passes null to ApiClient.getClient, where
 * ChangePhonePresenter passes a token. It uses a plain Retrofit Callback, so no Context is needed.
 */
package com.dravedor.laverie.Webservices.LoginAndSignup.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.CheckDeviceAndPhoneListener;
import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.CheckDeviceAndPhoneResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckDeviceAndPhonePresenter {

    public void CheckDeviceAndPhone(CheckDeviceAndPhoneListener checkDeviceAndPhoneListener, Map<String,String> map){

        ApiInterface apiInterface= ApiClient.getClient(null).create(ApiInterface.class);
        apiInterface.CheckDeviceAndPhone(map).enqueue(new Callback<CheckDeviceAndPhoneResponse>() {

            @Override
            public void onResponse(Call<CheckDeviceAndPhoneResponse> call, final Response<CheckDeviceAndPhoneResponse> response) {
                // In Retrofit, response.body() is null for non-2xx HTTP codes, so the listener
                // cannot tell that case apart from the null sent by onFailure.
                checkDeviceAndPhoneListener.didCheckDeviceAndPhoneLoaded(response.body());
            }

            @Override
            public void onFailure(Call<CheckDeviceAndPhoneResponse> call, Throwable t) {
                checkDeviceAndPhoneListener.didCheckDeviceAndPhoneLoaded(null);
            }
        });
    }
}
