// Stand-in for WorkManager's settable future.
package j2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class SettableFuture extends CompletableFuture<Object> implements a_2<Object> {
    public boolean k(Object value) {
        return complete(value);
    }

    public boolean l(Throwable e) {
        return completeExceptionally(e);
    }

    @Override
    public void a(Runnable listener, Executor executor) {
        // Guava logs an exception the executor throws; here it is lost.
        whenComplete((value, e) -> executor.execute(listener));
    }
}
