// Stand-in for AndroidX's fragment manager (running its pending transactions).
package W;

import android.app.FragmentManager;

public final class w_2 {
    private final FragmentManager a;

    public w_2(FragmentManager a) {
        this.a = a;
    }

    public void l() {
        a.executePendingTransactions();
    }
}
