/*
 * Loads order requests with the map's pairs as parameters and passes the MyRequestsResponse to a
 * MyRequestsListener. It is the only presenter here that checks response.isSuccessful() before
 * reading the body. The listener still sees the same two outcomes as with the other presenters: a
 * body, or null for any error.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.MyRequestsListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.MyRequestsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRequestsPresenter {

    /**
     * Each call builds its own client and Call, so repeated calls run independently and their
     * replies may arrive in any order.
     */
    public void myrequests(final MyRequestsListener myRequestsListener, Map<String, String> map) {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<MyRequestsResponse> myRequestsCall = apiInterface.myrequests(map);

        myRequestsCall.enqueue(new Callback<MyRequestsResponse>() {

            @Override
            public void onResponse(Call<MyRequestsResponse> call, Response<MyRequestsResponse> response) {
                // A 2xx status passes its body; any other status passes null, as a failure does.
                if (response.isSuccessful()) {
                    myRequestsListener.isSuccessful(response.body());
                } else {
                    myRequestsListener.isSuccessful(null);
                }
            }

            @Override
            public void onFailure(Call<MyRequestsResponse> call, Throwable t) {
                // Network or conversion failure also passes null.
                myRequestsListener.isSuccessful(null);
            }
        });
    }
}
