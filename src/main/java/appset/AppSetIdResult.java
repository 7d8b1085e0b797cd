/*
 * Immutable pair of an app set ID string and its scope number.
 */
package appset;

/** An app set ID and its scope (1 = this app). */
public final class AppSetIdResult {
    public final String id;
    public final int scope;

    public AppSetIdResult(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
