/*
 * Keeps a reference to the Holder it is built from.
 */
package inject;

/** A value built from a holder. */
public final class DerivedValue {
    public final Holder source;

    public DerivedValue(Holder source) {
        this.source = source;
    }
}
