/*
 * Receives a network result: url, status, error, body and headers.
 */
package analytics;

import java.util.Map;

/** Gets the result of a network request. */
public interface ResponseCallback {
    void onResponse(String url, int status, Throwable error, byte[] body, Map headers);
}
