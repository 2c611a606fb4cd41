/*
 * Holds two fixed language labels as public string constants.
 */
package com.dravedor.laverie.LanguageChanger;

public class AppConstants {

    public final static String Arabic = "العربيه";

    public final static  String English = "english";
}
