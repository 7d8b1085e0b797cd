/*
 * Writes one info log line per billing result, naming the reason, operation id and outcome.
 */
package billing;

import android.util.Log;

/** Logs billing results by reason and operation. */
public final class BillingLogger {
    public void logResult(int reason, int operationId, BillingOutcome outcome) {
        Log.i("BillingClient", "Reason " + reason + ", operation " + operationId + ": " + outcome);
    }
}
