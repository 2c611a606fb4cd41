/*
 * Submits a help complaint map to the API asynchronously and hands the result to a HelpListener.
 */
package com.dravedor.laverie.Help.Core.Presenters;

import android.content.Context;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.General.RestClient.BaseCallback;
import com.dravedor.laverie.Help.Core.Listeners.HelpListener;
import com.dravedor.laverie.Help.Core.Responses.HelpResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpPresenter
{
	public void Help(final HelpListener helpListener, Map<String, String> body, Context context)
	{
		// The Retrofit callback is wrapped in a BaseCallback built with the given context before
		// the call is enqueued.
		ApiClient.getClient(null).create(ApiInterface.class).submitComplain(body).enqueue(new BaseCallback<HelpResponse>(context, new Callback<HelpResponse>()
		{
			@Override
			public void onResponse(Call<HelpResponse> call, Response<HelpResponse> response)
			{
				// Retrofit gives a null body for unsuccessful HTTP codes, so the listener can
				// receive null here too.
				helpListener.isSuccessful(response.body());
			}

			@Override
			public void onFailure(Call<HelpResponse> call, Throwable t)
			{
				// Transport or parsing failures also arrive as null, so callers must treat null as
				// failure.
				helpListener.isSuccessful(null);
			}
		}));
	}
}
