// Stand-in for Firebase Auth (not served): a verified phone credential.
package com.google.firebase.auth;

public class PhoneAuthCredential {
}
