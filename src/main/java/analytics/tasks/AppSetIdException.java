/*
 * Checked exception thrown when storing an app set ID value fails.
 */
package analytics.tasks;

/** A failed write of the app set ID or one of its times. */
public final class AppSetIdException extends Exception {
    public AppSetIdException(String message) {
        super(message);
    }
}
