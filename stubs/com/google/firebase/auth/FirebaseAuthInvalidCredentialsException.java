// Stand-in for Firebase Auth (not served): the error of a rejected credential or token.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    /**
     * Error code dropped here.
     */
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(message);
    }
}
