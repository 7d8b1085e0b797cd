/*
 * Unchecked wrapper carrying a failed promise's exception out of getResult.
 */
package promise;

/** Thrown by getResult() for a failed promise; cause is its exception. */
public final class ContinuationException extends RuntimeException {
    public ContinuationException(Throwable cause) {
        super(cause);
    }
}
