// Stand-in for Room's invalidation observer wrapper.
package l0;

public final class h_2 {
}
