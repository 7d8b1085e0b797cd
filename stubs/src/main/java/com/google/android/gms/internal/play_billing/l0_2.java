// Stand-in for the billing library's marker of futures whose value slot may be read directly.
package com.google.android.gms.internal.play_billing;

public interface l0_2 {
}
