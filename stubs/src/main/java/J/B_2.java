// Stand-in for AndroidX core's view helper (only its reflected field slot is read).
package J;

import java.lang.reflect.Field;

public final class B_2 {
    public static Field a;
}
