// Stand-in for AndroidX appcompat's drawable container (fading its current child in).
package h;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class h_2 extends Drawable {
    /** Current child, when its fade ends (uptime ms, 0 = none), the fade length, the frame runnable. */
    public Drawable b;
    public long d;
    public int f = 250;
    public Runnable g;

    /** Steps the fade; with schedule set, schedules g for the next frame while it still runs. */
    public void a(boolean schedule) {
        long now = SystemClock.uptimeMillis();
        boolean animating = false;
        if (b != null && d != 0) {
            animating = d > now;
            b.setAlpha(animating ? (int) (255 - (d - now) * 255 / f) : 255);
            if (!animating) {
                d = 0;
            }
        }
        if (schedule && animating) {
            scheduleSelf(g, now + 1000 / 60);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (b != null) {
            b.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
