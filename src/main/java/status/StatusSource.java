/*
 * Gives a status for each adapter name, as a raw Map.
 */
package status;

import java.util.Map;

/** Reports a status per adapter name. */
public interface StatusSource {
    Map getStatusMap();
}
