/*
 * Serves the measurement service calls in-process from the UploadController's state. Screens are
 * kept in memory, app metadata goes into the controller's map, and trigger URIs are read from the
 * controller's SQLite database.
 */
package measurement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the remote measurement service host: the service runs in the app's own process,
 * over its upload controller.
 */
public final class UploadBridge implements MeasurementService {
    public final UploadController controller;
    // The last screen the app sent.
    public ScreenInfo currentScreen;

    public UploadBridge(UploadController controller) {
        this.controller = controller;
    }

    @Override
    public void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) {
        // The package name is not kept, and ScreenInfo takes the name, then the class, then the
        // id.
        currentScreen = new ScreenInfo(screenName, screenClass, screenId);
    }

    @Override
    public void sendAppMetadata(AppMetadata metadata) {
        // A later send for the same app id replaces the earlier metadata.
        controller.apps.put(metadata.appId, metadata);
    }

    @Override
    public List<TriggerUri> getTriggerUris() {
        List<TriggerUri> triggers = new ArrayList<>();
        // Returns every stored trigger, oldest timestamp first. getDatabase asserts the worker
        // thread, so this must be called there, and try-with-resources closes the cursor even when
        // a read throws.
        try (Cursor cursor = controller.database.getDatabase().query("trigger_uris", new String[] {"trigger_uri", "timestamp_millis", "source"}, null, null, null, null, "timestamp_millis")) {
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order: 0 is the URI, 1 the timestamp
                // and 2 the source.
                triggers.add(new TriggerUri(cursor.getString(0), cursor.getLong(1), cursor.getInt(2)));
            }
        }
        return triggers;
    }
}
