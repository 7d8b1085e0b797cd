/*
 * Runs one of two connector actions, chosen by kind at construction. Any kind other than 2 builds
 * metadata with false and runs a kind 1 MetadataTask synchronously on the current thread.
 */
package measurement;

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
        new MetadataTask(connector, connector.buildAppMetadata(false), 1).run();
    }
}
