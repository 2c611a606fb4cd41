/*
 * Sends a change-phone request built from the caller's field map and reports the outcome to a
 * ChangePhoneListener. ChangePhone passes apiToken to ApiClient.getClient, enqueues the call and
 * returns immediately. The listener later receives response.body(), which Retrofit leaves null for
 * non-2xx codes, or null from onFailure. Unlike ConfigListPresenter, this class uses a plain
 * Retrofit Callback rather than BaseCallback.
 */
package com.dravedor.laverie.Webservices.LoginAndSignup.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Webservices.LoginAndSignup.Listeners.ChangePhoneListener;
import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.ChangePhoneResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhonePresenter {

    public void ChangePhone(ChangePhoneListener changePhoneListener, Map<String,String> map, String apiToken){

        ApiInterface apiInterface= ApiClient.getClient(apiToken).create(ApiInterface.class);
        apiInterface.ChangePhone(map).enqueue(new Callback<ChangePhoneResponse>() {

            @Override
            public void onResponse(Call<ChangePhoneResponse> call, final Response<ChangePhoneResponse> response) {
                changePhoneListener.didChangePhoneLoaded(response.body());
            }

            @Override
            public void onFailure(Call<ChangePhoneResponse> call, Throwable t) {
                changePhoneListener.didChangePhoneLoaded(null);
            }
        });
    }
}
