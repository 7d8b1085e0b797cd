// Stand-in for the transport runtime's logger.
package J2;

import android.util.Log;

public final class d_2 {
    public static void v(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
