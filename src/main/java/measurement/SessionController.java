/*
 * Holds the session timer, the engagement timer and whether the app is in the background.
 * SessionTimer.restart records elapsedRealtime, which counts from boot and is unaffected by
 * wall-clock changes.
 */
package measurement;

import android.os.SystemClock;

import base.Component;

import com.google.android.gms.internal.ads.y1_2;

/**
 * Keeps the session timer.
 */
public final class SessionController extends Component {
    public final SessionTimer sessionTimer = new SessionTimer();
    /**
     * This field initializer reads owner.core, so core must already exist; MeasurementApp creates
     * core before this controller.
     */
    public final y1_2 engagementTimer = new y1_2(new DelayedTask(((MeasurementApp) owner).core, (MeasurementApp) owner, 1));
    public boolean inBackground;

    public SessionController(MeasurementApp app) {
        super(app);
    }

    public static final class SessionTimer {
        public long startTime;

        public void restart() {
            startTime = SystemClock.elapsedRealtime();
        }
    }
}
