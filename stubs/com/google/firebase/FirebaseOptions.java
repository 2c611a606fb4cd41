// Stand-in for Firebase (com.google.firebase, not served): the app options, which nothing reads.
package com.google.firebase;

public final class FirebaseOptions {

    public static final class Builder {

        /**
         * Ignored here.
         */
        public Builder setGcmSenderId(String gcmSenderId) {
            return this;
        }
    }
}
