/*
 * Sends the order fields in the map as one asynchronous edit request and reports the reply to an
 * EditOrderListener. editorder returns before the reply arrives.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.EditOrderListener;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.EditOrderResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditOrderPresenter {

    public void editorder(final EditOrderListener editOrderListener, Map<String, Object> map) {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<EditOrderResponse> editOrderCall = apiInterface.editOrderTime(map);

        editOrderCall.enqueue(new Callback<EditOrderResponse>() {

            @Override
            public void onResponse(Call<EditOrderResponse> call, Response<EditOrderResponse> response) {
                // A non-2xx status gives a null body, so isEdited receives null for server errors
                // as well as for network failures in onFailure. The HTTP code itself is not passed
                // on.
                editOrderListener.isEdited(response.body());
            }

            @Override
            public void onFailure(Call<EditOrderResponse> call, Throwable t) {
                editOrderListener.isEdited(null);
            }
        });
    }
}
