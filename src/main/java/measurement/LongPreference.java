/*
 * Reads and writes one long under a fixed key, fetching the SharedPreferences from the supplier on
 * every call. It can therefore be built before the preferences are opened.
 */
package measurement;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/**
 * A long kept under one key; 0 when unset.
 */
public final class LongPreference {
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public LongPreference(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public long get() {
        return prefs.get().getLong(key, 0L);
    }

    public void set(long value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.get().edit().putLong(key, value).apply();
    }
}
