// Stand-in for WorkManager's constraints tracker (the charging constraint).
package N0;

import android.content.Context;
import android.os.BatteryManager;

import java.util.List;
import java.util.concurrent.Executor;

public final class c_2 {
    private final Context a;
    private List<R0.j_2> b = List.of();

    public c_2(Context context, Executor taskExecutor, Object callback) {
        a = context;
    }

    public void c(List<R0.j_2> workSpecs) {
        b = workSpecs;
    }

    /** Whether the tracked work spec with this id may run now. */
    public boolean a(String id) {
        boolean charging = a.getSystemService(BatteryManager.class).isCharging();
        for (R0.j_2 workSpec : b) {
            if (workSpec.a.equals(id) && workSpec.b && !charging) {
                return false;
            }
        }
        return true;
    }
}
