/*
 * Requests past orders using the map's string pairs and passes the resulting MyRequestsResponse,
 * the same type MyRequestsPresenter uses, to a GetPastOrderListener. The request is enqueued, so
 * PastOrder returns immediately.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.GetPastOrderListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.MyRequestsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPastOrderPresenter {

    public void PastOrder(final GetPastOrderListener getPastOrderListener, Map<String, String> map) {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<MyRequestsResponse> pastOrderCall = apiInterface.getPastOrder(map);

        pastOrderCall.enqueue(new Callback<MyRequestsResponse>() {

            @Override
            public void onResponse(Call<MyRequestsResponse> call, Response<MyRequestsResponse> response) {
                // Unlike MyRequestsPresenter, this does not check response.isSuccessful(). It
                // relies on body() being null for a non-2xx status, so either way the listener
                // gets null on an error.
                getPastOrderListener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<MyRequestsResponse> call, Throwable t) {
                getPastOrderListener.isSuccessful(null);
            }
        });
    }
}
