// Stand-in for Firebase (com.google.firebase, not served): the base of Firebase's errors.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
