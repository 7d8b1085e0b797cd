/*
 * Pairs one promise listener with the executor and TaskRunnable kind that will call it. The
 * listener's type picks the kind, and fire decides from the promise's outcome whether this entry
 * runs at all.
 */
package promise;

import analytics.tasks.TaskRunnable;

import app.tasks.TaskRunner;

import java.util.concurrent.Executor;

/** A listener and its executor; it is called under lock and skipped once null. */
public final class ListenerEntry {
    public final Object lock = new Object();
    /**
     * Not final, so it can be set to null under lock to skip the call.
     */
    public Object listener;
    private final Executor executor;
    // The TaskRunnable kind calling the listener; -1 = TaskRunner's default (cancel).
    private final int kind;

    public ListenerEntry(Executor executor, CompleteListener listener) {
        this(executor, listener, 20);
    }

    public ListenerEntry(Executor executor, FailureListener listener) {
        this(executor, listener, 21);
    }

    public ListenerEntry(Executor executor, SuccessListener listener) {
        this(executor, listener, 22);
    }

    public ListenerEntry(Executor executor, CancelListener listener) {
        this(executor, listener, -1);
    }

    private ListenerEntry(Executor executor, Object listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
    }

    /** Runs the listener if it waits for the completed promise's outcome. */
    void fire(PromiseImpl promise) {
        boolean failed = promise.getException() != null;
        // && binds tighter than ||, so kind 20 always fires, kind 21 only on a failure and kind 22
        // only when the promise neither failed nor was canceled. A canceled promise has a null
        // exception, so it fires kinds 20 and -1 but not 21.
        if (kind == 20 || kind == 21 && failed || kind == 22 && !failed && !promise.canceled) {
            executor.execute(new TaskRunnable(promise, kind, this));
        } else if (kind == -1 && promise.canceled) {
            // Cancel listeners go through TaskRunner with kind -1 instead of a TaskRunnable.
            executor.execute(new TaskRunner(kind, this));
        }
    }
}
