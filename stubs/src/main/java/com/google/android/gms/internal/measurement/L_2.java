// Stand-in for the measurement API's bundle receiver callback.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface L_2 {
    void F2(Bundle bundle) throws RemoteException;
}
