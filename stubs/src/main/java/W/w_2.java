// Stand-in for AndroidX's fragment manager (running its pending transactions).
package W;

import android.app.FragmentManager;

public final class w_2 {
    private final FragmentManager fragmentManager;

    public w_2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void l() {
        fragmentManager.executePendingTransactions();
    }
}
