/*
 * Keeps app set ID data in the app's private shared preferences file; getPrefs opens that file,
 * and touchLastUsed stamps the current wall-clock time into it.
 */
package analytics.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/** Where the app set ID is stored. */
public final class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    public static void touchLastUsed(Context context) throws AppSetIdException {
        // commit() writes synchronously and reports success, so a failed write is logged with the
        // package name and surfaces as AppSetIdException.
        if (!getPrefs(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            Log.e("AppSet", "Failed to store app set ID last used time for App " + context.getPackageName());
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }
}
