/*
 * Factory method and shared constants for billing outcomes.
 */
package billing;

public final class BillingResults {
    /** The result reported when connecting to the billing service times out. */
    public static final BillingOutcome SERVICE_TIMEOUT = withMessage("Timed out connecting to the billing service.", -3);

    /**
     * Takes the message first and the code second, the reverse of BillingOutcome's constructor;
     * SERVICE_TIMEOUT thus gets code -3.
     */
    public static BillingOutcome withMessage(String debugMessage, int responseCode) {
        return new BillingOutcome(responseCode, debugMessage);
    }
}
