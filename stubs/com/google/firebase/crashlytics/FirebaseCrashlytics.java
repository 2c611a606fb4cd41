// Stand-in for Firebase Crashlytics (not served): reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * The flag is ignored here.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
