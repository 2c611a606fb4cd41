// Stand-in for Firebase In-App Messaging (not served): the action of a message's button.
package com.google.firebase.inappmessaging.model;

public abstract class Action {
    public abstract String getActionUrl();
}
