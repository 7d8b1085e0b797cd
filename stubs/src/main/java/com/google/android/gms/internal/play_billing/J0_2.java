// Stand-in for the billing library's base class of futures that can report their failure directly.
package com.google.android.gms.internal.play_billing;

public abstract class J0_2 {
}
