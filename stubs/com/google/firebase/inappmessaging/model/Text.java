// Stand-in for Firebase In-App Messaging (not served): a text of a message.
package com.google.firebase.inappmessaging.model;

public abstract class Text {
    public abstract String getText();
}
