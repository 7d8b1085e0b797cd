/*
 * Immutable pair of a billing response code and a human-readable debug message.
 */
package billing;

/** A billing response code and its debug message. */
public final class BillingOutcome {
    public final int responseCode;
    public final String debugMessage;

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
