/*
 * Holds ad and analytics storage consent, read from a Bundle or its compact string and written
 * back by serialize. Every constructor path fills missing types with UNINITIALIZED, so serialize
 * and isGranted always find a value. canOverride lets a stored setting be replaced only by one of
 * equal or higher precedence.
 */
package measurement;

import analytics.ConsentCodes;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Ad and analytics storage consent and its source. A lower source takes precedence: -10 manifest,
 * 30 init options, 100 nothing stored.
 */
public final class ConsentSettings {
    /**
     * AD_USER_DATA is left out here; DmaConsent carries it.
     */
    private static final ConsentType[] TYPES = {ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE};
    public final EnumMap<ConsentType, ConsentValue> values;
    public final int source;

    public ConsentSettings(int source) {
        this(new EnumMap<>(ConsentType.class), source);
    }

    public ConsentSettings(EnumMap<ConsentType, ConsentValue> values, int source) {
        this.values = values;
        this.source = source;
        // Adds missing types into the passed map itself.
        for (ConsentType type : TYPES) {
            values.putIfAbsent(type, ConsentValue.UNINITIALIZED);
        }
    }

    public static boolean canOverride(int newSource, int storedSource) {
        // For example, init options (30) cannot replace a manifest value (-10), anything replaces
        // nothing stored (100), and equal sources replace each other.
        return newSource <= storedSource;
    }

    public static ConsentSettings fromBundle(int source, Bundle bundle) {
        EnumMap<ConsentType, ConsentValue> values = new EnumMap<>(ConsentType.class);
        for (ConsentType type : TYPES) {
            values.put(type, ConsentValue.fromBundleValue(bundle.getString(type.key)));
        }
        return new ConsentSettings(values, source);
    }

    // One code per type, as serialize() writes them.
    public static ConsentSettings parse(String serialized, int source) {
        EnumMap<ConsentType, ConsentValue> values = new EnumMap<>(ConsentType.class);
        // Stops at the shorter of the string and TYPES. "10" gives AD_STORAGE GRANTED and
        // ANALYTICS_STORAGE DENIED, while "1" or null leaves the rest to the constructor's
        // UNINITIALIZED.
        for (int i = 0; serialized != null && i < serialized.length() && i < TYPES.length; i++) {
            values.put(TYPES[i], ConsentCodes.fromChar(serialized.charAt(i)));
        }
        return new ConsentSettings(values, source);
    }

    public String serialize() {
        StringBuilder builder = new StringBuilder();
        for (ConsentType type : TYPES) {
            builder.append(values.get(type).code);
        }
        return builder.toString();
    }

    // Only a denied value withholds consent.
    public boolean isGranted(ConsentType type) {
        return values.get(type) != ConsentValue.DENIED;
    }
}
