// Stand-in for Firebase In-App Messaging (not served): what the display component reports back.
package com.google.firebase.inappmessaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.model.Action;

/**
 * Declares only impressionDetected and messageClicked; the Firebase interface also has
 * messageDismissed and displayErrorEncountered.
 */
public interface FirebaseInAppMessagingDisplayCallbacks {
    Task<Void> impressionDetected();

    Task<Void> messageClicked(Action action);
}
