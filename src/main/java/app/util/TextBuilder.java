package app.util;

import android.content.SharedPreferences;

/**
 * Small helpers for building display strings, storing longs and scaling a design length.
 */
public final class TextBuilder {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Writes the value only while the key is absent, so a stored count is never reset.
     */
    public static void putDefaultLong(SharedPreferences prefs, String key, long value) {
        if (!prefs.contains(key)) {
            putLong(prefs, key, value);
        }
    }

    /**
     * value * num / den + add: 720 scaled by 40/720 plus 100 gives 140.
     */
    public static int scaleAndAdd(int value, int num, int den, int add) {
        return value * num / den + add;
    }
}
