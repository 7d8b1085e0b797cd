// Stand-in for the billing library's future state of a cancellation; a tells whether to interrupt.
package com.google.android.gms.internal.play_billing;

public final class f0_2 {
    public final boolean a;

    public f0_2(boolean mayInterruptIfRunning) {
        this.a = mayInterruptIfRunning;
    }
}
