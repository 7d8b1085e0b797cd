// Stand-in for the ads library's flag descriptor, which holds the flag's default value.
package com.google.android.gms.internal.ads;

public final class C8 {
    public final Object defaultValue;

    public C8(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
