/*
 * Static helpers. configure returns the options unchanged, and send broadcasts the intent with the
 * given options bundle and a null receiver permission, so receivers need no permission.
 */
package broadcast;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Broadcast calls that exist from API 34 on. */
public final class BroadcastCompat {
    private BroadcastCompat() {
    }

    public static BroadcastOptions configure(BroadcastOptions options) {
        return options;
    }

    public static void send(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
