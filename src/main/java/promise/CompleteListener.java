/*
 * Called with the promise once it completes, whatever the outcome.
 */
package promise;

public interface CompleteListener {
    void onComplete(Promise promise);
}
