// Stand-in for AndroidX core's auto-scroll clamped scroller.
package O;

public class a_2 {
    /** Target velocity and stop value; start, last delta and stop times (ms); ramp-down length (ms). */
    public float d, h;
    public long e, f, g;
    public int i;

    /** The ramp at now: up to 0.5 over 500 ms from e, then from 1 - h towards 1 over i ms after stop time g. */
    public float a(long now) {
        if (now < e) {
            return 0f;
        }
        if (g < 0 || now < g) {
            return 0.5f * Math.min((now - e) / 500f, 1f);
        }
        return (1 - h) + h * Math.min((now - g) / (float) i, 1f);
    }
}
