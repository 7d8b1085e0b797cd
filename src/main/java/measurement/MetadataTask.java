/*
 * Pushes one AppMetadata to the connector's current service, then restarts the connector's idle
 * timer. A RemoteException is logged as an error, and the timer is then not restarted.
 */
package measurement;

import android.os.RemoteException;

/**
 * Sends app metadata to the connected service. The kind tells why: 2 the app went to the
 * background, 1 and 4 the DMA consent changed (with and without a connected service).
 */
public final class MetadataTask implements Runnable {
    private final ServiceConnector connector;
    private final AppMetadata metadata;

    public MetadataTask(ServiceConnector connector, AppMetadata metadata, int kind) {
        this.connector = connector;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        try {
            // connector.service must be set, as enqueue ensures, and recordActivity requires the
            // worker thread.
            connector.service.sendAppMetadata(metadata);
            connector.recordActivity();
        } catch (RemoteException e) {
            ((MeasurementApp) connector.owner).log.error.logValue(e, "Failed to send app metadata to the service");
        }
    }
}
