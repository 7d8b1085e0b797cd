/*
 * Callback interface taking each new Snapshot as it arrives.
 */
package core;

import inject.Snapshot;

/** Takes each new snapshot. */
public interface Receiver {
    void accept(Snapshot snapshot);
}
