/*
 * Writes messages at one fixed priority under the tag "FA", and only when Log.isLoggable allows
 * that priority for the tag. The helpers append their values after a colon, separated by commas.
 */
package measurement;

import android.util.Log;

/**
 * One level of the measurement log. Values follow the message after a colon.
 */
public final class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        if (Log.isLoggable("FA", priority)) {
            Log.println(priority, "FA", message);
        }
    }

    public void logValue(Object value, String message) {
        // For example, logValue(3, "Count") writes "Count: 3".
        log(message + ": " + value);
    }

    public void logValues(Object first, Object second, String message) {
        log(message + ": " + first + ", " + second);
    }

    public void logThree(String message, Object first, Object second, Object third) {
        log(message + ": " + first + ", " + second + ", " + third);
    }
}
