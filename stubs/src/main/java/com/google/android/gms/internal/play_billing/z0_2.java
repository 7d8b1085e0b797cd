// Stand-in for the billing library's future that takes listeners.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface z0_2 extends Future {
    /** Runs listener on executor once the future is done. */
    void b(Runnable listener, Executor executor);
}
