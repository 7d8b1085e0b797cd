/*
 * Immutable holder of one error code from a failed connection.
 */
package connection;

/**
 * The result of a failed service connection attempt.
 */
public final class ConnectionOutcome {
    public final int errorCode;

    public ConnectionOutcome(int errorCode) {
        this.errorCode = errorCode;
    }
}
