/*
 * FIFO of the listener entries not yet fired for a promise.
 */
package promise;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The listener entries a promise has not run yet, in the order they were added. */
public final class ListenerQueue extends ConcurrentLinkedQueue<ListenerEntry> {
    public void enqueue(ListenerEntry entry) {
        // ConcurrentLinkedQueue lets threads add and poll together, and each polled entry is
        // handed to exactly one poller.
        add(entry);
    }
}
