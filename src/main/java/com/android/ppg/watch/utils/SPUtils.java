/*
 * Wraps one private SharedPreferences file. put picks the typed setter from the value's runtime
 * class, and the getters return fixed defaults (false, empty string, 0) for absent keys. Writes go
 * through apply, so later reads in this process see them at once while the disk write finishes in
 * the background.
 */
package com.android.ppg.watch.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's preferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "watch_preferences";

    /**
     * Each call asks the Context again, and the platform hands back the same cached instance for
     * the same file name.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type; a type that is not a boolean, number or string is stored
     * as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double or Short lands here and is stored as text (2.5 becomes "2.5"), so it must
            // be read back with getString. A null value goes through putString(null), which the
            // platform treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * If a key was stored under another type, these getters throw ClassCastException instead of
     * returning the default.
     */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static long getLong(Context context, String key) {
        return preferences(context).getLong(key, 0L);
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
