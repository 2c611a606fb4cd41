/*
 * Sends an asynchronous cancel request for one order id and hands the outcome to a
 * CancelOrderListener. cancelorder returns at once, and Retrofit calls the listener later.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.CancelOrderListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.CancelOrderResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelOrderPresenter {

    public void cancelorder(final CancelOrderListener cancelOrderListener, String id) {
        ApiInterface apiInterface = ApiClient.getClient("").create(ApiInterface.class);
        Call<CancelOrderResponse> cancelOrderCall = apiInterface.cancelOrder(id);

        cancelOrderCall.enqueue(new Callback<CancelOrderResponse>() {

            @Override
            public void onResponse(Call<CancelOrderResponse> call, Response<CancelOrderResponse> response) {
                // Retrofit's body() is null for a non-2xx status, so the listener gets null here
                // just as it does on a failure and must handle null.
                cancelOrderListener.isCanceled(response.body());
            }

            @Override
            public void onFailure(Call<CancelOrderResponse> call, Throwable t) {
                cancelOrderListener.isCanceled(null);
            }
        });
    }
}
