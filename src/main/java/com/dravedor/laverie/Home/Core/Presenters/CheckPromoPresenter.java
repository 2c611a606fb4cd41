/*
 * Asks the server whether a promo code is valid and hands the parsed reply to a CheckPromoListener
 * once the request completes. A null reply stands for every kind of failure.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.CheckPromoListener;
import com.dravedor.laverie.Home.Core.Responses.CheckPromoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckPromoPresenter {

    /**
     * Returns at once. enqueue runs the request off the calling thread, so the outcome reaches the
     * caller only through listener.isSuccessful.
     */
    public void Checkpromo(CheckPromoListener listener, String code) {



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<CheckPromoResponse> request = mAPIService.checkonPromocode(code);
        request.enqueue(new Callback<CheckPromoResponse>() {
            @Override
            public void onResponse(Call<CheckPromoResponse> call, Response<CheckPromoResponse> response) {
                // Retrofit's body() is null for a non-2xx status, so the listener can get null
                // here as well as from onFailure and must check for it before reading fields.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<CheckPromoResponse> call, Throwable t) {
                listener.isSuccessful(null);

            }
        });
    }
}
