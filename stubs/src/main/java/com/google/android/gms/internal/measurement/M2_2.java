// Stand-in for the measurement library's thread check.
package com.google.android.gms.internal.measurement;

import android.os.Looper;

public final class M2_2 {
    /** True on the main thread. */
    public static boolean d() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
