/*
 * Called with the result of a promise that succeeded.
 */
package promise;

public interface SuccessListener {
    void onSuccess(Object result);
}
