/*
 * Exercises a MeasurementApp end to end under Robolectric, driving it through the service facade
 * api, the ServiceConnector and numbered TaskRunnable or TaskRunner tasks. Almost all work runs on
 * the app's worker scheduler, so tests post steps with run() and use sync() as a barrier.
 * Assertions read app state, the in-process UploadBridge that the connector binds, and the "FA"
 * log. Each test starts from a fresh app built in setUp.
 */
package analytics.tasks;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import app.tasks.TaskRunner;

import callbacks.CallbackNode;

import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.measurement.AppMeasurementJobService;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import connection.ConnectionOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import measurement.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    private MeasurementApp app;
    private ServiceConnector connector;
    private AppMeasurementDynamiteService api;

    @Before
    public void setUp() throws Exception {
        // Lets every level of the "FA" tag reach ShadowLog, which logged() searches.
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        app = new MeasurementApp(RuntimeEnvironment.getApplication(), new InitParameters(null, new Bundle()));
        // The start-up task queues the upload controller's start: wait for both.
        sync();
        sync();
        connector = app.serviceConnector;
        api = new AppMeasurementDynamiteService(app);
    }

    // Runs the task on the worker, after all queued before it, and waits.
    private void run(Runnable task) throws Exception {
        // FutureTask stores any exception or failed assertion, and get rethrows it as
        // ExecutionException, so a failure inside a worker step fails the calling test.
        FutureTask<Object> future = new FutureTask<>(task, null);
        app.scheduler.post(future);
        // The 10 second timeout turns a stuck worker into a TimeoutException rather than a hung
        // test.
        future.get(10, TimeUnit.SECONDS);
    }

    private void sync() throws Exception {
        // An empty task returns only after everything queued before it has run.
        run(() -> { });
    }

    private UploadBridge connect() throws Exception {
        // Queuing an empty action makes the connector bind; once that worker task has run, service
        // is the in-process UploadBridge.
        run(() -> connector.enqueue(() -> { }));
        return (UploadBridge) connector.service;
    }

    private AppMetadata metadata() {
        // Null until the app has sent metadata for its own package name.
        return ((UploadBridge) connector.service).controller.apps.get(app.context.getPackageName());
    }

    private static boolean logged(String line) {
        // Matches a substring of the whole log list's text, so a check can target part of a
        // message.
        return ShadowLog.getLogsForTag("FA").toString().contains(line);
    }

    @Test
    public void idleServiceIsDroppedOnWorker() throws Exception {
        connect();
        run(connector::recordActivity);
        // Sixty idle seconds on the main looper after recorded activity, then a worker pass, leave
        // the connector without its service.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        sync();
        assertNull(connector.service);
        // A pending action runs once: its time is cleared, so a second run does nothing.
        DelayedTask engagement = (DelayedTask) app.sessionController.engagementTimer.c;
        // A nonzero time shows the first run clearing it; the -1 marker then shows the second run
        // leaves the timer alone.
        engagement.scheduledTime = 5;
        run(new TaskRunnable(app, 2, engagement));
        assertEquals(0, engagement.scheduledTime);
        app.sessionController.engagementTimer.lastTime = -1;
        run(new TaskRunnable(app, 2, engagement));
        assertEquals(-1, app.sessionController.engagementTimer.lastTime);
    }

    @Test
    public void batchesCallbackFailureIsLogged() throws Exception {
        List<String> calls = new ArrayList<>();
        api.retrieveAndUploadBatches(() -> {
            calls.add("call");
            // Throwing shows the failure is caught and logged, not propagated.
            throw new RemoteException("gone");
        });
        // Checked on the worker after the posted upload task, so the callback has run exactly
        // once.
        run(() -> assertEquals(1, calls.size()));
        assertTrue(logged("callback: android.os.RemoteException: gone"));
    }

    @Test
    public void tokenChangeResetsCachedIds() {
        app.core.appInstanceId.set("id");
        // A first token leaves the cached instance id alone; a different token is cached and
        // clears it.
        new TaskRunnable(app.core, 6, "a").run();
        assertEquals("id", app.core.appInstanceId.get());
        new TaskRunnable(app.core, 6, "b").run();
        assertEquals("b", app.getAppInfo().cachedToken);
        assertNull(app.core.appInstanceId.get());
    }

    @Test
    public void triggersNewerThanTheirSourceRegisterInTurn() throws Exception {
        // seen matches the timestamp already stored for source 1, newer is one millisecond later,
        // and other is from source 2, which has nothing stored.
        TriggerUri seen = new TriggerUri("t:1", 100, 1);
        TriggerUri newer = new TriggerUri("t:2", 101, 1);
        TriggerUri other = new TriggerUri("t:3", 5, 2);
        CallbackNode node = new CallbackNode();
        node.first = newer;
        node.second = app.core;
        // Kind 24 with a completed future stands for a successful registration of node.first,
        // newer.
        TaskRunnable registered = new TaskRunnable(CompletableFuture.completedFuture(null), 24, node);
        assertEquals("TaskRunnable{" + node + "}", registered.toString());
        run(() -> {
            app.prefs.setTriggerTimestamp(1, 100);
            new TaskRunnable(app.core, 7, List.of(seen, newer, other)).run();
            // seen is dropped as not newer than 100, newer starts registering, and other waits at
            // the queue head.
            assertEquals(asList(true, other), asList(app.core.registeringTrigger, app.core.getPendingTriggers().peek()));
            app.core.triggerBackoff = 4;
            // Success resets the backoff from 4 to 1, records 101 for source 1 and moves straight
            // on to other, leaving the queue empty with a registration still running.
            registered.run();
            assertEquals(1, app.core.triggerBackoff);
            assertEquals(Long.valueOf(101), app.prefs.getTriggerTimestamps().get(1));
            assertTrue(app.core.registeringTrigger && app.core.getPendingTriggers().isEmpty());
            // Failure raises the backoff from 1 to 2, stops registering and puts newer back at the
            // head to retry.
            new TaskRunnable(CompletableFuture.failedFuture(new IllegalStateException()), 24, node).run();
            assertEquals(2, app.core.triggerBackoff);
            assertFalse(app.core.registeringTrigger);
            assertSame(newer, app.core.getPendingTriggers().peek());
        });
        assertTrue(logged("Successfully registered trigger URI: t:2"));
    }

    @Test
    public void sessionIdOnlyForLiveSessionWithConsent() throws Exception {
        List<Object> ids = new ArrayList<>();
        // Records null for a null bundle and otherwise the long under "r", so the list shows which
        // lookups got an id.
        L_2 receiver = bundle -> ids.add(bundle == null ? null : bundle.getLong("r"));
        app.prefs.sessionId.set(42);
        app.prefs.lastActivityTime.set(System.currentTimeMillis());
        api.getSessionId(receiver);
        // Moving the last activity 1900000 ms into the past makes the second lookup yield null.
        run(() -> app.prefs.lastActivityTime.set(System.currentTimeMillis() - 1900000L));
        api.getSessionId(receiver);
        run(() -> {
            app.prefs.lastActivityTime.set(System.currentTimeMillis());
            // Fresh activity, but analytics storage consent is now denied, so the third lookup
            // also yields null.
            app.core.setConsent(ConsentSettings.parse("10", 0), false);
        });
        api.getSessionId(receiver);
        // Each lookup is queued behind the earlier worker steps, so the preference changes apply
        // in order; the barrier waits for the third.
        sync();
        assertEquals(asList(42L, null, null), ids);
        assertTrue(logged("Analytics storage consent denied; will not get session id"));
    }

    @Test
    public void measurementEnabledIsStored() throws Exception {
        api.setMeasurementEnabled(false);
        // The flag is stored on the worker, so it is read only after the barrier.
        sync();
        assertFalse(app.isCollectionEnabled());
    }

    @Test
    public void dmaConsentFollowsPrecedence() throws Exception {
        // Set on the worker with the flag true; granted from source 0 appears in the app metadata
        // as "0:1".
        run(() -> app.core.setDmaConsent(new DmaConsent(0, ConsentValue.GRANTED, null, null), true));
        assertEquals("0:1", metadata().dmaConsent);
        // Source 30 is refused after source 0 and logged, while -10 replaces it, leaving "-10:0".
        app.core.setDmaConsent(new DmaConsent(30, ConsentValue.DENIED, null, null), false);
        app.core.setDmaConsent(new DmaConsent(-10, ConsentValue.DENIED, null, null), false);
        sync();
        assertTrue(logged("Lower precedence consent source ignored, proposed source: 30"));
        assertEquals("-10:0", metadata().dmaConsent);
    }

    @Test
    public void eventInterceptorIsSetOnceAndCleared() throws Exception {
        CallbackNode first = new CallbackNode();
        api.setEventInterceptor(first);
        sync();
        assertSame(first, app.core.eventInterceptor);
        try {
            // A second interceptor is refused; the message arrives as the cause of run's
            // ExecutionException, and the AssertionError fails the test if nothing is thrown.
            run(new TaskRunnable(new CallbackNode(), 11, api));
            throw new AssertionError();
        } catch (ExecutionException e) {
            assertEquals("EventInterceptor already set.", e.getCause().getMessage());
        }
        // A null interceptor clears the one that is set.
        run(new TaskRunnable(null, 11, api));
        assertNull(app.core.eventInterceptor);
    }

    @Test
    public void currentScreenReachesService() throws Exception {
        // With no service bound yet, sending a screen fails and is logged.
        run(new TaskRunnable(new ScreenInfo("a", "b", 7), 12, connector));
        assertTrue(logged("Failed to send current screen to service"));
        connect();
        // A null screen, sent after binding, reaches the bridge as id 0 with no name.
        run(new TaskRunnable(null, 12, connector));
        ScreenInfo screen = ((UploadBridge) connector.service).currentScreen;
        assertEquals(asList(0L, null), asList(screen.screenId, screen.screenName));
    }

    @Test
    public void lostConnectionIsDroppedOrRetried() throws Exception {
        ConnectionCallbacks callbacks = new ConnectionCallbacks(connector);
        connect();
        // Kind 13 with a component name drops the bound service.
        run(new TaskRunnable(new ComponentName("p", "S"), 13, callbacks));
        assertNull(connector.service);
        connect();
        // TaskRunner 24 drops it too and logs the service's component name.
        run(new TaskRunner(24, callbacks));
        assertNull(connector.service);
        assertTrue(logged("gms.measurement.AppMeasurementService}"));
        connect();
        long failedAt = System.nanoTime();
        // A failed outcome schedules a reconnect; the loop polls up to 100 times 50 ms, about five
        // seconds, and at least a second must pass before it succeeds.
        run(new TaskRunnable(new ConnectionOutcome(7777), 14, callbacks));
        // TaskRunner 25 reconnects on the worker after the flag's delay of a second.
        for (int i = 0; i < 100 && !connector.isRemoteAvailable(); i++) {
            Thread.sleep(50);
        }
        assertTrue(connector.isRemoteAvailable() && System.nanoTime() - failedAt >= 1000000000L);
        // Outcome 1 leaves the connector unable to connect at all.
        run(new TaskRunnable(new ConnectionOutcome(1), 14, callbacks));
        assertFalse(connector.canConnect());
    }

    @Test
    public void jobServiceFinishesJob() {
        AppMeasurementJobService service = Robolectric.setupService(AppMeasurementJobService.class);
        service.onStartJob(null);
        // onStartJob gets null parameters; idling the main looper runs the posted work until the
        // job is finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertTrue(logged("[sgtm] AppMeasurementJobService processed"));
    }

    @Test
    public void backgroundSendsMetadataAndSchedulesUpload() throws Exception {
        DelayedTask engagement = (DelayedTask) app.sessionController.engagementTimer.c;
        // A pending engagement task, so the cancellation caused by the background event can be
        // seen.
        engagement.schedule(60000);
        run(new TaskRunner(26, new BackgroundEvent(app.lifecycle, System.currentTimeMillis(), 7)));
        // Engagement ends: timed up to the event, its pending task canceled.
        assertEquals(asList(7L, 0L), asList(app.sessionController.engagementTimer.lastTime, engagement.scheduledTime));
        assertTrue(app.sessionController.inBackground && app.prefs.getPrefs().getBoolean("app_backgrounded", false));
        assertTrue(metadata().background);
        // Going to the background schedules one upload job with a 5000 ms minimum latency.
        assertEquals(5000, app.context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getMinLatencyMillis());
        assertTrue(logged("Application going to the background"));
    }

    @Test
    public void registerTriggerNeedsEligibleDevice() throws Exception {
        // The test device is not eligible, so the registration stops with this log.
        run(new TaskRunner(27, app));
        assertTrue(logged("registerTrigger called but app not eligible"));
    }

    @Test
    public void conditionalPropertyOfKnownApp() throws Exception {
        UploadBridge service = connect();
        String appId = app.context.getPackageName();
        // The bridge must hold this app's metadata, because properties are saved only for known
        // apps.
        run(() -> service.sendAppMetadata(connector.buildAppMetadata(false)));
        run(new TaskRunnable(new ConditionalProperty(appId, "t", () -> "g"), 5, service));
        // "other" has no metadata, so it adds no row and the count stays 1.
        run(new TaskRunnable(new ConditionalProperty("other", "t", () -> "x"), 5, service));
        run(() -> assertEquals(1, rows(service)));
        // A null value removes the stored row.
        run(new TaskRunnable(new ConditionalProperty(appId, "t", () -> null), 5, service));
        run(() -> assertEquals(0, rows(service)));
    }

    private static long rows(UploadBridge service) {
        // getDatabase asserts the worker, which is why the tests call this inside run.
        return DatabaseUtils.queryNumEntries(service.controller.database.getDatabase(), "conditional_properties");
    }
}
