// Stand-in for WorkManager's logger.
package I0;

import android.util.Log;

public final class o_2 {
    private static final o_2 INSTANCE = new o_2();

    public static o_2 m() {
        return INSTANCE;
    }

    public void l(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Always logs here, unlike WorkManager's default logger, which drops messages below INFO.
     */
    public void j(String tag, String message) {
        Log.d(tag, message);
    }

    public void j(String tag, String message, Throwable e) {
        Log.d(tag, message, e);
    }
}
