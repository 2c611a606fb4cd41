/*
 * Runs once when the app process starts: it turns on Facebook app-event logging, gets the Firebase
 * Analytics instance and starts a Remote Config fetch. The fetch runs in the background and does
 * not block startup; only when it succeeds does the listener call fetchAndActivate, so newly
 * fetched values are returned.
 */
package com.dravedor.laverie.AppActivities;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AppApplication extends Application {

    /**
     * Set in onCreate and null before it runs.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    FirebaseRemoteConfig mFirebaseRemoteConfig;



    @Override
    public void onCreate() {
        super.onCreate();

        AppEventsLogger.activateApp(this);
        // Adds app-event messages to the Facebook SDK's logging output.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        initFirebaseRemoteConfig();
    }


    private void initFirebaseRemoteConfig() {
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();


        // Built with no options, so the library's default fetch settings apply.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);


        // Fetch remote config.
        mFirebaseRemoteConfig.fetch(0)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // On failure nothing more runs, and no new values are activated.
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.fetchAndActivate();
                        }
                    }
                });


    }


}
