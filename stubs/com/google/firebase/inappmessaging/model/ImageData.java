// Stand-in for Firebase In-App Messaging (not served): the image of a message.
package com.google.firebase.inappmessaging.model;

public abstract class ImageData {
    public abstract String getImageUrl();
}
