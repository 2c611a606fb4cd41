/*
 * Pass-through to Connectivity.isNetworkAvailable, giving the same result for the same context.
 */
package com.dravedor.laverie.General.Utilities;

import android.content.Context;

public class Utilities {

    public static boolean isNetworkAvailable(Context context) {
        return Connectivity.isNetworkAvailable(context);
    }
}
