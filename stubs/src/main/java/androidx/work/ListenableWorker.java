// Stand-in for WorkManager's listenable worker.
package androidx.work;

import android.content.Context;

import I0.Data;
import I0.WorkerFactory;
import I0.WorkerParameters;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters parameters;

    public ListenableWorker(Context context, WorkerParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public abstract j2.a_2 startWork();

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public final UUID getId() {
        return parameters.id;
    }

    public final Data getInputData() {
        return parameters.inputData;
    }

    public final WorkerFactory getWorkerFactory() {
        return parameters.workerFactory;
    }

    /**
     * Returns the same executor as getBackgroundExecutor in this stub, unlike WorkManager, whose
     * task executor is separate.
     */
    public final Executor getTaskExecutor() {
        return parameters.executor;
    }

    public final Executor getBackgroundExecutor() {
        return parameters.executor;
    }
}
