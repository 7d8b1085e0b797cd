/*
 * Single-method interface returning a value on request.
 */
package inject;

/** Provides a value when asked. */
public interface ValueProvider {
    Object provide();
}
