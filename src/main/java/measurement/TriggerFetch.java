/*
 * Fetches the service's pending trigger URIs and hands them to the core. run hops onto the app's
 * scheduler and asks the ServiceConnector to queue the remote call, so the call waits until a
 * service is bound. The returned list then goes, in the same task, into a kind 7 TaskRunnable for
 * the core. A RemoteException is logged and nothing is queued.
 */
package measurement;

import analytics.tasks.TaskRunnable;

import android.os.RemoteException;

/**
 * Fetches the service's trigger URIs and queues them on the core (TaskRunnable kind 7). It is
 * started on its own thread; the service is called on the worker. The kind is always 3.
 */
public final class TriggerFetch implements Runnable {
    private final MeasurementCore core;

    public TriggerFetch(MeasurementCore core, int kind) {
        this.core = core;
    }

    @Override
    public void run() {
        MeasurementApp app = (MeasurementApp) core.owner;
        // The connector is looked up on the scheduler's thread, not on the thread that started
        // this runnable.
        app.scheduler.post(() -> {
            ServiceConnector connector = app.getServiceConnector();
            // Queuing through the connector defers getTriggerUris until the connector has a
            // service.
            connector.enqueue(() -> {
                try {
                    // Runs the kind 7 task inline with the whole list, which may be empty.
                    new TaskRunnable(core, 7, connector.service.getTriggerUris()).run();
                } catch (RemoteException e) {
                    app.log.error.logValue(e, "Failed to fetch trigger URIs");
                }
            });
        });
    }
}
