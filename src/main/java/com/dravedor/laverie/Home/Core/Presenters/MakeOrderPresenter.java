/*
 * Submits either an order or a donation from a map of mixed values and reports the reply through
 * the same MakeOrderListener. Both methods read the reply into MakeOrderResponse.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.MakeOrderListener;
import com.dravedor.laverie.Home.Core.Responses.MakeOrderResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MakeOrderPresenter {

    /**
     * The map's values are Objects, so non-string values can be mixed in, and they go to makeOrder
     * unchanged.
     */
    public void Order(MakeOrderListener listener, Map<String,Object>map){



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<MakeOrderResponse> request = mAPIService.makeOrder(map);
        request.enqueue(new Callback<MakeOrderResponse>() {
            @Override
            public void onResponse(Call<MakeOrderResponse> call, Response<MakeOrderResponse> response) {
                // Null for an error status. The listener has to check before reading the order
                // result.
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<MakeOrderResponse> call, Throwable t) {
                listener.isSuccessful(null);

            }
        });
    }
    /**
     * Same flow as Order but sent to the donate endpoint. A listener shared by both calls cannot
     * tell which reply it is getting.
     */
    public void donate(MakeOrderListener listener, Map<String,Object>map){



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<MakeOrderResponse> request = mAPIService.donate(map);
        request.enqueue(new Callback<MakeOrderResponse>() {
            @Override
            public void onResponse(Call<MakeOrderResponse> call, Response<MakeOrderResponse> response) {
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<MakeOrderResponse> call, Throwable t) {
                // Transport and conversion failures of a donation are reported as null, the same
                // as for an order.
                listener.isSuccessful(null);

            }
        });
    }
}
