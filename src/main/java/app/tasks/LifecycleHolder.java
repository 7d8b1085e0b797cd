/*
 * Holds one public, mutable reference to an O_2 owner, with no behaviour.
 */
package app.tasks;

import androidx.lifecycle.O_2;

public final class LifecycleHolder {
    public O_2 owner;
}
