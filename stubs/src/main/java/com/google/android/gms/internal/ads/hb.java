// Stand-in for the ads library's remote init-complete listener (adapter statuses).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface hb {
    void V1(List statuses) throws RemoteException;
}
