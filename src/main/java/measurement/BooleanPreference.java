/*
 * Writes a boolean under a fixed key. The preferences are fetched from the supplier on every set,
 * and apply() writes asynchronously without reporting failure.
 */
package measurement;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/**
 * A boolean kept under one key.
 */
public final class BooleanPreference {
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public BooleanPreference(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public void set(boolean value) {
        prefs.get().edit().putBoolean(key, value).apply();
    }
}
