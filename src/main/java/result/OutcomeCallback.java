/*
 * Receives a finished activity's outcome as an untyped object.
 */
package result;

/** Gets the outcome of a finished activity. */
public interface OutcomeCallback {
    void onResult(Object outcome);
}
