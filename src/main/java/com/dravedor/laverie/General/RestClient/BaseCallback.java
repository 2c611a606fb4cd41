/*
 * Wraps another Retrofit Callback and forwards each response and failure to it unchanged, holding
 * a Context alongside.
 */
package com.dravedor.laverie.General.RestClient;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<T> implements Callback<T> {
    private static final String TAG = "RetrofitCallback";
    private final Callback<T> mCallback;
    private Context mContext;

    public BaseCallback(Context context, Callback<T> callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Retrofit delivers HTTP error statuses here too, not to onFailure, so the wrapped callback
     * must check response.isSuccessful() itself.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        mCallback.onResponse(call, response);

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        mCallback.onFailure(call, t);
    }
}
