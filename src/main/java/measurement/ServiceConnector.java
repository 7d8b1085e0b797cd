/*
 * Manages the link to the measurement service, which here is an in-process UploadBridge over a new
 * UploadController. enqueue connects on demand and runs the task at once. recordActivity restarts
 * a one-minute idle timer whose expiry disconnects. onConnectionLost blocks later connects, while
 * disconnect and onServiceDisconnected only drop the service, so later enqueue calls reconnect.
 * Each state change asserts that it is on the worker.
 */
package measurement;

import android.content.ComponentName;
import android.text.format.DateUtils;

import base.Component;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's connection to the measurement service.
 */
public final class ServiceConnector extends Component {
    public MeasurementService service;
    // Rollouts waiting to be sent to the service.
    public String rollouts;
    public ScheduledExecutorService reconnectExecutor;
    // Set when the connection is lost; no new connection is made until a reconnect.
    private boolean connectionLost;
    // The service runs in the app's own process; its upload controller starts with the connector.
    private final UploadBridge localService = new UploadBridge(new UploadController((MeasurementApp) owner));
    /**
     * Runs through ScheduledAction, so disconnect happens on the worker, as its assertion
     * requires.
     */
    private final ScheduledAction idleTimeout = new ScheduledAction((MeasurementApp) owner) {
        @Override
        public void execute() {
            ((MeasurementApp) owner).log.verbose.log("Inactivity, disconnecting from the service");
            disconnect();
        }
    };

    public ServiceConnector(MeasurementApp app) {
        super(app);
    }

    public boolean isRemoteAvailable() {
        return service != null;
    }

    public boolean canConnect() {
        return !connectionLost;
    }

    void connect() {
        // Also clears the lost flag, so enqueue works again afterwards.
        service = localService;
        connectionLost = false;
    }

    public AppMetadata buildAppMetadata(boolean background) {
        MeasurementApp app = (MeasurementApp) owner;
        AppInfo info = app.getAppInfo();
        // dma_consent_settings gives null when absent, and getAppInfo throws if app info isn't
        // ready.
        return new AppMetadata(info.getPackageName(), info.getGmpAppId(), app.prefs.getPrefs().getString("dma_consent_settings", null), background);
    }

    // Runs the task with the service, connecting first; without a possible connection it is dropped.
    public void enqueue(Runnable task) {
        assertOnWorker();
        // After an idle disconnect, service is null but connectionLost is false, so the task
        // reconnects and runs; after onConnectionLost, the task is dropped.
        if (service == null) {
            if (!canConnect()) {
                ((MeasurementApp) owner).log.error.log("Not connected to the service, task dropped");
                return;
            }
            connect();
        }
        // Runs synchronously here, without queuing.
        task.run();
    }

    // The service is kept for a minute after the last call.
    public void recordActivity() {
        assertOnWorker();
        // Each call moves the deadline to one minute after the latest activity.
        idleTimeout.schedule(DateUtils.MINUTE_IN_MILLIS);
    }

    public void onConnectionLost() {
        assertOnWorker();
        connectionLost = true;
        ((MeasurementApp) owner).log.error.log("Lost connection to the measurement service");
    }

    public static void onServiceDisconnected(ServiceConnector connector, ComponentName name) {
        connector.assertOnWorker();
        // Leaves connectionLost unchanged, so a later enqueue reconnects unless a loss was
        // reported.
        connector.service = null;
        ((MeasurementApp) connector.owner).log.verbose.logValue(name, "Disconnected from the measurement service");
    }

    public void disconnect() {
        assertOnWorker();
        service = null;
    }

    public void clearState() {
        // Clears only the pending rollouts; the service link is kept.
        rollouts = null;
    }

    public void fetchAppInstanceId(AtomicReference<String> result) {
        assertOnWorker();
        // Reads the stored id from prefs, not MeasurementCore.appInstanceId.
        result.set(((MeasurementApp) owner).prefs.appInstanceId.get());
    }

    public void setRollouts(String rollouts) {
        assertOnWorker();
        this.rollouts = rollouts;
    }
}
