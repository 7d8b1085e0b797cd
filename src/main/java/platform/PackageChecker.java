/*
 * Answers package questions for the app of the given context.
 */
package platform;

import android.content.Context;
import android.os.Build;

/**
 * Package facts about an app.
 */
public final class PackageChecker {
    private final Context context;

    private PackageChecker(Context context) {
        this.context = context;
    }

    public static PackageChecker forContext(Context context) {
        return new PackageChecker(context);
    }

    // The platform tells instant apps apart from API 26 on.
    public boolean isInstantApp() {
        // The short-circuit keeps PackageManager.isInstantApp, added in API 26, from being called
        // on older devices, which always get false here.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
