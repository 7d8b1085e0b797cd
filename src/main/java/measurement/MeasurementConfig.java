/*
 * Answers configuration questions in two ways. Flag values are read with no override, so the
 * defaults in Flags apply. Boolean meta-data is read fresh from the app's manifest through the
 * PackageManager on every call, and consent defaults and the collection override are derived from
 * those lookups.
 */
package measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemProperties;

import base.Component;

/**
 * The measurement settings: flags and the app's manifest meta-data.
 */
public final class MeasurementConfig extends Component {
    // The package named by this system property gets fast debug logging.
    public final String debugAppId = SystemProperties.get("debug.firebase.analytics.app");
    // The upload controller's config source, set when it starts.
    public ConfigSource source;

    public MeasurementConfig(MeasurementApp app) {
        super(app);
    }

    public long loadVersion() {
        return 119002L;
    }

    public boolean isEnabled(String appId, Flag flag) {
        // Casts the default to Boolean, so a flag holding another type throws ClassCastException.
        return (Boolean) flag.get(null);
    }

    public long getLong(String appId, Flag flag) {
        // The flag must hold a Long; TRIGGER_FETCH_BOOT_DELAY, for example, holds an Integer and
        // fails this cast.
        return (Long) flag.get(null);
    }

    // A manifest consent default: GRANTED, DENIED, or UNINITIALIZED when absent.
    public ConsentValue getConsentDefault(String key, boolean dma) {
        // For example, meta-data true gives GRANTED, false gives DENIED, and a missing key gives
        // UNINITIALIZED.
        Boolean value = getFlag(key);
        return value == null ? ConsentValue.UNINITIALIZED : value ? ConsentValue.GRANTED : ConsentValue.DENIED;
    }

    // A boolean manifest meta-data value, null when absent.
    public Boolean getFlag(String key) {
        Context context = ((MeasurementApp) owner).context;
        try {
            // metaData is null when the manifest declares no meta-data at all.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would hide the key's absence.
            return metaData == null || !metaData.containsKey(key) ? null : metaData.getBoolean(key);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, this is treated as no meta-data.
            return null;
        }
    }

    // True inside the measurement service's own package rather than an app.
    public boolean isServiceSide() {
        return "com.google.android.gms".equals(((MeasurementApp) owner).context.getPackageName());
    }

    // True when the manifest itself turns collection on or off.
    public boolean hasCollectionOverride() {
        return getFlag("measurement_enabled") != null;
    }
}
