/*
 * Single-method supplier interface; Factory extends it.
 */
package inject;

/** Supplies a value. */
public interface Provider {
    Object get();
}
