/*
 * Fetches deals for a language asynchronously through Retrofit and hands the result to a
 * DealsListener, passing null when the call fails.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.DealsListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.DealsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DealsPresenter
{
    public void Deals(final DealsListener dealsListener, final String language)
    {
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        // enqueue sends the request in the background, and on Android Retrofit delivers these
        // callbacks on the main thread.
        apiService.deals(language).enqueue(new Callback<DealsResponse>()
        {
            @Override
            public void onResponse(Call<DealsResponse> call, Response<DealsResponse> response)
            {
                // body() is null for a non-2xx response, so the listener also gets null in that
                // case.
                dealsListener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<DealsResponse> call, Throwable t)
            {
                // Network and parsing errors reach the listener only as a null response, and the
                // Throwable is not passed on.
                dealsListener.isSuccessful(null);
            }
        });

    }
}
