// Stand-in for AndroidX arch core's safe iterable map iterator.
package o;

import java.util.Iterator;
import java.util.Map;

/**
 * Only forwards; AndroidX's iterator survives removals from its map mid-iteration.
 */
public final class e_2 implements Iterator<Map.Entry<Object, Object>> {
    private final Iterator<Map.Entry<Object, Object>> entries;

    public e_2(Iterator<Map.Entry<Object, Object>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Object, Object> next() {
        return entries.next();
    }
}
