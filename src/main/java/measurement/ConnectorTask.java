package measurement;

import android.os.RemoteException;

/**
 * Connector work run on the worker. Kind 1 sends the stored consent to the connected service as
 * fresh app metadata; kind 2 reconnects after a failed connection.
 */
public final class ConnectorTask implements Runnable {
    private final ServiceConnector connector;
    private final int kind;

    public ConnectorTask(ServiceConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            connector.connect();
            return;
        }
        try {
            connector.service.sendAppMetadata(connector.buildAppMetadata(false));
            connector.recordActivity();
        } catch (RemoteException e) {
            ((MeasurementApp) connector.owner).log.error.logValue(e, "Failed to send consent settings to the service");
        }
    }
}
