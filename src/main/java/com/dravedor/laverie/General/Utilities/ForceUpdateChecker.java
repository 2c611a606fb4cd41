/*
 * Builder-style checker: with() makes a fresh instance, onUpdateNeeded() stores the callback, and
 * check() reads the values Remote Config already holds, without fetching. When
 * force_update_required is true it copies the version and dialog text keys into the public static
 * fields, then passes the store url to the callback. The statics are shared by every caller and
 * rewritten only on a required update, so after a false check they keep earlier values, or null if
 * never set.
 */
package com.dravedor.laverie.General.Utilities;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads the update prompt from Remote Config into the static fields and, when an update is
 * flagged as required, tells the listener with the store url.
 */
public class ForceUpdateChecker {

    private static final String KEY_UPDATE_REQUIRED = "force_update_required";
    private static final String KEY_UPDATE_URL = "force_update_store_url";

    public static String currentVersionMajor, currentVersionMinor, majorTitle, majorBody,
            minorTitle, minorBody, positiveButton, negativeButton;

    private OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    public static ForceUpdateChecker with(Context context) {
        return new ForceUpdateChecker();
    }

    /**
     * Must be called before check(); with no listener a required update still fills the statics
     * but nobody is told.
     */
    public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            currentVersionMajor = remoteConfig.getString("force_update_current_version_major");
            currentVersionMinor = remoteConfig.getString("force_update_current_version_minor");
            majorTitle = remoteConfig.getString("force_update_major_title");
            majorBody = remoteConfig.getString("force_update_major_body");
            minorTitle = remoteConfig.getString("force_update_minor_title");
            minorBody = remoteConfig.getString("force_update_minor_body");
            positiveButton = remoteConfig.getString("force_update_positive_button");
            negativeButton = remoteConfig.getString("force_update_negative_button");

            // The store url is read only at notification time and is not kept in a field.
            if (onUpdateNeededListener != null)
                onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_UPDATE_URL));
        }
    }
}
