/*
 * Promise completed at most once, through succeed, fail or cancel. Listener entries wait in
 * listenerQueue and are fired either by the completion or, when added after it, by addListener.
 * Outcome fields are written under the object's lock, while complete is volatile so flushes
 * outside the lock see it.
 */
package promise;

import checks.Checks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/** Completes once; listener entries wait in listenerQueue until then. */
public final class PromiseImpl extends Promise {
    public final ListenerQueue listenerQueue = new ListenerQueue();
    /**
     * Public and volatile so ListenerEntry can read it without taking the promise's lock.
     */
    public volatile boolean canceled;
    private volatile boolean complete;
    private Object result;
    private Exception exception;

    public boolean succeed(Object result) {
        return complete(result, null, false);
    }

    public boolean fail(Exception exception) {
        return complete(null, exception, false);
    }

    public boolean cancel() {
        return complete(null, null, true);
    }

    // Only the first outcome counts; later ones return false.
    private boolean complete(Object result, Exception exception, boolean canceled) {
        // The check and the writes share one lock: after succeed(1), a later fail(e) returns false
        // and the result stays 1.
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            complete = true;
        }
        // Runs listeners after the lock is released, so no listener code executes while the
        // promise's monitor is held.
        flushListeners();
        return true;
    }

    /** Runs each queued entry once the promise is complete. */
    public void flushListeners() {
        // Before completion, entries stay queued and the flush does nothing.
        if (complete) {
            ListenerEntry entry;
            // poll removes each entry as it is taken, so an entry fires once even when completion
            // and addListener flush at the same time.
            while ((entry = listenerQueue.poll()) != null) {
                entry.fire(this);
            }
        }
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public synchronized Object getResult() {
        // Checks.state throws with this message while the promise is still pending.
        Checks.state("Promise is not yet complete", complete);
        // Cancellation is checked first; cancel leaves exception null.
        if (canceled) {
            throw new CancellationException("Promise was canceled");
        }
        if (exception != null) {
            throw new ContinuationException(exception);
        }
        return result;
    }

    @Override
    public Promise addListener(Executor executor, FailureListener listener) {
        listenerQueue.enqueue(new ListenerEntry(executor, listener));
        // The flush fires the new entry at once if the promise is already complete.
        flushListeners();
        return this;
    }
}
