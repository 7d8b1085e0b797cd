// Stand-in for AndroidX's LiveData (a posted value set on the main thread and dispatched to its observers).
package androidx.lifecycle;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class x_2 {
    public static final Object i = new Object();
    public final Object a = new Object();
    public volatile Object d = i;
    public Object c = i;
    public int e = -1;
    /** Observers with the last version each received. */
    public final Map<Consumer<Object>, Integer> observers = new LinkedHashMap<>();

    public static void a(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    /** Hands the value to the observer (every observer when null) that has not received version e yet. */
    public void c(Consumer<Object> observer) {
        for (Map.Entry<Consumer<Object>, Integer> entry : observers.entrySet()) {
            // Every observer counts as active in this stub, unlike LiveData, which skips observers
            // whose owner is not started.
            if ((observer == null || entry.getKey() == observer) && entry.getValue() < e) {
                entry.setValue(e);
                entry.getKey().accept(c);
            }
        }
    }
}
