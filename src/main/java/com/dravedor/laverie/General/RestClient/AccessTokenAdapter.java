/*
 * Attaches an OkHttp interceptor that stamps each outgoing request with Authorization and Accept
 * headers built from the token given at construction.
 */
package com.dravedor.laverie.General.RestClient;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AccessTokenAdapter {

    String accessToken;
    String authorizationHeader;

    public AccessTokenAdapter(String accessToken){
        this.accessToken = accessToken;
    }

    OkHttpClient.Builder httpClient;

    public void adapt(OkHttpClient.Builder client){


        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // An empty token yields an empty Authorization value; any other value, null
                // included, gets the Bearer prefix, so a null token is sent as "Bearer null".
                if (null != accessToken && accessToken.matches("")) {

                    authorizationHeader =  "";

                } else {
                    authorizationHeader =  "Bearer " + accessToken;
                }

                // addHeader appends rather than replaces, so a request that already carries Accept
                // ends up with two Accept values.
                Request request = chain.request().newBuilder()
                        .addHeader("Authorization", authorizationHeader)
                        .addHeader("Accept", "application/json; charset=utf-8")
                        .build();

                Log.e("Interceptor", "Adding Interceptor");
                return chain.proceed(request);
            }
        });


        Log.e("Authorization", "Token Headers Adapted");
    }

}
