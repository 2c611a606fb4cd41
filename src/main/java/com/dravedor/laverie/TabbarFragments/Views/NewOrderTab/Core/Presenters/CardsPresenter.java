/*
 * Fetches the card list asynchronously through Retrofit and reports to the CardsListener once per
 * call. Each call builds a new service from ApiClient, and on Android the callback runs on the
 * main thread.
 */
package com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Listeners.CardsListener;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.CardsListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsPresenter {

    public void cardsList(final CardsListener cardsListener) {

        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);
        Call<CardsListResponse> call = apiService.listCards("");
        call.enqueue(new Callback<CardsListResponse>() {
            @Override
            public void onResponse(Call<CardsListResponse> call, Response<CardsListResponse> response) {
                // Retrofit returns a null body for non-2xx replies, so the listener gets null both
                // for HTTP errors and for failures below, and must check for it.
                cardsListener.isCardsListed(response.body());
            }

            @Override
            public void onFailure(Call<CardsListResponse> call, Throwable t) {
                cardsListener.isCardsListed(null);
            }
        });
    }
}
