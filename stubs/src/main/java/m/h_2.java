// Stand-in for WorkManager's delegate-done listener of the constraint-tracking worker (kind 7).
package m;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.concurrent.ExecutionException;

public final class h_2 implements Runnable {
    private final ConstraintTrackingWorker a;
    private final j2.a_2 b;

    public h_2(ConstraintTrackingWorker a, int kind, j2.a_2 b) {
        this.a = a;
        this.b = b;
    }

    /** Retry when the constraints went unmet meanwhile, else the delegate's outcome. */
    @Override
    public void run() {
        synchronized (a.D) {
            if (a.E) {
                a.F.k(new I0.l_2());
                return;
            }
            try {
                a.F.k(b.get());
            } catch (ExecutionException e) {
                a.F.l(e.getCause());
            } catch (Exception e) {
                a.F.l(e);
            }
        }
    }
}
