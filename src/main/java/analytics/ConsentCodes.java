/*
 * Maps a single code character back to its ConsentValue by scanning every value's code: '1' gives
 * GRANTED, '0' DENIED and '-' UNINITIALIZED.
 */
package analytics;

import measurement.ConsentValue;

/**
 * Decodes the one-character consent codes.
 */
public final class ConsentCodes {
    private ConsentCodes() {
    }

    // An unknown code is UNINITIALIZED.
    public static ConsentValue fromChar(char code) {
        for (ConsentValue value : ConsentValue.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return ConsentValue.UNINITIALIZED;
    }
}
