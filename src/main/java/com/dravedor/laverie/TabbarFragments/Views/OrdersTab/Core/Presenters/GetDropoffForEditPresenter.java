/*
 * Fetches drop-off data for editing the order with the given id, sending the map's string pairs
 * along with it. The parsed DropOffResponse goes to a DropoffListener from the Home module once
 * the enqueued call completes.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.DropoffListener;
import com.dravedor.laverie.Home.Core.Responses.DropOffResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDropoffForEditPresenter {

    public void DropoffEdit(final DropoffListener dropoffListener, Map<String , String> map ,String id) {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<DropOffResponse> dropoffCall = apiInterface.getDropoffForEdit(map,id);
        dropoffCall.enqueue(new Callback<DropOffResponse>() {

            @Override
            public void onResponse(Call<DropOffResponse> call, Response<DropOffResponse> response) {
                // isSuccessful is called on every outcome, not only on success. It gets the body
                // for a 2xx status and null for other statuses or failures.
                dropoffListener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<DropOffResponse> call, Throwable t) {
                dropoffListener.isSuccessful(null);
            }
        });
    }
}
