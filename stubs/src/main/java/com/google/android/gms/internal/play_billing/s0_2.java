// Stand-in for the billing library's executor that runs each command on the calling thread.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Executor;

public enum s0_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
