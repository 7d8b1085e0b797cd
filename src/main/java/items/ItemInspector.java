/*
 * Reads code and visibility from untyped item objects.
 */
package items;

/** Reads an item's code and visibility. */
public interface ItemInspector {
    int getCode(Object item);

    boolean isVisible(Object item);
}
