// Stand-in for the measurement init options (a long value, the options bundle, the origin).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class U_2 {
    public final long x;
    public final Bundle D;
    public final String B;

    public U_2(long x, Bundle options, String origin) {
        this.x = x;
        this.D = options;
        this.B = origin;
    }
}
