/*
 * Wraps one listener, fixed at construction, that receives each ad event's name, parameter map and
 * an extra object.
 */
package ads;

import java.util.Map;

/** Passes ad events to its listener. */
public final class AdEventBridge {
    public final Listener listener;

    public AdEventBridge(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEvent(String name, Map params, Object extra);
    }
}
