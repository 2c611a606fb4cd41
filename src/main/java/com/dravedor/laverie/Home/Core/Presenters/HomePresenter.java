/*
 * Runs two zone checks that share the HomeListener callback and the HomeResponse type. Home posts
 * the field map to checkZone and checkZoneDonation posts it to checkDonationZone. Because both
 * report through the same isSuccessful method, a listener that issues both calls cannot tell which
 * reply came from which request.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Home.Core.Listeners.HomeListener;
import com.dravedor.laverie.Home.Core.Responses.HomeResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter {

    /**
     * Builds a new service on every call and sends the map to checkZone as is.
     */
    public void Home(HomeListener listener, Map<String,String>map){



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<HomeResponse> request = mAPIService.checkZone(map);
        request.enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                listener.isSuccessful(null);

            }
        });
    }
    /**
     * Same flow as Home but aimed at checkDonationZone, and the reply is read into the same
     * HomeResponse class.
     */
    public void checkZoneDonation(HomeListener listener, Map<String,String>map){



        ApiInterface mAPIService = ApiClient.getClient(null).create(ApiInterface.class);
        final Call<HomeResponse> request = mAPIService.checkDonationZone(map);
        request.enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                listener.isSuccessful(response.body());
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                // A failed donation-zone check is reported as null, exactly like a failed Home
                // check.
                listener.isSuccessful(null);

            }
        });
    }
}
