// Stand-in for WorkManager's constraints tracker (the charging constraint).
package N0;

import android.content.Context;
import android.os.BatteryManager;

import java.util.List;
import java.util.concurrent.Executor;

public final class c_2 {
    private final Context context;
    private List<R0.j_2> workSpecs = List.of();

    public c_2(Context context, Executor taskExecutor, Object callback) {
        this.context = context;
    }

    public void c(List<R0.j_2> workSpecs) {
        this.workSpecs = workSpecs;
    }

    /** Whether the tracked work spec with this id may run now. */
    public boolean a(String id) {
        boolean charging = context.getSystemService(BatteryManager.class).isCharging();
        for (R0.j_2 workSpec : workSpecs) {
            if (workSpec.id.equals(id) && workSpec.requiresCharging && !charging) {
                return false;
            }
        }
        return true;
    }
}
