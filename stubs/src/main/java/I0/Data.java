// Stand-in for WorkManager's input data.
package I0;

import java.util.Map;

public final class Data {
    private final Map<String, ?> a;

    public Data(Map<String, ?> a) {
        this.a = a;
    }

    public String b(String key) {
        Object value = a.get(key);
        return value instanceof String ? (String) value : null;
    }
}
