// Stand-in for Firebase In-App Messaging (not served): no campaigns are served, so a triggered event
// shows no message; the display component set last is kept, so a test can hand it a message.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private FirebaseInAppMessagingDisplay display;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay display) {
        this.display = display;
    }

    /** The display component set last, as the service would call it with a campaign's message. */
    public FirebaseInAppMessagingDisplay displayComponent() {
        return display;
    }
}
