/*
 * Robolectric tests that start a MeasurementApp with a chosen app id, options bundle and manifest
 * metadata, and then check what it leaves in "measurement_prefs", in the "FA" log and in
 * JobScheduler. Every start goes through start, which returns only after awaitWorker, so
 * assertions never race the start-up work. Successive starts inside one test share the same prefs
 * file, and the consent and app id tests depend on that. Each new start sees the values the
 * earlier one stored, which is how precedence and clearing are observed.
 */
package analytics.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.measurement.U_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import measurement.InitParameters;
import measurement.MeasurementApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import receivers.AppReceiver;

@RunWith(RobolectricTestRunner.class)
public class MeasurementStartupTest {
    /**
     * Robolectric's application is shared by every MeasurementApp a test builds, so all of them
     * read and write the same prefs.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        // Makes ShadowLog record verbose "FA" lines; without it the contains checks on messages
        // such as the receiver registration could not see them.
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        ManifestComponents.install(context);
    }

    /**
     * The metadata carries the given gmp_app_id, which may be null, and a fixed admob id. The app
     * is built with these values and the optional options bundle. Callers can read prefs as soon
     * as this returns, because it waits on awaitWorker first.
     */
    private MeasurementApp start(String gmpAppId, Bundle options) throws Exception {
        Bundle metadata = new Bundle();
        metadata.putString("gmp_app_id", gmpAppId);
        metadata.putString("admob_app_id", "ca-app-pub-1~2");
        MeasurementApp app = new MeasurementApp(context, new InitParameters(new U_2(0L, options, "app"), metadata));
        awaitWorker(app);
        return app;
    }

    /**
     * Public and static so other test classes can drain the worker after their own starts or
     * events. Each round blocks until its posted countdown has run, for at most 10 seconds, and
     * the second round is posted only after the first has run.
     */
    public static MeasurementApp awaitWorker(MeasurementApp app) throws Exception {
        // The start-up task queues the upload controller's start: wait for both.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            app.scheduler.post(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        return app;
    }

    /**
     * The whole "FA" log list as one string, so a contains check matches any recorded message.
     */
    private static String logs() {
        return ShadowLog.getLogsForTag("FA").toString();
    }

    @Test
    public void startupWritesPrefsAndRegistersReceiver() throws Exception {
        Bundle metaData = new Bundle();
        // The same Bundle object is installed on the package info first and filled afterwards, so
        // the app sees all three flags when start reads the metadata.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        metaData.putBoolean("google_analytics_default_allow_ad_storage", true);
        metaData.putBoolean("google_analytics_default_allow_analytics_storage", false);
        metaData.putBoolean("google_analytics_default_allow_ad_user_data", true);
        MeasurementApp app = start("1:123:android:abc", null);
        assertTrue(app.initialized);
        assertEquals(app.expectedComponents, app.initializedComponents.get());
        assertEquals(app.launchTime, prefs.getLong("first_open_time", 0));
        assertEquals("1:123:android:abc", prefs.getString("gmp_app_id", null));
        assertEquals("ca-app-pub-1~2", prefs.getString("admob_app_id", null));
        // The manifest defaults together with an app id give source -10. consent_settings and
        // dma_consent_settings are compared as the exact strings stored.
        assertEquals(-10, prefs.getInt("consent_source", 0));
        assertEquals("10", prefs.getString("consent_settings", null));
        assertEquals("-10:1", prefs.getString("dma_consent_settings", null));
        assertTrue(prefs.getBoolean("initialized", false));
        String logs = logs();
        assertTrue(logs, logs.contains("App measurement initialized, version: 119002"));
        assertTrue(logs.contains("Registered app receiver"));
        assertFalse(logs.contains("Not all components initialized"));
        assertFalse(logs.contains("not registered/enabled"));
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        // Start-up leaves a pending job whose minimum latency is 5000 ms.
        assertEquals(5000L, jobs.getAllPendingJobs().get(0).getMinLatencyMillis());
        // The batches broadcast reaches the receiver, whose TaskRunner schedules the next upload.
        jobs.cancelAll();
        context.sendBroadcast(new Intent("com.google.android.gms.measurement.BATCHES_AVAILABLE"));
        // Delivers the broadcast on the main looper before the worker is drained.
        shadowOf(Looper.getMainLooper()).idle();
        awaitWorker(app);
        assertEquals(5000L, jobs.getAllPendingJobs().get(0).getMinLatencyMillis());
    }

    @Test
    public void consentPrecedence() throws Exception {
        Bundle options = new Bundle();
        options.putString("ad_storage", "granted");
        options.putString("analytics_storage", "denied");
        options.putString("ad_user_data", "denied");
        options.putString("ad_personalization", "granted");
        // Without a GMP app id the options bundle (30) replaces nothing stored (100).
        start(null, options);
        // The options bundle records source 30, and with ad_user_data denied the dma string ends
        // in 0.
        assertEquals(30, prefs.getInt("consent_source", 0));
        assertEquals("10", prefs.getString("consent_settings", null));
        assertEquals("30:0", prefs.getString("dma_consent_settings", null));
        // ad_personalization "granted" is stored as the string "true".
        assertEquals("true", prefs.getString("allow_personalized_ads", null));
        // With a GMP app id a stored source of 30 is reset to -10.
        start("1:1", options);
        assertEquals(-10, prefs.getInt("consent_source", 0));
        assertEquals("-10:-", prefs.getString("dma_consent_settings", null));
        // The bundle can't override the higher precedence -10.
        start(null, options);
        assertEquals(-10, prefs.getInt("consent_source", 0));
    }

    @Test
    public void appIdChangeClearsPrefsButMeasurementEnabled() throws Exception {
        // Same id twice keeps the marker; switching to "1:b" wipes it but keeps
        // measurement_enabled and resets first_open_time to the new launch time.
        start("1:a", null);
        // commit writes synchronously, so the values are in place before the next start reads
        // prefs.
        prefs.edit().putBoolean("measurement_enabled", true).putString("marker", "x").commit();
        start("1:a", null);
        assertEquals("x", prefs.getString("marker", null));
        MeasurementApp app = start("1:b", null);
        assertFalse(prefs.contains("marker"));
        assertTrue(prefs.getBoolean("measurement_enabled", false));
        assertEquals("1:b", prefs.getString("gmp_app_id", null));
        assertEquals(app.launchTime, prefs.getLong("first_open_time", 0));
        assertTrue(logs().contains("Rechecking which service to use due to a GMP App Id change"));
    }
}
