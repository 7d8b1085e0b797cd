/*
 * Holds the ServiceConnector that connection events are reported to.
 */
package measurement;

/**
 * What the service connection reports to the connector. Each event is handled on the worker.
 */
public final class ConnectionCallbacks {
    public final ServiceConnector connector;

    public ConnectionCallbacks(ServiceConnector connector) {
        this.connector = connector;
    }
}
