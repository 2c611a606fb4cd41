/*
 * Sends and verifies one-time passcodes through two independent asynchronous calls, each reporting
 * to its own listener. SendOTP always delivers a SendOTPResponse, even on failure, with any error
 * text carried in its message. verifyOTP parses error bodies too, but delivers null when the error
 * body cannot be read or parsed and when the network fails. The two calls share no state, so the
 * presenter itself enforces no order between sending and verifying.
 */
package com.dravedor.laverie.Intro.Core.Presenters;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.Intro.Core.Listeners.OTPListener;
import com.dravedor.laverie.Intro.Core.Listeners.VerifyOTPListener;
import com.dravedor.laverie.Intro.Core.Responses.SendOTPResponse;
import com.dravedor.laverie.Intro.Core.Responses.VerifyOTPResponse;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPPresenter  {


    public void SendOTP (final OTPListener otpListener , Map<String,Object> body)
    {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<SendOTPResponse> sendOTPResponseCall = apiInterface.sendOtp(body);
        sendOTPResponseCall.enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {

                // Error statuses are decoded rather than dropped, because the server puts details
                // such as error or rateLimitRemaining in the error body and the caller needs them.
                if (response.isSuccessful()) {
                    // Handle successful response
                    otpListener.onOTPSend(response.body());
                } else {
                    // Handle error response
                    try {
                        // The error body is parsed as SendOTPResponse, so a reply like
                        // {"error":"too many requests","status":429} reaches the listener with
                        // getMessage() returning "too many requests".
                        otpListener.onOTPSend(new Gson().fromJson(response.errorBody().string(), SendOTPResponse.class));
                    } catch (Exception e) {
                        // Any failure to read or parse the error body still produces a
                        // SendOTPResponse whose message is the exception text, so the listener
                        // never gets null from this method.
                        SendOTPResponse sendOTPResponse = new SendOTPResponse();
                        sendOTPResponse.setMessage(e.getMessage()); // Set an appropriate message
                        otpListener.onOTPSend(sendOTPResponse);
                    }
                }

            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                // Handle failure
                SendOTPResponse sendOTPResponse = new SendOTPResponse();
                // A network failure is wrapped the same way; since error stays null, getMessage()
                // returns this text, or "Unknown error" when the Throwable carries no message.
                sendOTPResponse.setMessage(t.getMessage()); // Set an appropriate message
                otpListener.onOTPSend(sendOTPResponse);
            }
        });
    }




    public void verifyOTP (final VerifyOTPListener verifyOTPListener , Map<String,String> body)
    {
        ApiInterface apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
        Call<VerifyOTPResponse> verifyOTPResponseCall = apiInterface.verifyOtp(body);
        verifyOTPResponseCall.enqueue(new Callback<VerifyOTPResponse>() {
            @Override
            public void onResponse(Call<VerifyOTPResponse> call, Response<VerifyOTPResponse> response) {

                // Only a 2xx status takes this branch; its body is handed over as Retrofit parsed
                // it.
                if (response.isSuccessful()) {
                    // Handle successful response
                    verifyOTPListener.onOTPVerificationComplete(response.body());
                } else {
                    // Handle error response
                    try {
                        // OkHttp's errorBody().string() consumes the stream, so the body can be
                        // read only once here.
                        verifyOTPListener.onOTPVerificationComplete(new Gson().fromJson(response.errorBody().string(), VerifyOTPResponse.class));
                    } catch (IOException | JsonParseException e) {
                        // Unlike SendOTP, an unreadable or malformed error body becomes null, so
                        // the listener must null-check before reading any field.
                        verifyOTPListener.onOTPVerificationComplete(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyOTPResponse> call, Throwable t) {

                // A failed connection is also reported as null, so the listener cannot tell it
                // apart from an unparseable error body.
                verifyOTPListener.onOTPVerificationComplete(null);
            }
        });

    }





}
