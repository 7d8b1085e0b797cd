/*
 * Hands back the caller's override when it is non-null, and the stored default otherwise.
 */
package measurement;

/**
 * One measurement flag with its default value.
 */
public final class Flag {
    private final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    // The override when one is given, else the default.
    public Object get(Object override) {
        return override != null ? override : defaultValue;
    }
}
