/*
 * Fetches the price list for a language asynchronously through Retrofit and hands the result to a
 * PricelistListener, passing null when the call fails.
 */
package com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.PricelistListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.PricelistResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PricelistPresenter
{
    public void Pricelist(final PricelistListener pricelistListener ,
                          final String language)
    {
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        // enqueue does not block the caller, and on Android Retrofit runs these callbacks on the
        // main thread.
        apiService.pricelist(language).enqueue(new Callback<PricelistResponse>()
        {
            @Override
            public void onResponse(Call<PricelistResponse> call, Response<PricelistResponse> response)
            {
                // A non-2xx response also yields a null body here.
                pricelistListener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<PricelistResponse> call, Throwable t)
            {
                // Any failure is reported only as a null response, and the Throwable is not
                // forwarded.
                pricelistListener.isSuccessful(null);
            }
        });
    }
}
