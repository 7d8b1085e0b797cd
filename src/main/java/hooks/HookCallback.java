/*
 * Single-method callback invoked to disable something.
 */
package hooks;

/** Switches something off. */
public interface HookCallback {
    void disable();
}
