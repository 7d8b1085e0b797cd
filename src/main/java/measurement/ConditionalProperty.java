/*
 * Immutable triple of app id, property name and a supplier queried for the value, rather than a
 * fixed value.
 */
package measurement;

import java.util.function.Supplier;

/**
 * A user property of one app that is set under a condition. A null value clears it.
 */
public final class ConditionalProperty {
    public final String appId;
    public final String name;
    public final Supplier<Object> valueHolder;

    public ConditionalProperty(String appId, String name, Supplier<Object> valueHolder) {
        this.appId = appId;
        this.name = name;
        this.valueHolder = valueHolder;
    }
}
