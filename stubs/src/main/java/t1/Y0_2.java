// Stand-in for the ads client's lightweight initializer holding its init-complete listener.
package t1;

import com.google.android.gms.internal.ads.hb;

public class Y0_2 {
    public hb x;

    public Y0_2(hb listener) {
        this.x = listener;
    }
}
