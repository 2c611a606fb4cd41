/*
 * Reads the saved language choice and sets up the app-wide default font.
 */
package com.dravedor.laverie.General.Utilities;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dravedor.laverie.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Language {

    /**
     * "en" when the saved "lang" is missing or "en", otherwise "ar".
     */
    public static String getLanguage(Context context) {
        String lang = PreferenceManager.getDefaultSharedPreferences(context).getString("lang", "en");
        // Any other saved value maps to ar: for example "EN" gives en, "fr" gives ar.
        return lang.equalsIgnoreCase("en") ? "en" : "ar";
    }

    public static void SetFont(Context context) {
        // Installs a process-wide Calligraphy default that takes each view's font from the
        // fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
    }
}
