package measurement;

import analytics.tasks.TaskRunnable;

import android.content.ComponentName;

import app.tasks.TaskRunner;

import connection.ConnectionOutcome;

/**
 * What the service connection reports to the connector. Each event is handled on the worker.
 */
public final class ConnectionCallbacks {
    public final ServiceConnector connector;

    public ConnectionCallbacks(ServiceConnector connector) {
        this.connector = connector;
    }

    public void onServiceDisconnected(ComponentName name) {
        post(new TaskRunnable(name, 13, this));
    }

    public void onConnectionSuspended(int cause) {
        post(new TaskRunner(24, this));
    }

    public void onConnectionFailed(ConnectionOutcome outcome) {
        post(new TaskRunnable(outcome, 14, this));
    }

    private void post(Runnable task) {
        ((MeasurementApp) connector.owner).scheduler.post(task);
    }
}
