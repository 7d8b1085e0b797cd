// Stand-in for the billing client's service connection, which hands setup results to its listener.
package W0;

import billing.BillingOutcome;

import java.util.function.Consumer;

public class x_2 {
    public final d_2 b;
    public final Consumer<BillingOutcome> listener;

    public x_2(d_2 client, Consumer<BillingOutcome> listener) {
        this.b = client;
        this.listener = listener;
    }

    public void a(BillingOutcome result) {
        listener.accept(result);
    }
}
