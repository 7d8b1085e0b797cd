/*
 * Immutable holder of one product type string, set at construction.
 */
package billing;

/** A product to query, by its type ("inapp", "subs" or "play_pass_subs"). */
public final class ProductSpec {
    public final String type;

    public ProductSpec(String type) {
        this.type = type;
    }
}
