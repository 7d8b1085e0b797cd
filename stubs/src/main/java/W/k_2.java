// Stand-in for AndroidX's dialog fragment (its dismiss listener).
package W;

import android.app.DialogFragment;
import android.content.DialogInterface;

public class k_2 extends DialogFragment {
    public final DialogInterface.OnDismissListener J = this;
}
