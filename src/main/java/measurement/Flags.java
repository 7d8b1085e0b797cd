/*
 * Declares the measurement flags as shared constants, each holding only a default value. Readers
 * such as MeasurementConfig and PreviewState pass null as the override, so these defaults are the
 * values in force. Each value's boxed type is fixed here, so a reader must cast to that type.
 */
package measurement;

import android.text.format.DateUtils;

/**
 * The measurement flags.
 */
public final class Flags {
    public static final Flag BATCHES_ENABLED = new Flag(true);
    public static final Flag TRIGGER_URIS_ENABLED = new Flag(true);
    // Milliseconds.
    public static final Flag BATCH_UPLOAD_DELAY = new Flag(5000L);
    public static final Flag IGNORE_ADMOB_APP_ID = new Flag(false);
    // Seconds.
    public static final Flag TRIGGER_FETCH_BOOT_DELAY = new Flag(60);
    public static final Flag PREVIEW_ENABLED = new Flag(true);
    // Milliseconds; trigger URIs stamped further from now are deleted, 0 keeps them all.
    public static final Flag TRIGGER_URI_MAX_AGE = new Flag(DateUtils.DAY_IN_MILLIS);

    public static final Flag RECONNECT_ON_DISCONNECT = new Flag(true);
    // Milliseconds.
    public static final Flag RECONNECT_DELAY = new Flag(DateUtils.SECOND_IN_MILLIS);
    // Whether going to the background schedules a batch upload, and its minimum latency in ms.
    public static final Flag SGTM_UPLOAD_ON_BACKGROUND = new Flag(true);
    public static final Flag SGTM_UPLOAD_MIN_LATENCY = new Flag(5000L);

    /**
     * Private, so the class is never instantiated and serves only as a holder of constants.
     */
    private Flags() {
    }
}
