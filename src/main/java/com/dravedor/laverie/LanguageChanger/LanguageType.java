/*
 * Wraps one language value as an object that PrefUtils can store in preferences.
 */
package com.dravedor.laverie.LanguageChanger;

public class LanguageType {
    public String languageType;
}
