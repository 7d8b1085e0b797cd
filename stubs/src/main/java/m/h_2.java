// Stand-in for WorkManager's delegate-done listener of the constraint-tracking worker (kind 7).
package m;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.concurrent.ExecutionException;

public final class h_2 implements Runnable {
    private final ConstraintTrackingWorker worker;
    private final j2.a_2 delegateResult;

    public h_2(ConstraintTrackingWorker worker, int kind, j2.a_2 delegateResult) {
        this.worker = worker;
        this.delegateResult = delegateResult;
    }

    /** Retry when the constraints went unmet meanwhile, else the delegate's outcome. */
    @Override
    public void run() {
        synchronized (worker.D) {
            if (worker.E) {
                worker.F.k(new I0.l_2());
                return;
            }
            try {
                // Takes the delegate's value by a blocking get; WorkManager links the futures with
                // setFuture instead.
                worker.F.k(delegateResult.get());
            } catch (ExecutionException e) {
                worker.F.l(e.getCause());
            } catch (Exception e) {
                worker.F.l(e);
            }
        }
    }
}
