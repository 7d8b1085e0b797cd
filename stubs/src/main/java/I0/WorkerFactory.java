// Stand-in for WorkManager's worker factory.
package I0;

import android.content.Context;

import androidx.work.ListenableWorker;

public final class WorkerFactory {
    /** The named worker built through its (Context, WorkerParameters) constructor, or null. */
    public ListenableWorker a(Context context, String className, WorkerParameters parameters) {
        try {
            return (ListenableWorker) Class.forName(className).getConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
