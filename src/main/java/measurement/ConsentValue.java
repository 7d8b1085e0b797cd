/*
 * Three consent states with fixed codes that ConsentSettings and DmaConsent store and
 * ConsentCodes.fromChar reads back.
 */
package measurement;

/**
 * A consent value and its one-character code.
 */
public enum ConsentValue {
    UNINITIALIZED('-'),
    GRANTED('1'),
    DENIED('0');

    public final char code;

    ConsentValue(char code) {
        this.code = code;
    }

    // A bundle value: "granted" or "denied", anything else UNINITIALIZED.
    public static ConsentValue fromBundleValue(String value) {
        // A null value gives UNINITIALIZED, since equals is called on the string constants.
        return "granted".equals(value) ? GRANTED : "denied".equals(value) ? DENIED : UNINITIALIZED;
    }
}
