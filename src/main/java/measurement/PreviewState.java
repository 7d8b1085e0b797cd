/*
 * isEnabled reads the PREVIEW_ENABLED default. hasPending is true when a non-empty preview key is
 * stored, which needs the prefs file to be open.
 */
package measurement;

import android.text.TextUtils;

/**
 * A preview session, named by the stored preview key.
 */
public final class PreviewState {
    public final MeasurementApp app;

    public PreviewState(MeasurementApp app) {
        this.app = app;
    }

    public boolean isEnabled() {
        return app.config.isEnabled(null, Flags.PREVIEW_ENABLED);
    }

    public boolean hasPending() {
        return !TextUtils.isEmpty(app.prefs.previewKey.get());
    }
}
