// Stand-in for WorkManager's instance (its database).
package J0;

import android.content.Context;

public final class k_2 {
    private static k_2 instance;
    public final WorkDatabase J = new WorkDatabase();

    /**
     * The context is ignored, whereas WorkManager uses it to set itself up.
     */
    public static synchronized k_2 D(Context context) {
        if (instance == null) {
            instance = new k_2();
        }
        return instance;
    }
}
