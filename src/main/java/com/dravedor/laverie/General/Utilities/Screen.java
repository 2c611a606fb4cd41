/*
 * Hides the status bar by setting only the window's fullscreen flag, leaving its other flags
 * untouched.
 */
package com.dravedor.laverie.General.Utilities;

import android.app.Activity;
import android.view.WindowManager;

public class Screen {

    public static void FullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
