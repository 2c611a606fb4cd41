/*
 * Sends the logout request asynchronously and reports its status to LogoutListener.
 */
package com.dravedor.laverie.Webservices.Logout.Presenters;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Webservices.Logout.Listeners.LogoutListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutPresenter {

    public void Logout(LogoutListener logoutListener){

        ApiInterface apiInterface= ApiClient.getClient(null).create(ApiInterface.class);
        apiInterface.Logout("").enqueue(new Callback<StatusResponse>() {

            @Override
            public void onResponse(Call<StatusResponse> call, final Response<StatusResponse> response) {
                // Uses the same null rule as the other presenters: a reply without a 2xx body and
                // a failed call both give null.
                logoutListener.didLogoutLoaded(response.body());
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                logoutListener.didLogoutLoaded(null);
            }
        });
    }
}
