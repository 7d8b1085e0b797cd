/*
 * Builds "Name{a, b}" text by walking the chain of ValueNodes that starts after an empty head
 * node. The tail field starts at that head so new nodes can be linked after the last one.
 */
package text;

import measurement.ValueNode;

/** Builds "Name{value, value}" from a chain of ValueNodes; tail is the last one. */
public final class ToStringBuilder {
    private final String className;
    /**
     * Empty sentinel whose value is never printed.
     */
    private final ValueNode head = new ValueNode();
    /**
     * Declared as Object, and set to the head so the first value is linked directly after it.
     */
    public Object tail = head;

    // The second argument is unused.
    public ToStringBuilder(String className, int unused) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        for (ValueNode node = head.next; node != null; node = node.next) {
            // The comma goes only between values: values 1 and 2 give "Name{1, 2}", and no values
            // give "Name{}".
            builder.append(node.value).append(node.next != null ? ", " : "");
        }
        return builder.append('}').toString();
    }
}
