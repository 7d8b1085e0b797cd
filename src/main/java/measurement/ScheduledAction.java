/*
 * At most one run is pending at a time: schedule cancels first, so rescheduling pushes the
 * deadline out. scheduledTime records when the run was scheduled, and cancel resets it to 0.
 */
package measurement;

import analytics.tasks.TaskRunnable;

import android.os.Handler;
import android.os.Looper;

/**
 * An action that runs once on the host's worker after a delay. The delay is kept on the main
 * looper, and the task then moves itself to the worker.
 */
public abstract class ScheduledAction {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    // When the pending run was scheduled; 0 when nothing is pending.
    public volatile long scheduledTime;

    public ScheduledAction(WorkerHost host) {
        this.task = new TaskRunnable(host, 2, this);
    }

    public abstract void execute();

    public final void schedule(long delayMillis) {
        cancel();
        // This is the wall-clock time of scheduling, not of the run; schedule(60000) at t sets t,
        // and the run comes near t + 60000.
        scheduledTime = System.currentTimeMillis();
        handler.postDelayed(task, delayMillis);
    }

    public final void cancel() {
        scheduledTime = 0L;
        // Drops the pending post if it hasn't run yet; a run that has already started is not
        // stopped.
        handler.removeCallbacks(task);
    }
}
