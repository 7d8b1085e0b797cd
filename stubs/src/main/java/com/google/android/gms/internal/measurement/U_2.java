// Stand-in for the measurement init options (a long value, the options bundle, the origin).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class U_2 {
    public final long x;
    public final Bundle D;
    public final String B;

    public U_2(long x, Bundle D, String B) {
        this.x = x;
        this.D = D;
        this.B = B;
    }
}
