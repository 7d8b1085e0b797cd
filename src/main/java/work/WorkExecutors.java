/*
 * Holds executors shared across the app.
 */
package work;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared executors. */
public final class WorkExecutors {
    /**
     * A cached pool makes threads on demand and reuses idle ones, so bursts of background work do
     * not queue behind each other.
     */
    public static final Executor background = Executors.newCachedThreadPool();

    private WorkExecutors() {
    }
}
