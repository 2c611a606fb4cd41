/*
 * Wraps one named SharedPreferences file: putObject serialises with a shared Gson into the editor,
 * commit writes it out, and getObject reads the string back and parses it.
 */
package com.dravedor.laverie.LanguageChanger;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences file that stores whole objects as JSON.
 */
public class ComplexPreferences {

    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private ComplexPreferences(Context context, String namePreferences, int mode) {
        preferences = context.getSharedPreferences(namePreferences, mode);
        // One editor per wrapper, reused by every put; nothing is stored until commit, and each
        // getComplexPreferences call yields a separate wrapper and editor.
        editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String namePreferences, int mode) {
        return new ComplexPreferences(context, namePreferences, mode);
    }

    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    public void commit() {
        // Writes synchronously, blocking the caller until the file is written.
        editor.commit();
    }

    /**
     * Null when nothing is stored under key.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // A stored value must parse as type, or Gson throws.
        return json == null ? null : GSON.fromJson(json, type);
    }
}
