/*
 * Minimal dispatcher contract: whether dispatch is needed, and dispatch with its caller.
 */
package dispatch;

/** Runs tasks on its own threads. */
public interface Dispatcher {
    boolean needsDispatch();

    void dispatch(Dispatcher from, Runnable task);
}
