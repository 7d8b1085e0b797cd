/*
 * Singly linked node. ToStringBuilder keeps an empty head node and prints values from head.next
 * onward.
 */
package measurement;

/** One value of a ToStringBuilder and the next node. */
public final class ValueNode {
    public ValueNode next;
    public Object value;
}
