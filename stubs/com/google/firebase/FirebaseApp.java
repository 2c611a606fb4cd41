// Stand-in for Firebase (com.google.firebase, not served): the app handle, with nothing to set up.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
