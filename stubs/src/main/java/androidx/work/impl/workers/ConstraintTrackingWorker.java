// Stand-in for WorkManager's constraint-tracking worker.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;

import app.tasks.TaskRunner;

import I0.WorkerParameters;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static final String H = "ConstraintTrkngWrkr";
    /** Parameters, lock, constraints unmet, result future, delegate. */
    public final WorkerParameters C;
    public final Object D = new Object();
    public volatile boolean E;
    public final j2.SettableFuture F = new j2.SettableFuture();
    public ListenableWorker G;

    public ConstraintTrackingWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        C = parameters;
    }

    /** The future the delegate's result is set on, by TaskRunner 9 on the background executor. */
    @Override
    public j2.a_2 startWork() {
        getBackgroundExecutor().execute(new TaskRunner(9, this));
        return F;
    }
}
