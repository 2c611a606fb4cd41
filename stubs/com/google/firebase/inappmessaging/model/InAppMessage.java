// Stand-in for Firebase In-App Messaging (not served): a message's content.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public abstract class InAppMessage {
    public abstract Text getTitle();

    public abstract Text getBody();

    public abstract ImageData getImageData();

    public abstract Action getAction();

    public abstract Map<String, String> getData();
}
