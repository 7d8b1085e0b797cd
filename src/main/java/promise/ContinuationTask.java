/*
 * Listens to a source promise and copies its outcome into resultPromise. Because PromiseImpl keeps
 * only its first outcome, resultPromise reflects whichever of success, failure or cancel arrives
 * first.
 */
package promise;

/** A continuation and the promise that receives its outcome (TaskRunnable kinds 18 and 19). */
public final class ContinuationTask implements SuccessListener, FailureListener, CancelListener {
    public final Continuation continuation;
    /**
     * Created with the task, so callers can attach listeners before the source completes.
     */
    public final PromiseImpl resultPromise = new PromiseImpl();

    public ContinuationTask(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object result) {
        resultPromise.succeed(result);
    }

    @Override
    public void onFailure(Exception exception) {
        resultPromise.fail(exception);
    }

    @Override
    public void onCanceled() {
        resultPromise.cancel();
    }
}
