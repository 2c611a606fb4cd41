/*
 * Builds a fresh Retrofit instance on every call, taking the bearer token from the saved account
 * in shared preferences or, when none is saved, from the argument. It borrows a Context from
 * whichever of two activity statics is set and wires an UnauthorizedInterceptor and then the token
 * interceptor into one OkHttp builder. It points Retrofit at a base URL that a system property can
 * override.
 */
package com.dravedor.laverie.General.RestClient;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String BASE_URL_Testing = "http://api-sandbox.example/api/v2/";
    public static final String BASE_URL_Production = "https://api.example/api/v2/";
    public static final String BASE_URL_New = "https://api-new.example/api/v2/";

    /**
     * Only fields marked with Gson's Expose annotation are read or written, and nulls are
     * serialized; getClient declares a local Gson with the same name, so this instance is not the
     * one handed to the converter there.
     */
    static Gson gson = new GsonBuilder()
            .serializeNulls()
            .setLenient()
            .excludeFieldsWithoutExposeAnnotation()
            .create();


    static Context context;
    private static Retrofit retrofit = null;
    private static boolean loggedIn = false;

    public static Retrofit getClient(String authorizationToken) {

        // IntroActivity wins when both are set; if neither is set, context keeps whatever an
        // earlier call stored, and on a first call it stays null.
        if (IntroActivity.activity != null)
            context = IntroActivity.activity.getBaseContext();
        else if (HomeActivity.activity != null)
            context = HomeActivity.activity.getBaseContext();

        UserLoginObject userObject = null;
        String userString = PreferenceManager.getDefaultSharedPreferences(context).getString("accountObject", null);
        Gson gson = new Gson();

        if (userString == null)
            loggedIn = false;



        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient client = new OkHttpClient();

        // Five-minute connect, write and read timeouts let slow calls run a long time before
        // OkHttp fails them.
        builder.connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES);

        builder.addInterceptor(new UnauthorizedInterceptor());

        //only try to update token from SharedPreference with current logged in user
        if (userString != null) {
            userObject = gson.fromJson(userString, UserLoginObject.class);
            loggedIn = true;
        }

        if (authorizationToken == null) {
            authorizationToken = null;
        }


        // A saved account's token takes precedence, and the argument is used only when no account
        // JSON is stored under "accountObject".
        AccessTokenAdapter accessTokenAdapter = new AccessTokenAdapter(userObject != null ?
                userObject.getToken() : authorizationToken);
        accessTokenAdapter.adapt(builder);


        client = builder.build();


        // The laverie.api.url system property overrides the base URL, and without it requests go
        // to the production host; the new instance also replaces the static retrofit field.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("laverie.api.url", BASE_URL_Production))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();


        return retrofit;
    }

}
