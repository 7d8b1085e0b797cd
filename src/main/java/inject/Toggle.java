/*
 * Mutable on/off flag that starts enabled.
 */
package inject;

/** A switch that is on until set off. */
public final class Toggle {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
