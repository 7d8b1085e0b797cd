// Stand-in for the ads library's merged engagement timer; c is its pending task.
package com.google.android.gms.internal.ads;

public class y1_2 {
    public Object c;
    public long lastTime;

    public y1_2(Object pending) {
        this.c = pending;
    }

    /** Records engagement time up to the given time. */
    public void b(long time, boolean force, boolean report) {
        lastTime = time;
    }
}
