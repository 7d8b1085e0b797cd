// Stand-in for WorkManager's work spec (its id and charging constraint).
package R0;

public final class j_2 {
    public final String id;
    public final boolean requiresCharging;

    public j_2(String id, boolean requiresCharging) {
        this.id = id;
        this.requiresCharging = requiresCharging;
    }
}
