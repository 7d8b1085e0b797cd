/*
 * A callback that is handed the exception an operation failed with.
 */
package promise;

public interface FailureListener {
    void onFailure(Exception exception);
}
