/*
 * Callback for a query, whose failures arrive as an error string.
 */
package adquery;

/** Gets the answer to an ad query request. */
public interface QueryCallback {
    void onFailure(String error);
}
