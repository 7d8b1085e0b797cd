/*
 * Called when a promise is canceled; ListenerEntry runs it through a TaskRunner.
 */
package promise;

public interface CancelListener {
    void onCanceled();
}
