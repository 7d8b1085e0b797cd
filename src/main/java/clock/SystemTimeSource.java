/*
 * Instance wrapper over System.currentTimeMillis, in milliseconds since the epoch.
 */
package clock;

/**
 * The system's wall clock.
 */
public final class SystemTimeSource {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
