/*
 * Opens the two measurement SharedPreferences files and exposes typed preferences that reach them
 * through getPrefs on each call. The files are opened by onPrefsInit, not during setUp, so until
 * onPrefsInit runs getPrefs returns null and every preference access fails. Also keeps session
 * timing, per-source trigger timestamps under trigger_time_<source> keys, and the stored consent.
 */
package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import base.Component;

import java.util.Map;

/**
 * The measurement SharedPreferences and the preferences kept in them.
 */
public final class MeasurementPrefs extends Component {
    private SharedPreferences prefs;
    public SharedPreferences deferredPrefs;
    /**
     * The method references delay the lookup, so these fields can be built before prefs is
     * assigned.
     */
    public final LongPreference firstOpenTime = new LongPreference(this::getPrefs, "first_open_time");
    public final StringPreference appInstanceId = new StringPreference(this::getPrefs, "app_instance_id");
    public final StringPreference featureRollouts = new StringPreference(this::getPrefs, "feature_rollouts");
    public final StringPreference adPersonalization = new StringPreference(this::getPrefs, "allow_personalized_ads");
    public final StringPreference previewKey = new StringPreference(this::getPrefs, "preview_key");
    public final BooleanPreference initializedFlag = new BooleanPreference(this::getPrefs, "initialized");
    public final BooleanPreference deepLinkFetched = new BooleanPreference(this::getPrefs, "deep_link_fetched");
    public final LongPreference sessionId = new LongPreference(this::getPrefs, "session_id");
    public final LongPreference lastActivityTime = new LongPreference(this::getPrefs, "last_activity_time");
    // Set when the app goes to the background.
    public final BooleanPreference backgrounded = new BooleanPreference(this::getPrefs, "app_backgrounded");
    // The stored feature rollouts, as handed to the service.
    public final StoredRollouts storedRollouts = new StoredRollouts();

    public MeasurementPrefs(MeasurementApp app) {
        super(app);
    }

    @Override
    protected boolean onSetUp() {
        return false;
    }

    public void onPrefsInit() {
        Context context = ((MeasurementApp) owner).context;
        // MODE_PRIVATE limits the file to this app's user id.
        prefs = context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE);
        // Deferred collection is kept in its own file, separate from the main one.
        deferredPrefs = context.getSharedPreferences("measurement_deferred_prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    // The app's default SharedPreferences, where consent tools write their TCF data.
    public SharedPreferences getDefaultPrefs() {
        Context context = ((MeasurementApp) owner).context;
        // "<package>_preferences" is Android's default preferences file, the one PreferenceManager
        // uses.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // A session ends after 30 minutes without activity.
    public boolean isSessionExpired(long now) {
        // 1800000 ms is 30 minutes. With last activity at 0, now = 1800001 gives true and exactly
        // 1800000 gives false. With no stored time the base is 0, so any wall-clock now counts as
        // expired.
        return now - lastActivityTime.get() > 1800000L;
    }

    // The time of the newest registered trigger URI, by source.
    public SparseArray<Long> getTriggerTimestamps() {
        SparseArray<Long> timestamps = new SparseArray<>();
        // Scans every key in the file, so the cost grows with all stored entries, not only trigger
        // times.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith("trigger_time_")) {
                // "trigger_time_" is 13 characters long, so "trigger_time_7" yields source 7. A
                // non-numeric suffix throws NumberFormatException, and a non-Long value throws
                // ClassCastException.
                timestamps.put(Integer.parseInt(entry.getKey().substring(13)), (Long) entry.getValue());
            }
        }
        return timestamps;
    }

    public void setTriggerTimestamp(int source, long timestamp) {
        // Overwrites any earlier time for the same source, so only the newest time is kept.
        prefs.edit().putLong("trigger_time_" + source, timestamp).apply();
    }

    public ConsentSettings getConsent() {
        // parse receives null when no settings were saved, and source 100 when none was stored.
        return ConsentSettings.parse(prefs.getString("consent_settings", null), prefs.getInt("consent_source", 100));
    }

    public void setDeferredCollection(boolean deferred) {
        // Written to the deferred file, not the main one.
        deferredPrefs.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    /**
     * An inner class, so read uses this MeasurementPrefs's featureRollouts and sees the same
     * stored string.
     */
    public final class StoredRollouts {
        public String read() {
            return featureRollouts.get();
        }
    }
}
