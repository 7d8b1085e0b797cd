// Stand-in for AndroidX arch core's safe iterable map iterator.
package o;

import java.util.Iterator;
import java.util.Map;

public final class e_2 implements Iterator<Map.Entry<Object, Object>> {
    private final Iterator<Map.Entry<Object, Object>> a;

    public e_2(Iterator<Map.Entry<Object, Object>> a) {
        this.a = a;
    }

    @Override
    public boolean hasNext() {
        return a.hasNext();
    }

    @Override
    public Map.Entry<Object, Object> next() {
        return a.next();
    }
}
