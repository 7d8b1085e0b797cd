// Stand-in for the ads client's ad listener (load failure callback).
package t1;

import android.os.RemoteException;

public interface y_2 {
    void A(int errorCode) throws RemoteException;
}
