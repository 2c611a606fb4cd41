// Stand-in for the com.paymob.acceptsdk library (not served): the 3-D Secure page, which has no bank
// to verify with, so it finishes at once as canceled.
package com.paymob.acceptsdk;

import android.app.Activity;
import android.os.Bundle;

public class ThreeDSecureWebViewActivty extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
