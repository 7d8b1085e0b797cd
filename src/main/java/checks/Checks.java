/*
 * Static precondition helpers that throw on failure, plus a receiver registration that picks the
 * call matching the running API level.
 */
package checks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Static checks and helpers.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Returns the same reference so a check can wrap an expression in place.
     */
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void state(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    // The measurement broadcasts come from other apps, so the receiver is exported.
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED and the three-argument call exist from API 33 on, so older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
