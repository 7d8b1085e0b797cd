// Stand-in for the measurement API's upload-batches callback.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface O_2 {
    void a() throws RemoteException;
}
