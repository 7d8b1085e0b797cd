/*
 * Immutable record of one stored trigger URI: its text, its timestamp in milliseconds and the
 * number of the source that produced it.
 */
package measurement;

/**
 * A trigger URI waiting to be registered, with the source it came from and its time.
 */
public final class TriggerUri {
    public final String uri;
    public final long timestamp;
    public final int source;

    public TriggerUri(String uri, long timestamp, int source) {
        this.uri = uri;
        this.timestamp = timestamp;
        this.source = source;
    }
}
