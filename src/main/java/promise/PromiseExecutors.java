/*
 * Shared executors for promise listeners.
 */
package promise;

public final class PromiseExecutors {
    public static final ImmediateExecutor IMMEDIATE = new ImmediateExecutor();
}
