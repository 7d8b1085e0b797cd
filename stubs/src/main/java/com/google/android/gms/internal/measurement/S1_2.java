// Stand-in for the measurement library's message formatter.
package com.google.android.gms.internal.measurement;

public final class S1_2 {
    /** The template with each %s replaced by the next argument. */
    public static String f(String template, Object... args) {
        return String.format(template, args);
    }
}
