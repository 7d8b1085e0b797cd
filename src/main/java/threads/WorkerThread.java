/*
 * Thread built from the given name; only the name reaches the Thread constructor.
 */
package threads;

/** A worker thread named for the job that starts it; tag says which job that is. */
public final class WorkerThread extends Thread {
    public WorkerThread(int tag, String name) {
        super(name);
    }
}
