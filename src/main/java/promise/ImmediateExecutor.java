/*
 * Runs listeners synchronously, on whichever thread completes the promise or adds the listener.
 */
package promise;

import java.util.concurrent.Executor;

/** Runs each command at once on the calling thread. */
public final class ImmediateExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
