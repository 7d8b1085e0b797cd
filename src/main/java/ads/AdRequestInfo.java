/*
 * Immutable holder for one request object, set once at construction.
 */
package ads;

/** An ad request; request holds its data, which may be null. */
public final class AdRequestInfo {
    public final Object request;

    public AdRequestInfo(Object request) {
        this.request = request;
    }
}
