// Stand-in for the billing library's immutable list copy.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class F_2 {
    public static Object l(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
