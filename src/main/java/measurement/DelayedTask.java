/*
 * ScheduledAction that keeps both the core and its owner, so each kind can reach what it needs
 * when execute runs.
 */
package measurement;

import android.os.SystemClock;

import app.tasks.TaskRunner;

/**
 * A delayed action of the core. Kind 0 fetches trigger URIs (TaskRunner 27), kind 1 records the
 * engagement time so far, kind 2 re-reads the TCF data.
 */
public final class DelayedTask extends ScheduledAction {
    private final MeasurementCore core;
    private final MeasurementApp owner;
    private final int kind;

    public DelayedTask(MeasurementCore core, MeasurementApp owner, int kind) {
        super(owner);
        this.core = core;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute() {
        if (kind == 0) {
            new TaskRunner(27, owner).run();
        } else if (kind == 1) {
            // Passes the current elapsed-realtime reading, then false and true, to the timer's b.
            owner.sessionController.engagementTimer.b(SystemClock.elapsedRealtime(), false, true);
        } else {
            core.refreshTcf();
        }
    }
}
