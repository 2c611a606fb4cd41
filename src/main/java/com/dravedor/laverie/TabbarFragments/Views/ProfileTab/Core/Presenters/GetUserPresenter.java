/*
 * Fetches the current user's profile asynchronously through Retrofit and hands the parsed body to
 * the listener.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GetUserListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GetUserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserPresenter {

    public void getUser(final GetUserListener getUserListener)
    {
        ApiClient.getClient(null).create(ApiInterface.class).getUser().enqueue(new Callback<GetUserResponse>() {
            @Override
            public void onResponse(Call<GetUserResponse> call, Response<GetUserResponse> response) {
                // On an unsuccessful HTTP status Retrofit leaves body() null. The listener
                // therefore sees null here just as it does from onFailure.
                getUserListener.isUserInfoLoaded(response.body());
            }

            @Override
            public void onFailure(Call<GetUserResponse> call, Throwable t) {
                getUserListener.isUserInfoLoaded(null);
            }
        });
    }
}
