/*
 * Raw HashMap subclass that only presets its initial capacity.
 */
package collection;

import java.util.HashMap;

/** A map sized for a known, small number of entries. */
public final class SmallMap extends HashMap {
    public SmallMap(int capacity) {
        super(capacity);
    }
}
