/*
 * Receives events, each tagged with an app id, a name and a parameter bundle.
 */
package analytics;

import android.os.Bundle;

/** Takes events logged for an app id. */
public interface EventSink {
    void logEvent(String appId, String eventName, Bundle params);
}
