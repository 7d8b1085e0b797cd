/*
 * Holds what a finished activity returned.
 */
package result;

import android.content.Intent;

/** The result code and data (may be null) an activity finished with. */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
