/*
 * Sends a rating for an order, with the map's string pairs as the request data. It returns the
 * RateOrderResponse to a RateOrderListener through isRated once Retrofit calls back.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RateOrderListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.RateOrderResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateOrderPresenter {


    public void rateOrder(final RateOrderListener rateOrderListener, Map<String, String> map) {
        ApiInterface apiInterface = ApiClient.getClient("").create(ApiInterface.class);
        Call<RateOrderResponse> rateOrderCall = apiInterface.rateOrder(map);

        rateOrderCall.enqueue(new Callback<RateOrderResponse>() {

            @Override
            public void onResponse(Call<RateOrderResponse> call, Response<RateOrderResponse> response) {
                // A non-2xx status leaves body() null, so isRated receives null both here and from
                // onFailure. The server's error message is not read.
                rateOrderListener.isRated(response.body());
            }

            @Override
            public void onFailure(Call<RateOrderResponse> call, Throwable t) {
                rateOrderListener.isRated(null);
            }
        });
    }
}
