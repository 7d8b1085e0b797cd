/*
 * Holds one shared map of ads flag values. The single instance is built eagerly and seeds K8.La
 * with its defaultValue.
 */
package adconfig;

import com.google.android.gms.internal.ads.K8;

import java.util.HashMap;
import java.util.Map;

/** App-wide ads settings: the current value of each ads flag, starting from its default. */
public final class AdSettings {
    public static final AdSettings instance = new AdSettings();
    public final Map flags = new HashMap();

    private AdSettings() {
        flags.put(K8.La, K8.La.defaultValue);
    }
}
