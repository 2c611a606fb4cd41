/*
 * Fetches the home config list for a language and hands the result to a ConfigListListener.
 * ImageSlider passes null to ApiClient.getClient, enqueues the call wrapped in a BaseCallback
 * built with the given Context, and returns at once. The listener later gets the response body, or
 * null when onFailure runs.
 */
package com.dravedor.laverie.Webservices.Home.Presenter;

import android.content.Context;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.General.RestClient.BaseCallback;
import com.dravedor.laverie.Webservices.Home.Listener.ConfigListListener;
import com.dravedor.laverie.Webservices.Home.Response.ConfigListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigListPresenter {

    public void ImageSlider(ConfigListListener configListListener , String lang, Context context){

        ApiInterface apiInterface= ApiClient.getClient(null).create(ApiInterface.class);
        apiInterface.ImageSlider(lang).enqueue(new BaseCallback<ConfigListResponse>(context,new Callback<ConfigListResponse>() {

            @Override
            public void onResponse(Call<ConfigListResponse> call, final Response<ConfigListResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so the listener may see null
                // here as well as on failure and must null-check.
                configListListener.didImageSliderLoaded(response.body());
            }

            @Override
            public void onFailure(Call<ConfigListResponse> call, Throwable t) {
                configListListener.didImageSliderLoaded(null);
            }
        })
        );
    }
}
