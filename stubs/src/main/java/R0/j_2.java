// Stand-in for WorkManager's work spec (its id and charging constraint).
package R0;

public final class j_2 {
    public final String a;
    public final boolean b;

    public j_2(String id, boolean requiresCharging) {
        a = id;
        b = requiresCharging;
    }
}
