/*
 * Answers yes/no and version questions about the app and the device: granted permissions, whether
 * the receiver and service components are enabled, AdServices support, the service package's
 * version, and whether stored app ids differ from current ones. onUtilsInit does nothing. sendLong
 * returns a value to an API caller inside a Bundle, and logs a RemoteException rather than
 * throwing it.
 */
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ext.SdkExtensions;
import android.text.TextUtils;

import base.Component;

import com.google.android.gms.internal.measurement.L_2;

/**
 * Checks on the app and the device that measurement depends on.
 */
public final class MeasurementUtils extends Component {
    public MeasurementUtils(MeasurementApp app) {
        super(app);
    }

    @Override
    protected boolean onSetUp() {
        return false;
    }

    public void onUtilsInit() {
    }

    public boolean isDebugTarget(String packageName, String debugAppId) {
        // A null or empty debugAppId never matches, even an empty package name.
        return !TextUtils.isEmpty(debugAppId) && debugAppId.equals(packageName);
    }

    // 1 when the device offers the AdServices measurement API that trigger URIs need, else 0.
    public long getAdServicesVersion() {
        // && short-circuits, so the extension version is read only on TIRAMISU or later; the
        // AdServices extension must be at level 4 or higher.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) >= 4 ? 1L : 0L;
    }

    // The measurement service's package version in thousands; 0 when it isn't installed.
    public int getServiceVersion() {
        try {
            // Integer division drops the last three digits; for example, versionCode 234567890
            // gives 234567.
            return ((MeasurementApp) owner).context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // Hands the value to the API caller's receiver under "r".
    public void sendLong(L_2 receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.F2(bundle);
        } catch (RemoteException e) {
            ((MeasurementApp) owner).log.warning.logValue(e, "Error returning long value to wrapper");
        }
    }

    public boolean hasPermission(String permission) {
        // This also passes when the current binder caller holds the permission, not only when this
        // app does.
        return ((MeasurementApp) owner).context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        try {
            // A disabled receiver and an undeclared one both give false.
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceEnabled(Context context) {
        try {
            // A disabled service and an undeclared one both give false.
            return context.getPackageManager().getServiceInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The GMP ids decide when both are known, else (with neither) the ad app ids when both are known.
    public boolean appIdsChanged(String gmpNow, String gmpStored, String adMobNow, String adMobStored) {
        // For example, ("a", "b", x, y) gives true whatever the ad ids are, while ("a", "", x, y)
        // skips this branch and ends up false.
        if (!TextUtils.isEmpty(gmpNow) && !TextUtils.isEmpty(gmpStored)) {
            return !gmpNow.equals(gmpStored);
        }
        // For example, ("", "", "m1", "m2") gives true and ("", "", "m1", "") gives false.
        return TextUtils.isEmpty(gmpNow) && TextUtils.isEmpty(gmpStored) && !TextUtils.isEmpty(adMobNow) && !TextUtils.isEmpty(adMobStored) && !adMobNow.equals(adMobStored);
    }
}
