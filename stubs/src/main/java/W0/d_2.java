// Stand-in for the billing client: its connection state and its failure logging.
package W0;

import billing.BillingLogger;
import billing.BillingOutcome;

public class d_2 {
    public final BillingLogger logger = new BillingLogger();
    public int state;

    public void t(int state) {
        this.state = state;
    }

    public void J(int reason, int operationId, BillingOutcome result) {
        logger.logResult(reason, operationId, result);
    }
}
