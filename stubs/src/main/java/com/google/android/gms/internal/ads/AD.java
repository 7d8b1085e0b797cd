// Stand-in for the ads library's exception of a future that timed out; the int is unused.
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeoutException;

public final class AD extends TimeoutException {
    public AD(int kind, String message) {
        super(message);
    }
}
