/*
 * Builds and parses the ad user data consent. Every constructor path ends in the main constructor,
 * which fills a missing value with UNINITIALIZED and fixes serialized, so toString and parse
 * round-trip. For example, source 30 with GRANTED serializes to "30:1", and with no value to
 * "30:-".
 */
package measurement;

import analytics.ConsentCodes;

import android.os.Bundle;

import java.util.Collections;
import java.util.EnumMap;

/**
 * The DMA consent (ad user data) with its source, stored as "source:code".
 */
public final class DmaConsent {
    public final EnumMap<ConsentType, ConsentValue> values;
    public final int source;
    public final String serialized;

    // adPersonalization and detail are not kept.
    public DmaConsent(EnumMap<ConsentType, ConsentValue> values, int source, Boolean adPersonalization, String detail) {
        // Changes the passed map itself.
        values.putIfAbsent(ConsentType.AD_USER_DATA, ConsentValue.UNINITIALIZED);
        this.values = values;
        this.source = source;
        this.serialized = source + ":" + values.get(ConsentType.AD_USER_DATA).code;
    }

    public DmaConsent(int source, ConsentValue adUserData, Boolean adPersonalization, String detail) {
        // A null adUserData starts from an empty map, leaving the main constructor to record
        // UNINITIALIZED.
        this(adUserData == null ? new EnumMap<>(ConsentType.class) : new EnumMap<>(Collections.singletonMap(ConsentType.AD_USER_DATA, adUserData)), source, adPersonalization, detail);
    }

    // Nothing stored gives source 100.
    public static DmaConsent parse(String serialized) {
        if (serialized == null) {
            return new DmaConsent(100, null, null, null);
        }
        int colon = serialized.indexOf(':');
        // Expects the "source:code" form: "30:1" gives source 30 and GRANTED. An unknown code
        // character gives UNINITIALIZED, and a string without a colon or a code after it throws.
        return new DmaConsent(Integer.parseInt(serialized.substring(0, colon)), ConsentCodes.fromChar(serialized.charAt(colon + 1)), null, null);
    }

    public static DmaConsent fromBundle(int source, Bundle bundle) {
        return new DmaConsent(source, ConsentValue.fromBundleValue(bundle.getString(ConsentType.AD_USER_DATA.key)), null, null);
    }

    // The bundle's ad_personalization as a Boolean, null when absent.
    public static Boolean personalizationFrom(Bundle bundle) {
        ConsentValue value = ConsentValue.fromBundleValue(bundle.getString("ad_personalization"));
        // For example, "denied" gives false and "granted" gives true.
        return value == ConsentValue.UNINITIALIZED ? null : value == ConsentValue.GRANTED;
    }

    @Override
    public String toString() {
        return serialized;
    }
}
