/*
 * Mirrors the drop-off fetch for the pickup side. It sends the map and order id to
 * getPickupForEdit and hands the PickerResponse to a PickerListener from the Home module.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.PickerListener;
import com.dravedor.laverie.Home.Core.Responses.PickerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPickupForEditPresenter {

    public void PickerEdit(final PickerListener pickerListener, Map<String , String> map ,String id) {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<PickerResponse> pickupCall = apiInterface.getPickupForEdit(map,id);
        pickupCall.enqueue(new Callback<PickerResponse>() {

            @Override
            public void onResponse(Call<PickerResponse> call, Response<PickerResponse> response) {
                // The listener gets the body on a 2xx status and null otherwise, including from
                // onFailure, so isSuccessful must not assume a non-null argument.
                pickerListener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<PickerResponse> call, Throwable t) {
                pickerListener.isSuccessful(null);
            }
        });
    }
}
