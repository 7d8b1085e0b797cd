// Stand-in for the ads library's background content fetcher.
package com.google.android.gms.internal.ads;

public class I6 {
    public volatile boolean started;

    public void b() {
        started = true;
    }
}
