// Stand-in for WorkManager's worker.
package androidx.work;

import android.content.Context;

import app.tasks.TaskRunner;

import I0.WorkerParameters;

public abstract class Worker extends ListenableWorker {
    public final j2.SettableFuture C = new j2.SettableFuture();

    public Worker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    public abstract I0.n_2 doWork();

    /** The future doWork's result is set on, by TaskRunner 8 on the background executor. */
    @Override
    public j2.a_2 startWork() {
        // Reuses C on every call, unlike Worker, which makes a new future per startWork.
        getBackgroundExecutor().execute(new TaskRunner(8, this));
        return C;
    }
}
