/*
 * Reports an exception to the current thread's uncaught handler, which the thread's group supplies
 * when none is set explicitly.
 */
package errors;

public final class ExceptionHandlers {
    /** Hands the exception to the current thread's uncaught exception handler. */
    public static void handleUncaught(Object context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
