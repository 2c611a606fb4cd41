// Stand-in for the com.paymob.acceptsdk library (not served): takes no card and pays nothing; it
// finishes at once with result code 1 (not paid, no card saved), or with the result a test sets.
package com.paymob.acceptsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static int resultCode = 1;
    public static Intent resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(resultCode, resultData != null ? resultData : new Intent());
        finish();
    }
}
