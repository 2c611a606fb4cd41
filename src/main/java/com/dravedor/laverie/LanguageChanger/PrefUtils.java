/*
 * Saves and loads the chosen LanguageType through ComplexPreferences in the private preference
 * file user_pref, under the key user_pref_value. Each call opens that file again, and setLanguage
 * commits right after putting the object. Both methods therefore always use the same file and key.
 */
package com.dravedor.laverie.LanguageChanger;

import android.content.Context;

public class PrefUtils {

    /* save language in preference */

    public static void setLanguage(LanguageType languageType, Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "user_pref", Context.MODE_PRIVATE);
        complexPreferences.putObject("user_pref_value", languageType);
        complexPreferences.commit();
    }

    public static LanguageType getLanguage(Context context) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "user_pref", Context.MODE_PRIVATE);

        return complexPreferences.getObject("user_pref_value", LanguageType.class);
    }

}
