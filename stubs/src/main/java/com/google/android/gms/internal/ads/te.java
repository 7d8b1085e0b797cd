// Stand-in for the ads library's remote load callback (failure code).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface te {
    void A(int errorCode) throws RemoteException;
}
