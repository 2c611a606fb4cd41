/*
 * Checks an email address against the server asynchronously and hands the parsed reply, or null,
 * to a CheckEmailListener through isSuccessful.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Intro.Core.Listeners.CheckEmailListener;
import com.dravedor.laverie.Intro.Core.Responses.CheckEmailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class CheckEmailPresenter {

     public   void CheckEmail (final CheckEmailListener checkEmailListener, String email )
     {
         // A new Retrofit service is built for every call, so nothing is shared between calls.
         ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
         Call<CheckEmailResponse> checkEmailResponseCall = apiInterface.checkemail(email);

         checkEmailResponseCall.enqueue(new Callback<CheckEmailResponse>() {
             @Override
             public void onResponse(Call<CheckEmailResponse> call, Response<CheckEmailResponse> response) {
                 // Retrofit leaves body() null for non-2xx replies, so the listener gets null both
                 // for an HTTP error and for a network failure and must check for it.
                 checkEmailListener.isSuccessful(response.body());
             }

             @Override
             public void onFailure(Call<CheckEmailResponse> call, Throwable t) {
                 checkEmailListener.isSuccessful(null);
             }
         });




     }

}
