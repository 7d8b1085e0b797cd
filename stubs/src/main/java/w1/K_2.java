// Stand-in for the ads library's shared-preference manager that starts content fetching.
package w1;

import com.google.android.gms.internal.ads.I6;

public class K_2 {
    public final Object a = new Object();
    public boolean b;
    public I6 e;
    public boolean contentUrlOptedOut;
    public boolean contentVerticalOptedOut;

    public boolean k() {
        return contentUrlOptedOut;
    }

    public boolean l() {
        return contentVerticalOptedOut;
    }
}
