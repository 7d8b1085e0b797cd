/*
 * Runs posted tasks one at a time, in posting order, on a single daemon thread named "Measurement
 * Worker". assertOnWorker lets components reject calls made from any other thread.
 */
package measurement;

import base.Component;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The measurement worker thread.
 */
public final class Scheduler extends Component {
    private Thread worker;
    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        // The factory records the thread so assertOnWorker can compare identity. The thread is
        // made on the first post, so before then every assertOnWorker call throws.
        worker = new Thread(runnable, "Measurement Worker");
        // A daemon thread does not keep the JVM alive.
        worker.setDaemon(true);
        return worker;
    });

    public Scheduler(MeasurementApp app) {
        super(app);
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void assertOnWorker() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
