/*
 * Read side of a one-shot result that ends as a success, a failure or a cancellation.
 */
package promise;

import java.util.concurrent.Executor;

/** The outcome of a task that succeeds, fails or is canceled once. */
public abstract class Promise {
    /** The exception the promise failed with, or null. */
    public abstract Exception getException();

    /** The result; a failure is thrown as ContinuationException. */
    public abstract Object getResult();

    /**
     * Returns the promise itself, so calls can be chained.
     */
    public abstract Promise addListener(Executor executor, FailureListener listener);
}
