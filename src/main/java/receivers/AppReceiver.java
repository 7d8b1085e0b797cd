/*
 * Turns the measurement broadcasts into worker tasks: a batches-available action posts TaskRunner
 * 28 with this receiver, and any other action posts TaskRunner 27 with the app.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tasks.TaskRunner;

import measurement.MeasurementApp;

/**
 * Receives the measurement broadcasts: available batches schedule the next upload (TaskRunner 28),
 * available triggers start their fetch (TaskRunner 27).
 */
public final class AppReceiver extends BroadcastReceiver {
    public final MeasurementApp app;

    public AppReceiver(MeasurementApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Compares the action directly, so a null or unknown action counts as the trigger case.
        boolean batches = "com.google.android.gms.measurement.BATCHES_AVAILABLE".equals(intent.getAction());
        // Only posts, so onReceive returns at once and the work happens on the scheduler's thread.
        app.scheduler.post(batches ? new TaskRunner(28, this) : new TaskRunner(27, app));
    }
}
