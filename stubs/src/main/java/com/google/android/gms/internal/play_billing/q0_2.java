// Stand-in for the billing library's helpers that read a billing result from an intent and log a warning.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import billing.BillingOutcome;

public final class q0_2 {
    // Without an intent or a response code in it, the result is ERROR (6).
    public static BillingOutcome d(Intent intent, String tag) {
        if (intent == null) {
            return new BillingOutcome(6, null);
        }
        return new BillingOutcome(intent.getIntExtra("RESPONSE_CODE", 6), intent.getStringExtra("DEBUG_MESSAGE"));
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
