// Stand-in for AndroidX appcompat's drawable container (fading its current child in).
package h;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class h_2 extends Drawable {
    /** Current child, when its fade ends (uptime ms, 0 = none), the fade length, the frame runnable. */
    public Drawable child;
    public long fadeEndTime;
    public int fadeDuration = 250;
    public Runnable frameCallback;

    /** Steps the fade; with schedule set, schedules frameCallback for the next frame while it still runs. */
    public void a(boolean schedule) {
        long now = SystemClock.uptimeMillis();
        boolean animating = false;
        if (child != null && fadeEndTime != 0) {
            animating = fadeEndTime > now;
            // Ends at full alpha 255; appcompat scales by the container's own alpha.
            child.setAlpha(animating ? (int) (255 - (fadeEndTime - now) * 255 / fadeDuration) : 255);
            if (!animating) {
                fadeEndTime = 0;
            }
        }
        if (schedule && animating) {
            scheduleSelf(frameCallback, now + 1000 / 60);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (child != null) {
            child.draw(canvas);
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
