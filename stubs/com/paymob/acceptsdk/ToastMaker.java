// Stand-in for the com.paymob.acceptsdk library (not served): its short toast helper.
package com.paymob.acceptsdk;

import android.content.Context;
import android.widget.Toast;

public class ToastMaker {

    public static void displayShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
