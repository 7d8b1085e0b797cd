/*
 * Something that owns a worker thread and can say whether it is ready to run tasks on it.
 */
package measurement;

/**
 * A host that owns a measurement worker thread.
 */
public interface WorkerHost {
    // Throws when the host can't run tasks yet.
    void checkReady();

    Scheduler getScheduler();
}
