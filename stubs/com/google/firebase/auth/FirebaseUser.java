// Stand-in for Firebase Auth (not served): the signed-in user, whose ID token is "firebase-id:"
// followed by the custom token it signed in with.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String customToken;

    FirebaseUser(String customToken) {
        this.customToken = customToken;
    }

    /**
     * forceRefresh is ignored; the token never changes.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("firebase-id:" + customToken));
    }
}
