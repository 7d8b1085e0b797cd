// Stand-in for the billing library's link that copies a source future's outcome into its owner.
package com.google.android.gms.internal.play_billing;

public final class j0_2 implements Runnable {
    final p0_2 owner;
    final z0_2 future;

    public j0_2(p0_2 owner, z0_2 future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void run() {
        if (owner.x == this && p0_2.C.U(owner, this, p0_2.f(future))) {
            p0_2.i(owner);
        }
    }
}
