// Stand-in for the ads library's feature flags; b is the content-fetch flag.
package com.google.android.gms.internal.ads;

public class h9 {
    public static final h9 b = new h9(Boolean.TRUE);

    public volatile Object value;

    public h9(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
