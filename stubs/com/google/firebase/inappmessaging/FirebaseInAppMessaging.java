// Stand-in for Firebase In-App Messaging (not served): no campaigns are served, so a triggered event
// shows no message and the display component is never called.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay display) {
    }
}
