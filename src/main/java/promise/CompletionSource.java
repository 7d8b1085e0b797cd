/*
 * Lets a producer complete its promise with a result or an exception.
 */
package promise;

/** The producer side of a promise. */
public final class CompletionSource {
    public final PromiseImpl promise = new PromiseImpl();

    public void setResult(Object result) {
        // The boolean from succeed is dropped, so a call after completion silently changes
        // nothing.
        promise.succeed(result);
    }

    public void setException(Exception exception) {
        promise.fail(exception);
    }
}
