// Stand-in for the ads library's feature flags; j gates the background query path.
package com.google.android.gms.internal.ads;

public final class m9 {
    public static final h9 j = new h9(Boolean.FALSE);
}
