/*
 * Immutable record of one move to the background: the lifecycle component, a wall-clock time and
 * an elapsed-realtime reading.
 */
package measurement;

/**
 * The app went to the background; handled on the worker by TaskRunner 26.
 */
public final class BackgroundEvent {
    public final AppLifecycle lifecycle;
    public final long timestampMillis;
    public final long elapsedRealtime;

    public BackgroundEvent(AppLifecycle lifecycle, long timestampMillis, long elapsedRealtime) {
        this.lifecycle = lifecycle;
        this.timestampMillis = timestampMillis;
        this.elapsedRealtime = elapsedRealtime;
    }
}
