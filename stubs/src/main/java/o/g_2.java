// Stand-in for AndroidX arch core's safe iterable map.
package o;

import java.util.LinkedHashMap;
import java.util.Map;

public final class g_2 extends LinkedHashMap<Object, Object> implements Iterable<Map.Entry<Object, Object>> {
    @Override
    public e_2 iterator() {
        // Throws on removal during iteration, unlike SafeIterableMap.
        return new e_2(entrySet().iterator());
    }
}
