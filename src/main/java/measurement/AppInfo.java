/*
 * Component whose values are filled in by onInit rather than the constructor, so the getters
 * return null until onInit runs. onInit reads the package name from the owner's context and, only
 * when metadata was given, the two app ids. Each id is null if its key is absent.
 */
package measurement;

import android.os.Bundle;

import base.Component;

/**
 * The app's package name and app ids, read from the init metadata.
 */
public final class AppInfo extends Component {
    private final Bundle metadata;
    private String packageName;
    private String gmpAppId;
    private String adMobAppId;
    public String cachedToken;

    public AppInfo(MeasurementApp app, Bundle metadata, long optionsValue) {
        super(app);
        this.metadata = metadata;
    }

    @Override
    protected boolean onSetUp() {
        // Returning false leaves the component uncounted and uninitialized by setUp.
        return false;
    }

    public void onInit() {
        packageName = ((MeasurementApp) owner).context.getPackageName();
        if (metadata != null) {
            gmpAppId = metadata.getString("gmp_app_id");
            adMobAppId = metadata.getString("admob_app_id");
        }
    }

    // A new token makes the app instance id derived from the old one stale.
    public void resetCachedIds() {
        MeasurementApp app = (MeasurementApp) owner;
        // Clears the id in both the stored preferences and the core, so neither keeps the old
        // value.
        app.prefs.appInstanceId.set(null);
        app.core.appInstanceId.set(null);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    public String getAdMobAppId() {
        return adMobAppId;
    }
}
