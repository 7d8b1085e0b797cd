// Stand-in for a flag accessor whose value the callers read elsewhere.
package com.google.android.gms.internal.measurement;

public final class j4 {
    public static void b() {
    }
}
