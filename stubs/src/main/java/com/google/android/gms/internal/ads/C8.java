// Stand-in for the ads library's flag descriptor; a is the flag's default value.
package com.google.android.gms.internal.ads;

public final class C8 {
    public final Object a;

    public C8(Object a) {
        this.a = a;
    }
}
