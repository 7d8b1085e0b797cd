// Stand-in for the billing library's future state of a failure.
package com.google.android.gms.internal.play_billing;

public final class g0_2 {
    public static final g0_2 b = new g0_2(new Throwable("Failure occurred while trying to finish a future."));
    public final Throwable a;

    public g0_2(Throwable cause) {
        // Takes a null cause; Guava's Failure rejects it.
        this.a = cause;
    }
}
