/*
 * Limits how many workers run tasks on the delegate. Tasks wait in a lock-free queue, and
 * runningCount, changed only under the queue's lock, counts the workers holding a slot.
 */
package dispatch;

import analytics.tasks.TaskRunnable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Runs tasks on the delegate in at most parallelism workers (TaskRunnables of the default kind). */
public final class BoundedDispatcher implements Dispatcher {
    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> RUNNING_COUNT =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "runningCount");
    public final Dispatcher delegate;
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile int runningCount;

    public BoundedDispatcher(Dispatcher delegate, int parallelism) {
        this.delegate = delegate;
        this.parallelism = parallelism;
    }

    @Override
    public boolean needsDispatch() {
        return delegate.needsDispatch();
    }

    @Override
    public void dispatch(Dispatcher from, Runnable task) {
        queue.add(task);
        synchronized (queue) {
            // At the limit the task stays queued for a running worker; with parallelism 2 and two
            // workers running, a third dispatch just returns.
            if (runningCount >= parallelism) {
                return;
            }
            RUNNING_COUNT.incrementAndGet(this);
        }
        Runnable first = nextTask();
        // Null means another worker already took the queued task, and nextTask has given back the
        // slot claimed above.
        if (first != null) {
            delegate.dispatch(this, new TaskRunnable(first, -1, this));
        }
    }

    /** The next queued task, or null after giving up this worker's slot on an empty queue. */
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (queue) {
                RUNNING_COUNT.decrementAndGet(this);
                // Checking again under the lock closes the race with dispatch, which queues before
                // locking: a new task either sees the freed slot or is found here, and the slot is
                // taken back.
                if (queue.isEmpty()) {
                    return null;
                }
                RUNNING_COUNT.incrementAndGet(this);
            }
        }
    }
}
