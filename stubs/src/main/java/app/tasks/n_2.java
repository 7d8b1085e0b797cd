// Stand-in for AndroidX's component activity (its fallback to the platform back press).
package app.tasks;

import android.app.Activity;

public class n_2 extends Activity {
    public static void f(n_2 activity) {
        activity.onBackPressed();
    }
}
