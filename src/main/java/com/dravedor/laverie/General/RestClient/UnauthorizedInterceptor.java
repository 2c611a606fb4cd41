/*
 * OkHttp interceptor that passes every request on unchanged and, when the reply is 401, removes
 * the accountObject key from the default shared preferences before handing the same reply back.
 */
package com.dravedor.laverie.General.RestClient;

import android.preference.PreferenceManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Drops the stored account when the server answers 401, so the next client is built without its
 * token.
 */
public class UnauthorizedInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401)
            PreferenceManager.getDefaultSharedPreferences(ApiClient.context).edit().remove("accountObject").apply();
        return response;
    }
}
