// Stand-in for AndroidX core's list view auto-scroll helper.
package O;

import android.view.View;
import android.widget.ListView;

public class f_2 {
    /** Animating, needs a scroller reset, needs a touch cancel. */
    public boolean L, J_3, K;
    public final a_2 x = new a_2();
    public final View z;
    public final ListView N;

    public f_2(ListView list) {
        z = list;
        N = list;
    }

    /** Whether the scroller points a way the list can still scroll. */
    public boolean j() {
        return x.d != 0 && N.canScrollList(x.d > 0 ? 1 : -1);
    }
}
