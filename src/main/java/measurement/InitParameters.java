/*
 * Carries the init options and the app metadata Bundle into the init task (TaskRunnable kind 4)
 * that MeasurementApp posts; both are stored exactly as given.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.U_2;

/**
 * What the measurement app is started with: the init options (may be null) and the app metadata
 * that names its app ids.
 */
public final class InitParameters {
    public final U_2 options;
    public final Bundle metadata;

    public InitParameters(U_2 options, Bundle metadata) {
        this.options = options;
        this.metadata = metadata;
    }
}
