// Stand-in for the ads library's logging utility (tag "Ads").
package x1;

import android.util.Log;

public final class i_2 {
    public static void f(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void i(String message, Throwable e) {
        Log.w("Ads", message, e);
    }
}
