// Stand-in for the ads library's flag registry; La gates building query info in the background.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class K8 {
    public static final C8 La = new C8(Boolean.FALSE);

    // Loads the flags for the context; a stand-in has none beyond the defaults.
    public static void a(Context context) {
    }
}
