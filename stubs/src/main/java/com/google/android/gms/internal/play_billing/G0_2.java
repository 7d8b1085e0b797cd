// Stand-in for the billing library's timeout future: source E, timer F.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.ScheduledFuture;

public final class G0_2 extends p0_2 implements l0_2 {
    public z0_2 E;
    public ScheduledFuture F;
}
