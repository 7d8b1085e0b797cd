/*
 * Immutable value whose code and visible flag are fixed when built.
 */
package items;

/** An item with a code and a visibility flag. */
public final class Item {
    public final int code;
    public final boolean visible;

    public Item(int code, boolean visible) {
        this.code = code;
        this.visible = visible;
    }
}
