/*
 * Two-slot callback whose complete and onFailure read first and second as a TriggerUri and its
 * MeasurementCore. Success stores the trigger's timestamp under its source, and failure requeues
 * the trigger.
 */
package callbacks;

import android.text.format.DateUtils;

import measurement.MeasurementApp;
import measurement.MeasurementCore;
import measurement.TriggerUri;

/** A callback holding two values; first and second depend on its use. */
public final class CallbackNode {
    public Object first;
    public Object second;

    // As a trigger registration callback, first is the TriggerUri and second its MeasurementCore.

    // The trigger's time becomes its source's newest, so it is not queued again.
    public void complete() {
        TriggerUri trigger = (TriggerUri) first;
        ((MeasurementApp) ((MeasurementCore) second).owner).prefs.setTriggerTimestamp(trigger.source, trigger.timestamp);
    }

    // The trigger is queued again and retried after the backoff, which then doubles.
    public void onFailure(Throwable error) {
        MeasurementCore core = (MeasurementCore) second;
        ((MeasurementApp) core.owner).log.warning.logValue(error, "Failed to register trigger URI");
        core.registeringTrigger = false;
        core.getPendingTriggers().add((TriggerUri) first);
        // triggerBackoff is in seconds: with a backoff of 1, the retry runs after 1000 ms, then
        // 2000 ms, then 4000 ms on repeated failures.
        core.triggerRetry.schedule(core.triggerBackoff * DateUtils.SECOND_IN_MILLIS);
        core.triggerBackoff *= 2;
    }
}
