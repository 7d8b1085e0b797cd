/*
 * Bundles what the billing override lookup needs: a logger, the operation id, the consumer of the
 * outcome and a fallback. A failed lookup is logged as a warning under "BillingClientTesting", and
 * then the fallback runs instead of any outcome being delivered.
 */
package overrides;

import android.util.Log;

import billing.BillingLogger;
import billing.BillingOutcome;

import java.util.function.Consumer;

/** The callback of the billing override lookup (TaskRunnable kind 1). */
public final class OverrideCheck {
    public final BillingLogger logger;
    public final int operationId;
    public final Consumer<BillingOutcome> onResult;
    public final Runnable fallback;

    public OverrideCheck(BillingLogger logger, int operationId, Consumer<BillingOutcome> onResult, Runnable fallback) {
        this.logger = logger;
        this.operationId = operationId;
        this.onResult = onResult;
        this.fallback = fallback;
    }

    public void fail(Throwable cause) {
        Log.w("BillingClientTesting", "An error occurred while retrieving billing override.", cause);
        // The fallback runs on the thread that reported the failure, after the warning has been
        // logged.
        fallback.run();
    }
}
