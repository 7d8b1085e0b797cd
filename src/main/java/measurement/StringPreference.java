/*
 * Wraps one key of a SharedPreferences store as a nullable string. The store is fetched from the
 * supplier on every call rather than once, and a missing key reads as null.
 */
package measurement;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/**
 * A string kept under one key; setting null removes it.
 */
public final class StringPreference {
    /**
     * Called again on each get and set, so every access goes to whatever store the supplier
     * returns at that moment.
     */
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public StringPreference(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public String get() {
        return prefs.get().getString(key, null);
    }

    public void set(String value) {
        // apply updates the in-memory store at once and writes to disk in the background, so a get
        // straight after set already sees the new value.
        prefs.get().edit().putString(key, value).apply();
    }
}
