/*
 * Runs one of many unrelated small task bodies behind a single Runnable, picked by the integer
 * kind fixed at construction. The target and argument fields carry whatever objects that body
 * casts them to, so a kind paired with the wrong objects fails with ClassCastException when run.
 * The bodies cover generating or refreshing a stored app set ID, turning a finished billing future
 * into an override result, starting up the measurement app and its consent state, starting up the
 * upload controller, driving promise continuations and listener callbacks, and draining a
 * dispatcher queue. Only the dispatcher drain loop changes state held here, by swapping in each
 * next task as target.
 */
package analytics.tasks;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import ads.AdEventBridge;

import app.tasks.TaskRunner;

import appset.AppSetIdResult;

import base.Component;

import billing.BillingLogger;
import billing.BillingOutcome;
import billing.BillingResults;

import callbacks.CallbackNode;

import checks.Checks;

import clock.SystemTimeSource;

import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.M2_2;
import com.google.android.gms.internal.measurement.O_2;
import com.google.android.gms.internal.measurement.S1_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.j4;
import com.google.android.gms.internal.play_billing.J0_2;
import com.google.android.gms.internal.play_billing.f1_2;
import com.google.android.gms.internal.play_billing.g0_2;
import com.google.android.gms.internal.play_billing.l0_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import connection.ConnectionOutcome;

import coroutinecontext.EmptyContext;

import dispatch.BoundedDispatcher;

import errors.ExceptionHandlers;

import measurement.AppDataStore;
import measurement.AppInfo;
import measurement.AppLifecycle;
import measurement.AppMetadata;
import measurement.BatchUploader;
import measurement.ConditionalProperty;
import measurement.ConfigSource;
import measurement.ConnectionCallbacks;
import measurement.ConnectorTask;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.ConsentValue;
import measurement.DelayedTask;
import measurement.DmaConsent;
import measurement.EventStore;
import measurement.Flag;
import measurement.Flags;
import measurement.InitParameters;
import measurement.JobCallbacks;
import measurement.LogChannel;
import measurement.LongPreference;
import measurement.MeasurementApp;
import measurement.MeasurementConfig;
import measurement.MeasurementCore;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.MetadataTask;
import measurement.NetworkChecker;
import measurement.PreviewState;
import measurement.ScheduledAction;
import measurement.Scheduler;
import measurement.ScreenInfo;
import measurement.ServiceConnector;
import measurement.SessionController;
import measurement.StringPreference;
import measurement.TriggerUri;
import measurement.UploadBatcher;
import measurement.UploadBridge;
import measurement.UploadController;
import measurement.UploadDatabase;
import measurement.UploadHelper;
import measurement.UploadPrefs;
import measurement.UploadQueue;
import measurement.ValueNode;
import measurement.WorkerHost;

import overrides.OverrideCheck;

import platform.JobState;
import platform.PackageChecker;

import promise.CancelListener;
import promise.CompleteListener;
import promise.CompletionSource;
import promise.ContinuationException;
import promise.ContinuationTask;
import promise.FailureListener;
import promise.ImmediateExecutor;
import promise.ListenerEntry;
import promise.Promise;
import promise.PromiseExecutors;
import promise.PromiseImpl;
import promise.SuccessListener;

import receivers.AppReceiver;

import text.ToStringBuilder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class TaskRunnable implements Runnable {
    // Selects which task body run() executes.
    public final int kind;
    /**
     * Mutable only because the default kind overwrites it with each next task it pulls from the
     * dispatcher. Every other kind only reads it.
     */
    public Object target;
    /**
     * Fixed for the runnable's lifetime. Each kind reads it as a different type, such as a
     * completion source, a listener entry, a measurement core or a dispatcher.
     */
    public final Object argument;

    /**
     * Always builds kind 16: when run, the runnable passed as argument is added to the
     * controller's pending task list and the list is processed on the worker thread.
     */
    public TaskRunnable(UploadController target, Runnable argument) {
        this.kind = 16;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Both general constructors set the same three fields and differ only in parameter order.
     * Callers must put each object in the slot that the chosen kind reads as target or as
     * argument.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Argument comes first here and target second, the reverse of the other general constructor.
     * Swapping them compiles but fails with ClassCastException at run time.
     */
    public TaskRunnable(Object argument, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Resolves the app set ID into the completion source. A stored ID is kept while still fresh
     * and only has its last-used time refreshed. A missing or stale ID is replaced with a random
     * UUID, and its last-used and creation times are written. Any storage failure completes the
     * source with an exception and never with a result, so callers see either a valid ID or an
     * error.
     */
    private final void retrieveAppSetId() {
        AppSetIdStore store = (AppSetIdStore) this.target;
        CompletionSource completion = (CompletionSource) this.argument;
        Context context = store.context;
        String string = AppSetIdStore.getPrefs(context).getString("app_set_id", null);
        long lastUsed = AppSetIdStore.getPrefs(store.context).getLong("app_set_id_last_used_time", -1L);
        // The stored ID is reused only within 390 days of its last use.
        long expiry = lastUsed == -1 ? -1L : lastUsed + 33696000000L;
        if (string == null || System.currentTimeMillis() > expiry) {
            String uuid = UUID.randomUUID().toString();
            try {
                // commit() writes synchronously and returns false when the write did not persist.
                // That makes a failed save visible at once, so the method fails before touching
                // the last-used or creation times.
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
                if (!sharedPreferences.edit().putString("app_set_id", uuid).commit()) {
                    String packageName = String.valueOf(context.getPackageName());
                    Log.e("AppSet", "Failed to store app set ID generated for App " + packageName);
                    throw new AppSetIdException("Failed to store the app set ID.");
                }
                // The last-used time is written before the creation time. If the creation-time
                // commit then fails, the new ID and its last-used time are already stored but the
                // completion still receives an exception.
                AppSetIdStore.touchLastUsed(context);
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
                long currentTimeMillis = System.currentTimeMillis();
                if (!sharedPreferences2.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                    String packageName2 = String.valueOf(context.getPackageName());
                    Log.e("AppSet", "Failed to store app set ID creation time for App " + packageName2);
                    throw new AppSetIdException("Failed to store the app set ID creation time.");
                }
                // The local result switches to the new UUID only after both writes succeeded. On
                // any failure the method returns from the catch instead.
                string = uuid;
            } catch (AppSetIdException e) {
                completion.setException(e);
                return;
            }
        } else {
            // Reusing an existing ID still needs its last-used time refreshed, so each use pushes
            // the 390-day window forward. A failed refresh fails the whole request, even though a
            // valid ID exists.
            try {
                AppSetIdStore.touchLastUsed(context);
            } catch (AppSetIdException e2) {
                completion.setException(e2);
                return;
            }
        }
        // Reached only on the reuse path or after every write on the new-ID path succeeded.
        completion.setResult(new AppSetIdResult(string, 1));
    }

    /**
     * Reads the result of a future that must already be done and routes it to the OverrideCheck
     * held in argument. A positive Integer produces a logged override outcome for the check's
     * consumer. Zero or a negative value runs the check's fallback runnable. Every failure goes to
     * the check's fail method instead.
     */
    private final void handleFutureResult() {
        Object consume;
        Future future = (Future) this.target;
        boolean isBillingFuture = future instanceof J0_2;
        Object obj = this.argument;
        // For this one future type, a failure cause already stored in the future's state is read
        // without calling get(). When it is non-null it goes straight to fail and the method ends.
        if (isBillingFuture) {
            p0_2 billingFuture = (p0_2) (J0_2) future;
            billingFuture.getClass();
            Object state;
            Throwable cause;
            if (billingFuture instanceof l0_2 && (state = billingFuture.x) instanceof g0_2) {
                cause = ((g0_2) state).a;
            } else {
                cause = null;
            }
            if (cause != null) {
                ((OverrideCheck) obj).fail(cause);
                return;
            }
        }
        // The flag records an interrupt that arrived while waiting so the thread's interrupt
        // status can be restored afterwards. It is restored both after a successful get and before
        // a rethrown failure.
        boolean interrupted = false;
        try {
            Future future2 = (Future) this.target;
            // The caller must only run this after the future completes. A pending future raises
            // IllegalStateException, which the outer catch passes to fail.
            if (!future2.isDone()) {
                throw new IllegalStateException(S1_2.f("Future was expected to be done: %s", future2));
            }
            // get() is retried after each InterruptedException, so the value is obtained even if
            // the thread is interrupted while it waits. Interruption is never reported to fail.
            while (true) {
                try {
                    consume = future2.get();
                    break;
                } catch (InterruptedException unused) {
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        } catch (ExecutionException e) {
            ((OverrideCheck) obj).fail(e.getCause());
            return;
        } catch (Throwable th2) {
            ((OverrideCheck) obj).fail(th2);
            return;
        }
        OverrideCheck check = (OverrideCheck) obj;
        check.getClass();
        Integer num = (Integer) consume;
        int intValue = num;
        BillingLogger logger = (BillingLogger) check.logger;
        // Example: a result of 3 logs code 105 with the check's operation ID and an outcome built
        // from the tester message and value 3, then passes that same outcome to onResult. A result
        // of 0 or -1 skips logging and runs the fallback.
        if (intValue > 0) {
            int operationId = check.operationId;
            int overrideValue = num;
            logger.getClass();
            BillingOutcome outcome = BillingResults.withMessage("Billing override value was set by a license tester.", overrideValue);
            logger.logResult(105, operationId, outcome);
            ((Consumer) check.onResult).accept(outcome);
        } else {
            ((Runnable) check.fallback).run();
        }
    }

    /**
     * Calls the entry's completion listener with the target promise, holding the entry's lock so
     * the listener slot is read and invoked as one step. An empty slot means nothing is called.
     */
    private final void notifyListenerSuccess() {
        synchronized (((ListenerEntry) this.argument).lock) {
            ListenerEntry entry = (ListenerEntry) this.argument;
            CompleteListener listener = (CompleteListener) entry.listener;
            if (listener != null) {
                listener.onComplete((Promise) this.target);
            }
        }
    }

    /**
     * Passes the target promise's exception to the entry's failure listener under the entry's
     * lock. Checks.notNull requires the exception to be present, so this must only run for a
     * promise that has failed.
     */
    private final void notifyListenerFailure() {
        synchronized (((ListenerEntry) this.argument).lock) {
            ListenerEntry entry = (ListenerEntry) this.argument;
            FailureListener listener = (FailureListener) entry.listener;
            if (listener != null) {
                Exception exception = ((Promise) this.target).getException();
                Checks.notNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target and argument to the types that kind expects and returns after its
        // body. Unlisted values, including any above 25, fall to the dispatcher drain loop in the
        // default case.
        switch (this.kind) {
            case 0:
                retrieveAppSetId();
                return;
            case 1:
                handleFutureResult();
                return;
            case 2: {
                WorkerHost host = (WorkerHost) this.target;
                host.checkReady();
                // When M2_2.d() is true this same runnable is re-posted to the host's scheduler
                // and nothing else happens now. The scheduled action is handled only on a later
                // run where that check is false.
                if (M2_2.d()) {
                    host.getScheduler().post(this);
                    return;
                }
                ScheduledAction action = (ScheduledAction) this.argument;
                // A zero scheduled time means nothing is pending. Reading and clearing it before
                // execute() means that when two copies of this runnable run for one scheduling,
                // only the first executes the action.
                boolean pending = action.scheduledTime != 0L;
                action.scheduledTime = 0L;
                if (pending) {
                    action.execute();
                }
                return;
            }
            case 3:
                AppMeasurementDynamiteService.notifyBatchesCallback((AppMeasurementDynamiteService) this.target, (O_2) this.argument);
                return;
            case 4: {
                // Performs one-time startup of the measurement app on its worker thread. It builds
                // and initializes its components, logs startup information, registers broadcast
                // receivers, resolves default consent, checks for app ID changes, and schedules
                // trigger fetching. The prefs initializedFlag is set only at the very end.
                MeasurementApp app = (MeasurementApp) this.argument;
                InitParameters params = (InitParameters) this.target;
                Scheduler scheduler = app.scheduler;
                MeasurementApp.ensureStarted(scheduler);
                scheduler.assertOnWorker();
                MeasurementConfig config = app.config;
                ((MeasurementApp) config.owner).getClass();
                // Components are created and stored on the app in this order because later steps
                // read app.appInfo, app.eventStore and app.serviceConnector through the app.
                AppLifecycle lifecycle = new AppLifecycle(app);
                lifecycle.prepare();
                app.lifecycle = lifecycle;
                U_2 options = params.options;
                // Absent init options give AppInfo a value of 0.
                long optionsValue = options == null ? 0L : options.x;
                AppInfo newAppInfo = new AppInfo(app, params.metadata, optionsValue);
                newAppInfo.setUp();
                AppInfo createdAppInfo = app.appInfo = newAppInfo;
                EventStore eventStore = new EventStore(app);
                eventStore.setUp();
                app.eventStore = eventStore;
                ServiceConnector connector = new ServiceConnector(app);
                connector.setUp();
                app.serviceConnector = connector;
                // Utilities, prefs, app info and the batch uploader each follow the same pattern.
                // A second initialization throws IllegalStateException, then the init hook runs,
                // the app's initializedComponents counter is incremented and the component is
                // marked initialized. The counter is checked against expectedComponents further
                // down.
                MeasurementUtils utils = app.utils;
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.onUtilsInit();
                ((MeasurementApp) utils.owner).initializedComponents.incrementAndGet();
                utils.initialized = true;
                MeasurementPrefs prefs = app.prefs;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.onPrefsInit();
                ((MeasurementApp) prefs.owner).initializedComponents.incrementAndGet();
                prefs.initialized = true;
                AppInfo appInfo = app.appInfo;
                if (appInfo.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                appInfo.onInit();
                ((MeasurementApp) appInfo.owner).initializedComponents.incrementAndGet();
                appInfo.initialized = true;
                BatchUploader uploader = new BatchUploader(app);
                uploader.setUp();
                app.batchUploader = uploader;
                if (uploader.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                uploader.onInit();
                ((MeasurementApp) uploader.owner).initializedComponents.incrementAndGet();
                uploader.initialized = true;
                MeasurementLog log = app.log;
                MeasurementApp.ensureStarted(log);
                config.loadVersion();
                Long version = 119002L;
                LogChannel info = log.info;
                info.logValue(version, "App measurement initialized, version");
                MeasurementApp.ensureStarted(log);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageName = createdAppInfo.getPackageName();
                // The debug-mode hint is logged only when no override name is set. Its text
                // depends on whether the package is already the configured debug target.
                if (TextUtils.isEmpty(app.overrideName)) {
                    boolean debugTarget = utils.isDebugTarget(packageName, config.debugAppId);
                    MeasurementApp.ensureStarted(log);
                    info.log(debugTarget ? "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none." : "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(packageName)));
                }
                MeasurementApp.ensureStarted(log);
                log.debug.log("Debug-level message logging enabled");
                int expectedComponents = app.expectedComponents;
                AtomicInteger initializedComponents = app.initializedComponents;
                // A count mismatch is only logged as an error. Startup continues and
                // app.initialized is still set to true.
                if (expectedComponents != initializedComponents.get()) {
                    MeasurementApp.ensureStarted(log);
                    Integer expectedCount = app.expectedComponents;
                    Integer initializedCount = initializedComponents.get();
                    log.error.logValues(expectedCount, initializedCount, "Not all components initialized");
                }
                app.initialized = true;
                MeasurementApp.ensureStarted(scheduler);
                scheduler.assertOnWorker();
                // Batches mode needs both the batches flag and an upload mode of exactly 2 from
                // the batch uploader. With the flag off the uploader is not queried.
                Flag batchesFlag = Flags.BATCHES_ENABLED;
                boolean batchesMode;
                if (config.isEnabled(null, batchesFlag)) {
                    MeasurementApp.ensureNotNull(app.batchUploader);
                    batchesMode = app.batchUploader.getUploadMode() == 2;
                } else {
                    batchesMode = false;
                }
                j4.b();
                // Trigger URIs count as supported only when their flag is on and the ad services
                // version is exactly 1.
                boolean triggersSupported = false;
                if (config.isEnabled(null, Flags.TRIGGER_URIS_ENABLED)) {
                    utils.assertOnWorker();
                    triggersSupported = utils.getAdServicesVersion() == 1L;
                }
                // The receiver is registered when either feature applies. The batches action is
                // added whenever the batches flag is on, even if batchesMode is false because the
                // upload mode was not 2. An upload is scheduled only in batches mode.
                if (triggersSupported || batchesMode) {
                    utils.assertOnWorker();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    MeasurementApp utilsOwner = (MeasurementApp) utils.owner;
                    if (utilsOwner.config.isEnabled(null, batchesFlag)) {
                        intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    }
                    AppReceiver receiver = new AppReceiver(utilsOwner);
                    Checks.registerReceiver(utilsOwner.context, receiver, intentFilter);
                    MeasurementLog ownerLog = utilsOwner.log;
                    MeasurementApp.ensureStarted(ownerLog);
                    ownerLog.debug.log("Registered app receiver");
                    if (batchesMode) {
                        MeasurementApp.ensureNotNull(app.batchUploader);
                        app.batchUploader.scheduleNext((Long) Flags.BATCH_UPLOAD_DELAY.get(null));
                    }
                }
                // The consent source read from prefs defaults to 100 when absent. Manifest
                // defaults are turned into new consent with source -10 only when at least one
                // default is set and that source can override the stored one. Otherwise the stored
                // consent may be reset or replaced from the init options bundle.
                ConsentSettings storedConsent = prefs.getConsent();
                ConsentValue adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentValue analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
                U_2 initOptions = params.options;
                MeasurementCore core = app.core;
                ConsentSettings manifestConsent = null;
                if ((adStorage == uninitialized && analyticsStorage == uninitialized) || !ConsentSettings.canOverride(-10, prefs.getPrefs().getInt("consent_source", 100))) {
                    boolean reset = false;
                    if (!TextUtils.isEmpty(app.getAppInfo().getGmpAppId())) {
                        int source = storedConsent.source;
                        // A stored consent from one of these sources is reset to an empty setting
                        // with source -10 when a GMP app ID exists. That reset also prevents the
                        // bundle path below from running.
                        if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                            MeasurementApp.ensureActive(core);
                            core.setConsent(new ConsentSettings(-10), false);
                            reset = true;
                        }
                    }
                    // Bundle consent is taken with source 30 only when no reset happened, the
                    // AdMob ID is not ignored, the GMP app ID is empty, and source 30 can override
                    // the stored source. It is used only if at least one of its values is not
                    // UNINITIALIZED.
                    if (!reset && !config.isEnabled(null, Flags.IGNORE_ADMOB_APP_ID) && TextUtils.isEmpty(app.getAppInfo().getGmpAppId()) && initOptions != null) {
                        Bundle bundle = initOptions.D;
                        if (bundle != null && ConsentSettings.canOverride(30, prefs.getPrefs().getInt("consent_source", 100))) {
                            ConsentSettings bundleConsent = ConsentSettings.fromBundle(30, bundle);
                            Iterator iterator = bundleConsent.values.values().iterator();
                            while (iterator.hasNext()) {
                                if ((ConsentValue) iterator.next() != ConsentValue.UNINITIALIZED) {
                                    manifestConsent = bundleConsent;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    EnumMap enumMap = new EnumMap<>(ConsentType.class);
                    enumMap.put(ConsentType.AD_STORAGE, adStorage);
                    enumMap.put(analyticsType, analyticsStorage);
                    manifestConsent = new ConsentSettings(enumMap, -10);
                }
                // Chosen consent is saved with a true flag and also replaces storedConsent, so
                // applyConsent below receives it. Without a new choice, the consent loaded from
                // prefs is applied.
                if (manifestConsent != null) {
                    MeasurementApp.ensureActive(core);
                    core.setConsent(manifestConsent, true);
                    storedConsent = manifestConsent;
                }
                MeasurementApp.ensureActive(core);
                core.applyConsent(storedConsent);
                prefs.assertOnWorker();
                // The stored DMA consent source decides below whether manifest or bundle DMA
                // values may replace what is saved.
                int dmaSource = DmaConsent.parse(prefs.getPrefs().getString("dma_consent_settings", null)).source;
                ConsentValue personalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                // The ad personalization manifest default is only logged here and changes no
                // state.
                if (personalization != uninitialized) {
                    MeasurementApp.ensureStarted(log);
                    log.verbose.logValue(personalization, "Default ad personalization consent from Manifest");
                }
                ConsentValue adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                // Three branches, tried in order. A manifest ad-user-data default wins when source
                // -10 may override the stored DMA source. Otherwise, with a GMP app ID and a
                // stored source of 0 or 30, DMA consent is reset to an empty setting. Otherwise
                // the init options bundle may supply DMA values and an allow_personalized_ads user
                // property.
                if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                    MeasurementApp.ensureActive(core);
                    EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
                    core.setDmaConsent(new DmaConsent(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(app.getAppInfo().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementApp.ensureActive(core);
                    core.setDmaConsent(new DmaConsent(-10, null, null, null), true);
                } else {
                    if (TextUtils.isEmpty(app.getAppInfo().getGmpAppId()) && initOptions != null) {
                        Bundle bundle = initOptions.D;
                        if (bundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                            DmaConsent bundleDma = DmaConsent.fromBundle(30, bundle);
                            Iterator iterator = bundleDma.values.values().iterator();
                            while (iterator.hasNext()) {
                                if ((ConsentValue) iterator.next() != ConsentValue.UNINITIALIZED) {
                                    MeasurementApp.ensureActive(core);
                                    core.setDmaConsent(bundleDma, true);
                                    break;
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(app.getAppInfo().getGmpAppId()) && initOptions != null) {
                        Bundle bundle = initOptions.D;
                        // The personalization user property comes from the bundle only while prefs
                        // hold no ad personalization value, so an earlier saved value is never
                        // overwritten here.
                        if (bundle != null && prefs.adPersonalization.get() == null) {
                            Boolean allowPersonalized = DmaConsent.personalizationFrom(bundle);
                            if (allowPersonalized != null) {
                                MeasurementApp.ensureActive(core);
                                String value = allowPersonalized.toString();
                                core.setUserProperty(initOptions.B, "allow_personalized_ads", value, false);
                            }
                        }
                    }
                }
                Boolean tcfEnabled = config.getFlag("google_analytics_tcf_data_enabled");
                Object coreOwner = core.owner;
                // A missing TCF flag counts as enabled, so TCF handling is skipped only when the
                // flag is explicitly false.
                if (tcfEnabled == null || tcfEnabled) {
                    MeasurementApp.ensureStarted(log);
                    log.debug.log("TCF client enabled.");
                    MeasurementApp.ensureActive(core);
                    core.assertOnWorker();
                    MeasurementApp owner = (MeasurementApp) coreOwner;
                    MeasurementLog ownerLog = owner.log;
                    MeasurementApp.ensureStarted(ownerLog);
                    ownerLog.debug.log("Register tcfPrefChangeListener.");
                    // The preference listener and its delayed task are created only once per core.
                    // Later registrations reuse the same listener object.
                    if (core.tcfListener == null) {
                        core.tcfTask = new DelayedTask(core, owner, 2);
                        core.tcfListener = new a2_2(1, core);
                    }
                    MeasurementPrefs ownerPrefs = owner.prefs;
                    MeasurementApp.ensureReady(ownerPrefs);
                    ownerPrefs.getDefaultPrefs().registerOnSharedPreferenceChangeListener(core.tcfListener);
                    MeasurementApp.ensureActive(core);
                    core.refreshTcf();
                }
                LongPreference firstOpen = prefs.firstOpenTime;
                long firstOpenValue = firstOpen.get();
                long launchTime = app.launchTime;
                // First-open time is persisted only while the stored value is 0, using the app's
                // launch time, so later launches keep the original value.
                if (firstOpenValue == 0L) {
                    MeasurementApp.ensureStarted(log);
                    Long launchValue = launchTime;
                    log.verbose.logValue(launchValue, "Persisting first open");
                    firstOpen.set(launchTime);
                }
                MeasurementApp.ensureActive(core);
                PreviewState previewState = core.previewState;
                // A pending preview key is cleared only when preview is enabled and something is
                // pending.
                if (previewState.isEnabled() && previewState.hasPending()) {
                    MeasurementPrefs previewPrefs = previewState.app.prefs;
                    MeasurementApp.ensureReady(previewPrefs);
                    previewPrefs.previewKey.set(null);
                }
                // When the app is disabled, this branch only logs: missing permissions, a missing
                // receiver or service outside instant apps and service-side builds, and that
                // uploading is impossible. It logs only if collection is enabled.
                if (!app.isEnabled()) {
                    if (app.isCollectionEnabled()) {
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            MeasurementApp.ensureStarted(log);
                            log.error.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementApp.ensureStarted(log);
                            log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context = app.context;
                        if (!PackageChecker.forContext(context).isInstantApp() && !config.isServiceSide()) {
                            if (!MeasurementUtils.isReceiverEnabled(context)) {
                                MeasurementApp.ensureStarted(log);
                                log.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!MeasurementUtils.isServiceEnabled(context)) {
                                MeasurementApp.ensureStarted(log);
                                log.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementApp.ensureStarted(log);
                        log.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean gmpAppIdEmpty = TextUtils.isEmpty(app.getAppInfo().getGmpAppId());
                    StringPreference appInstanceId = prefs.appInstanceId;
                    // The app ID change check runs only when there is a GMP app ID, or when the
                    // AdMob ID is not ignored and an AdMob app ID exists.
                    if (!gmpAppIdEmpty || !config.isEnabled(null, Flags.IGNORE_ADMOB_APP_ID) && !TextUtils.isEmpty(app.getAppInfo().getAdMobAppId())) {
                        Flag ignoreAdMobFlag = Flags.IGNORE_ADMOB_APP_ID;
                        boolean changed;
                        // With the AdMob ID ignored, a change means both IDs are non-empty and
                        // differ. For example, stored "A" and current "B" counts as a change,
                        // while stored empty and current "B" does not. Otherwise the utility
                        // compares both the GMP and the AdMob IDs.
                        if (config.isEnabled(null, ignoreAdMobFlag)) {
                            String currentId = app.getAppInfo().getGmpAppId();
                            prefs.assertOnWorker();
                            String storedId = prefs.getPrefs().getString("gmp_app_id", null);
                            boolean currentEmpty = TextUtils.isEmpty(currentId);
                            boolean storedEmpty = TextUtils.isEmpty(storedId);
                            if (currentEmpty || storedEmpty) {
                                changed = false;
                            } else {
                                Checks.notNull(currentId);
                                changed = !currentId.equals(storedId);
                            }
                        } else {
                            String currentId = app.getAppInfo().getGmpAppId();
                            prefs.assertOnWorker();
                            String storedId = prefs.getPrefs().getString("gmp_app_id", null);
                            String adMobId = app.getAppInfo().getAdMobAppId();
                            prefs.assertOnWorker();
                            changed = utils.appIdsChanged(currentId, storedId, adMobId, prefs.getPrefs().getString("admob_app_id", null));
                        }
                        // On an ID change all prefs are wiped, but measurement_enabled is read
                        // first and written back, so only that setting survives. Stored data, the
                        // service connection, first-open time and the app instance ID are then
                        // reset.
                        if (changed) {
                            MeasurementApp.ensureStarted(log);
                            log.info.log("Rechecking which service to use due to a GMP App Id change");
                            prefs.assertOnWorker();
                            prefs.assertOnWorker();
                            Boolean measurementEnabled;
                            if (prefs.getPrefs().contains("measurement_enabled")) {
                                measurementEnabled = prefs.getPrefs().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor edit = prefs.getPrefs().edit();
                            edit.clear();
                            edit.apply();
                            if (measurementEnabled != null) {
                                prefs.assertOnWorker();
                                SharedPreferences.Editor edit2 = prefs.getPrefs().edit();
                                edit2.putBoolean("measurement_enabled", measurementEnabled);
                                edit2.apply();
                            }
                            app.getStorage().resetData();
                            app.serviceConnector.disconnect();
                            app.serviceConnector.clearState();
                            firstOpen.set(launchTime);
                            appInstanceId.set(null);
                        }
                        // The current IDs are written back every time this branch runs. The AdMob
                        // ID is saved as null while it is ignored.
                        String gmpAppId = app.getAppInfo().getGmpAppId();
                        prefs.assertOnWorker();
                        SharedPreferences.Editor edit3 = prefs.getPrefs().edit();
                        edit3.putString("gmp_app_id", gmpAppId);
                        edit3.apply();
                        String adMobAppId = !config.isEnabled(null, ignoreAdMobFlag) ? app.getAppInfo().getAdMobAppId() : null;
                        prefs.assertOnWorker();
                        SharedPreferences.Editor edit4 = prefs.getPrefs().edit();
                        edit4.putString("admob_app_id", adMobAppId);
                        edit4.apply();
                    }
                    // Without analytics storage consent the saved app instance ID is cleared
                    // before it is copied into the core, so the core never receives it.
                    if (!prefs.getConsent().isGranted(analyticsType)) {
                        appInstanceId.set(null);
                    }
                    MeasurementApp.ensureActive(core);
                    String instanceId = appInstanceId.get();
                    core.appInstanceId.set(instanceId);
                    // Loading the class only probes whether the remote config library is present.
                    // If it is missing, stored feature rollouts are cleared with a warning.
                    try {
                        ((MeasurementApp) utils.owner).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException unused) {
                        StringPreference rollouts = prefs.featureRollouts;
                        if (!TextUtils.isEmpty(rollouts.get())) {
                            MeasurementApp.ensureStarted(log);
                            log.warning.log("Remote config removed with active feature rollouts");
                            rollouts.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(app.getAppInfo().getGmpAppId()) || !config.isEnabled(null, Flags.IGNORE_ADMOB_APP_ID) && !TextUtils.isEmpty(app.getAppInfo().getAdMobAppId())) {
                        boolean collectionEnabled = app.isCollectionEnabled();
                        SharedPreferences deferredPrefs = prefs.deferredPrefs;
                        // The deferred collection setting is written only once, when no value is
                        // stored and no override exists. It is stored as the inverse of
                        // collectionEnabled.
                        if ((deferredPrefs == null || !deferredPrefs.contains("deferred_analytics_collection")) && !config.hasCollectionOverride()) {
                            prefs.setDeferredCollection(!collectionEnabled);
                        }
                        if (collectionEnabled) {
                            MeasurementApp.ensureActive(core);
                            core.onCollectionEnabled();
                        }
                        // The session timer restart, instance ID fetch and rollout hand-off happen
                        // only when a usable app ID exists.
                        SessionController sessionController = app.sessionController;
                        MeasurementApp.ensureActive(sessionController);
                        sessionController.sessionTimer.restart();
                        app.getServiceConnector().fetchAppInstanceId(new AtomicReference<>());
                        app.getServiceConnector().setRollouts(prefs.storedRollouts.read());
                    }
                }
                j4.b();
                if (config.isEnabled(null, Flags.TRIGGER_URIS_ENABLED)) {
                    utils.assertOnWorker();
                    if (utils.getAdServicesVersion() == 1L) {
                        // Delay = boot delay flag in seconds times 1000, plus a random 0 to 4999
                        // ms, minus the time since boot, with a floor of 500 ms. For example, a
                        // flag of 60, a random 1200 and an uptime of 30000 ms give 60000 + 1200 -
                        // 30000 = 31200 ms. An uptime of 90000 ms gives a negative value, so 500
                        // ms is used.
                        long bootDelay = ((Integer) Flags.TRIGGER_FETCH_BOOT_DELAY.get(null)).intValue();
                        int nextInt = new Random().nextInt(5000);
                        app.clock.getClass();
                        long max = Math.max(500L, ((bootDelay * 1000L) + nextInt) - SystemClock.elapsedRealtime());
                        if (max > 500L) {
                            MeasurementApp.ensureStarted(log);
                            Long delay = max;
                            log.verbose.logValue(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        MeasurementApp.ensureActive(core);
                        core.assertOnWorker();
                        // The trigger fetcher is created lazily once and then rescheduled with the
                        // new delay each time.
                        if (core.triggerFetcher == null) {
                            MeasurementApp owner = (MeasurementApp) coreOwner;
                            core.triggerFetcher = new DelayedTask(core, owner, 0);
                        }
                        core.triggerFetcher.schedule(max);
                    }
                }
                // Set last so it becomes true only if every earlier startup step returned without
                // throwing.
                prefs.initializedFlag.set(true);
                return;
            }
            case 5: {
                // Saves or deletes a conditional property for its app. A null value means delete
                // and a non-null value means save. Either action happens only when metadata is
                // found for the app ID, and an unknown app is silently skipped. A null app ID
                // fails Checks.notNull.
                UploadBridge bridge = (UploadBridge) this.argument;
                bridge.controller.assertInitialized();
                ConditionalProperty property = (ConditionalProperty) this.target;
                Object value = property.valueHolder.get();
                UploadController controller = bridge.controller;
                controller.getClass();
                if (value == null) {
                    String appId = property.appId;
                    Checks.notNull(appId);
                    AppMetadata metadata = controller.findApp(appId);
                    if (metadata != null) {
                        controller.deleteConditional(property, metadata);
                    }
                    return;
                }
                String appId2 = property.appId;
                Checks.notNull(appId2);
                AppMetadata metadata2 = controller.findApp(appId2);
                if (metadata2 != null) {
                    controller.saveConditional(property, metadata2);
                }
                return;
            }
            case 6: {
                // Stores a new cached token on app info. Cached IDs are reset only when a previous
                // token existed and differs. For example, null to "t1" does not reset, while "t1"
                // to "t2" does.
                MeasurementApp owner = (MeasurementApp) ((MeasurementCore) this.target).owner;
                AppInfo appInfo = owner.getAppInfo();
                String newValue = (String) this.argument;
                String previous = appInfo.cachedToken;
                boolean changed = previous != null && !previous.equals(newValue);
                appInfo.cachedToken = newValue;
                if (changed) {
                    owner.getAppInfo().resetCachedIds();
                }
                return;
            }
            case 7: {
                MeasurementCore core = (MeasurementCore) this.target;
                core.assertOnWorker();
                // Trigger URIs are handled only on Android R and above. On older versions the list
                // is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    List triggers = (List) this.argument;
                    MeasurementPrefs prefs = ((MeasurementApp) core.owner).prefs;
                    MeasurementApp.ensureReady(prefs);
                    SparseArray timestamps = prefs.getTriggerTimestamps();
                    for (TriggerUri trigger : (List<TriggerUri>) triggers) {
                        int source = trigger.source;
                        // A trigger is skipped when its source already has a stored timestamp at
                        // or after the trigger's own. For example, stored 1000 skips triggers at
                        // 1000 but queues one at 1001. processTriggers runs even when nothing was
                        // queued.
                        if (timestamps.contains(source) && (Long) timestamps.get(source) >= trigger.timestamp) {
                            continue;
                        }
                        core.getPendingTriggers().add(trigger);
                    }
                    core.processTriggers();
                }
                return;
            }
            case 8: {
                // Answers a session ID request. The ID is returned only with analytics storage
                // consent, an unexpired session and a non-zero stored ID. In every other case the
                // receiver is called with null, and a RemoteException from that call is only
                // logged.
                Component core = (MeasurementCore) this.argument;
                SessionController sessionController = ((MeasurementApp) core.owner).sessionController;
                MeasurementApp.ensureActive(sessionController);
                MeasurementApp owner = (MeasurementApp) sessionController.owner;
                MeasurementPrefs prefs = owner.prefs;
                MeasurementApp.ensureReady(prefs);
                Long sessionId;
                if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementLog log = owner.log;
                    MeasurementApp.ensureStarted(log);
                    log.notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementPrefs prefs2 = owner.prefs;
                    MeasurementApp.ensureReady(prefs2);
                    owner.clock.getClass();
                    if (!prefs2.isSessionExpired(System.currentTimeMillis()) && prefs2.sessionId.get() != 0L) {
                        sessionId = prefs2.sessionId.get();
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    MeasurementApp coreApp = (MeasurementApp) core.owner;
                    L_2 receiver = (L_2) this.target;
                    MeasurementUtils utils = coreApp.utils;
                    MeasurementApp.ensureReady(utils);
                    utils.sendLong(receiver, sessionId);
                } else {
                    try {
                        ((L_2) this.target).F2(null);
                    } catch (RemoteException e) {
                        MeasurementLog log = ((MeasurementApp) core.owner).log;
                        MeasurementApp.ensureStarted(log);
                        log.error.logValue(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 9:
                ((MeasurementCore) this.argument).setMeasurementEnabled((Boolean) this.target, true);
                return;
            case 10: {
                // Saves a proposed DMA consent only when its source can override the stored one,
                // then informs the service. With remote access available a connector task is
                // queued. Otherwise metadata is sent only if a connection is possible. A consent
                // with lower precedence is logged and dropped.
                Component core = (MeasurementCore) this.argument;
                MeasurementApp app = (MeasurementApp) core.owner;
                MeasurementPrefs prefs = app.prefs;
                MeasurementApp.ensureReady(prefs);
                prefs.assertOnWorker();
                prefs.assertOnWorker();
                DmaConsent stored = DmaConsent.parse(prefs.getPrefs().getString("dma_consent_settings", null));
                DmaConsent consent = (DmaConsent) this.target;
                boolean canOverride = ConsentSettings.canOverride(consent.source, stored.source);
                MeasurementLog log = app.log;
                if (canOverride) {
                    SharedPreferences.Editor edit = prefs.getPrefs().edit();
                    edit.putString("dma_consent_settings", consent.serialized);
                    edit.apply();
                    MeasurementApp.ensureStarted(log);
                    log.verbose.logValue(consent, "Setting DMA consent(FE)");
                    MeasurementApp owner = (MeasurementApp) core.owner;
                    boolean remoteAvailable = owner.getServiceConnector().isRemoteAvailable();
                    ServiceConnector connector = owner.getServiceConnector();
                    if (remoteAvailable) {
                        connector.assertOnWorker();
                        connector.assertInitialized();
                        connector.enqueue(new ConnectorTask(connector, 1));
                    } else {
                        connector.assertOnWorker();
                        connector.assertInitialized();
                        if (connector.canConnect()) {
                            AppMetadata metadata = connector.buildAppMetadata(false);
                            connector.enqueue(new MetadataTask(connector, metadata, 4));
                        }
                    }
                } else {
                    MeasurementApp.ensureStarted(log);
                    Integer proposedSource = consent.source;
                    log.info.logValue(proposedSource, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 11: {
                // Installs the event interceptor. A different non-null interceptor is rejected by
                // Checks.state when one is already set. Reinstalling the same one is accepted, and
                // null always clears it.
                MeasurementCore core = ((AppMeasurementDynamiteService) this.argument).x.core;
                MeasurementApp.ensureActive(core);
                CallbackNode interceptor = (CallbackNode) this.target;
                core.assertOnWorker();
                core.assertInitialized();
                if (interceptor != null) {
                    CallbackNode current = core.eventInterceptor;
                    if (interceptor != current) {
                        Checks.state("EventInterceptor already set.", current == null);
                    }
                }
                core.eventInterceptor = interceptor;
                return;
            }
            case 12: {
                ServiceConnector connector = (ServiceConnector) this.argument;
                MeasurementService service = connector.service;
                Object owner = connector.owner;
                // Without a bound service the screen update is dropped with an error log.
                if (service == null) {
                    MeasurementLog log = ((MeasurementApp) owner).log;
                    MeasurementApp.ensureStarted(log);
                    log.error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screen = (ScreenInfo) this.target;
                        // A null screen is sent as screen ID 0 with null name and class.
                        // recordActivity runs only after a successful send.
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, ((MeasurementApp) owner).context.getPackageName());
                        } else {
                            service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, ((MeasurementApp) owner).context.getPackageName());
                        }
                        connector.recordActivity();
                    } catch (RemoteException e2) {
                        MeasurementLog log = ((MeasurementApp) connector.owner).log;
                        MeasurementApp.ensureStarted(log);
                        log.error.logValue(e2, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 13:
                ServiceConnector.onServiceDisconnected(((ConnectionCallbacks) this.argument).connector, (ComponentName) this.target);
                return;
            case 14: {
                // The service reference is always cleared first. A reconnect is scheduled only
                // when the reconnect flag is on and the error code is exactly 7777. Every other
                // outcome is treated as a lost connection.
                ServiceConnector connector = ((ConnectionCallbacks) this.argument).connector;
                connector.service = null;
                if (((MeasurementApp) connector.owner).config.isEnabled(null, Flags.RECONNECT_ON_DISCONNECT) && ((ConnectionOutcome) this.target).errorCode == 7777) {
                    // One single-thread scheduled executor is created lazily and kept on the
                    // connector, so later reconnects reuse it instead of adding threads.
                    if (connector.reconnectExecutor == null) {
                        connector.reconnectExecutor = Executors.newScheduledThreadPool(1);
                    }
                    connector.reconnectExecutor.schedule(new TaskRunner(25, this), ((Long) Flags.RECONNECT_DELAY.get(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    connector.onConnectionLost();
                }
                return;
            }
            case 15: {
                // Reports the job with these parameters as done to the job service's callbacks
                // after the last upload request.
                JobState jobState = (JobState) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobCallbacks) jobState.service).onJobDone(jobParameters);
                return;
            }
            case 16: {
                UploadController controller = (UploadController) this.target;
                controller.assertInitialized();
                Runnable runnable = (Runnable) this.argument;
                controller.getScheduler().assertOnWorker();
                // The pending list is created lazily. The new runnable is appended before the list
                // is processed, so it runs after any tasks queued earlier.
                if (controller.pendingTasks == null) {
                    controller.pendingTasks = new ArrayList<>();
                }
                controller.pendingTasks.add(runnable);
                controller.runPendingTasks();
                return;
            }
            case 17: {
                // Finishes starting the upload controller on its worker thread. It builds its
                // components, marks it ready, prunes old data, sets the install time if it has
                // none and starts the controller. The config's source must already be set on the
                // controller, or Checks.notNull throws before most components exist.
                UploadController controller = (UploadController) this.argument;
                controller.getScheduler().assertOnWorker();
                controller.networkChecker = new NetworkChecker(controller);
                UploadDatabase database = new UploadDatabase(controller);
                database.setUp();
                controller.database = database;
                MeasurementConfig config = controller.getConfig();
                ConfigSource source = controller.source;
                Checks.notNull(source);
                config.source = source;
                UploadPrefs uploadPrefs = new UploadPrefs(controller);
                uploadPrefs.setUp();
                controller.uploadPrefs = uploadPrefs;
                AppDataStore dataStore = new AppDataStore(controller);
                dataStore.setUp();
                controller.dataStore = dataStore;
                UploadQueue queue = new UploadQueue(controller);
                queue.setUp();
                controller.queue = queue;
                UploadBatcher batcher = new UploadBatcher(controller);
                batcher.setUp();
                controller.batcher = batcher;
                controller.helper = new UploadHelper(controller);
                // A component count mismatch is only logged. The controller is still marked ready.
                if (controller.expectedComponents != controller.initializedComponents) {
                    MeasurementLog log = controller.getLog();
                    Integer expectedCount = controller.expectedComponents;
                    Integer initializedCount = controller.initializedComponents;
                    log.error.logValues(expectedCount, initializedCount, "Not all upload components initialized");
                }
                controller.ready.set(true);
                controller.getLog().verbose.log("UploadController is now fully initialized");
                controller.getScheduler().assertOnWorker();
                UploadDatabase database2 = controller.database;
                UploadController.requireInitialized(database2);
                database2.prune();
                UploadDatabase database3 = controller.database;
                UploadController.requireInitialized(database3);
                database3.assertOnWorker();
                database3.assertInitialized();
                if (database3.isAvailable()) {
                    Flag maxAgeFlag = Flags.TRIGGER_URI_MAX_AGE;
                    // A max age of 0 disables this cleanup. Rows are deleted when their timestamp
                    // differs from now by more than the max age in either direction. For example,
                    // with now 10,000,000 and a max age of 1,000,000, rows at 8,500,000 and at
                    // 11,500,000 are deleted and a row at 9,500,000 stays.
                    if (((Long) maxAgeFlag.get(null)).longValue() != 0L) {
                        SQLiteDatabase sqLiteDatabase = database3.getDatabase();
                        MeasurementApp owner = (MeasurementApp) database3.owner;
                        owner.clock.getClass();
                        int deleted = sqLiteDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAgeFlag.get(null))});
                        if (deleted > 0) {
                            MeasurementLog log = owner.log;
                            MeasurementApp.ensureStarted(log);
                            Integer deletedCount = deleted;
                            log.verbose.logValue(deletedCount, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // Install time is written only while unset (0), so it records the first start.
                if (controller.uploadPrefs.installTime.get() == 0L) {
                    LongPreference installTime = controller.uploadPrefs.installTime;
                    ((SystemTimeSource) controller.getClock()).getClass();
                    installTime.set(System.currentTimeMillis());
                }
                controller.start();
                return;
            }
            case 18: {
                // A canceled source promise cancels the continuation's result promise without
                // calling the continuation.
                if (((PromiseImpl) (Promise) this.target).canceled) {
                    ((ContinuationTask) this.argument).resultPromise.cancel();
                    return;
                }
                Object result;
                try {
                    // The continuation's return value completes the result promise. A
                    // ContinuationException is unwrapped when its cause is an Exception and is
                    // used as it is otherwise. Any other Exception fails the result directly.
                    result = ((ContinuationTask) this.argument).continuation.apply((Promise) this.target);
                } catch (ContinuationException e3) {
                    if (e3.getCause() instanceof Exception) {
                        ((ContinuationTask) this.argument).resultPromise.fail((Exception) e3.getCause());
                    } else {
                        ((ContinuationTask) this.argument).resultPromise.fail(e3);
                    }
                    return;
                } catch (Exception e4) {
                    ((ContinuationTask) this.argument).resultPromise.fail(e4);
                    return;
                }
                ((ContinuationTask) this.argument).resultPromise.succeed(result);
                return;
            }
            case 19: {
                Object argument = this.argument;
                Promise next;
                try {
                    // The continuation here returns another promise, and the task's result follows
                    // that promise instead of this value. Failures raised by the continuation are
                    // handled the same way as for kind 18.
                    next = (Promise) ((ContinuationTask) argument).continuation.apply((Promise) this.target);
                } catch (ContinuationException e5) {
                    if (e5.getCause() instanceof Exception) {
                        ((ContinuationTask) argument).resultPromise.fail((Exception) e5.getCause());
                    } else {
                        ((ContinuationTask) argument).resultPromise.fail(e5);
                    }
                    return;
                } catch (Exception e6) {
                    ((ContinuationTask) argument).resultPromise.fail(e6);
                    return;
                }
                ContinuationTask task = (ContinuationTask) argument;
                // A null returned promise fails the task with NullPointerException instead of
                // waiting forever.
                if (next == null) {
                    task.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The task is attached to the returned promise as success, general and cancel
                    // listener, all on the immediate executor. The listener queue is flushed after
                    // each enqueue.
                    ImmediateExecutor executor = PromiseExecutors.IMMEDIATE;
                    PromiseImpl nextImpl = (PromiseImpl) next;
                    ListenerEntry successEntry = new ListenerEntry(executor, (SuccessListener) task);
                    nextImpl.listenerQueue.enqueue(successEntry);
                    nextImpl.flushListeners();
                    next.addListener(executor, task);
                    ListenerEntry cancelEntry = new ListenerEntry(executor, (CancelListener) task);
                    nextImpl.listenerQueue.enqueue(cancelEntry);
                    nextImpl.flushListeners();
                }
                return;
            }
            case 20:
                notifyListenerSuccess();
                return;
            case 21:
                notifyListenerFailure();
                return;
            case 22:
                // Passes the target promise's result to the entry's success listener under the
                // entry's lock. An empty listener slot means nothing is called.
                synchronized (((ListenerEntry) this.argument).lock) {
                    ListenerEntry entry = (ListenerEntry) this.argument;
                    SuccessListener listener = (SuccessListener) entry.listener;
                    if (listener != null) {
                        listener.onSuccess(((Promise) this.target).getResult());
                    }
                }
                return;
            case 23:
                // Runs the callable and completes the promise with its value. Exceptions fail the
                // promise directly. Other throwables such as Errors are wrapped in
                // RuntimeException, so the promise is always completed.
                try {
                    ((PromiseImpl) this.target).succeed(((Callable) this.argument).call());
                    return;
                } catch (Exception e7) {
                    ((PromiseImpl) this.target).fail(e7);
                    return;
                } catch (Throwable th) {
                    ((PromiseImpl) this.target).fail(new RuntimeException(th));
                    return;
                }
            case 24: {
                Object argument = this.argument;
                Object target = this.target;
                // A failure surfaces as ExecutionException, RuntimeException or Error, and each
                // goes to the node's onFailure. ExecutionException is unwrapped to its cause.
                try {
                    f1_2.k((Future) target);
                } catch (ExecutionException e8) {
                    ((CallbackNode) argument).onFailure(e8.getCause());
                    return;
                } catch (RuntimeException e9) {
                    ((CallbackNode) argument).onFailure(e9);
                    return;
                } catch (Error e10) {
                    ((CallbackNode) argument).onFailure(e10);
                    return;
                }
                // After a successful trigger URI registration, the node is completed. The
                // registering flag is cleared and the backoff is reset to 1 so the next failure
                // starts over, and the next queued triggers are processed.
                CallbackNode node = (CallbackNode) argument;
                MeasurementCore core = (MeasurementCore) node.second;
                core.assertOnWorker();
                node.complete();
                core.registeringTrigger = false;
                core.triggerBackoff = 1;
                MeasurementLog log = ((MeasurementApp) core.owner).log;
                MeasurementApp.ensureStarted(log);
                String uri = ((TriggerUri) node.first).uri;
                log.debug.logValue(uri, "Successfully registered trigger URI");
                core.processTriggers();
                return;
            }
            case 25:
                ((AdEventBridge) this.argument).listener.onEvent("onAdEvent", (Map) this.target, null);
                return;
            default: {
                // Drains the dispatcher on one thread, starting with the task in target. Each
                // task's throwable goes to the uncaught exception handler so the loop continues.
                // The loop ends when the dispatcher has no next task.
                int count = 0;
                BoundedDispatcher dispatcher = (BoundedDispatcher) this.argument;
                while (true) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th2) {
                        ExceptionHandlers.handleUncaught(EmptyContext.INSTANCE, th2);
                    }
                    AtomicIntegerFieldUpdater updater = BoundedDispatcher.RUNNING_COUNT;
                    Runnable nextTask = dispatcher.nextTask();
                    if (nextTask == null) {
                        return;
                    }
                    // The next task becomes target, so if this runnable is handed back to the
                    // delegate it resumes with that task.
                    this.target = nextTask;
                    count++;
                    // After 16 tasks in a row, hand the rest back to the delegate if it asks for dispatch.
                    if (count >= 16 && dispatcher.delegate.needsDispatch()) {
                        dispatcher.delegate.dispatch(dispatcher, this);
                        return;
                    }
                }
            }
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only kinds 1 and 24 get a custom description, built from the class's simple name and one
        // appended value: the OverrideCheck or the CallbackNode held in argument. Every other kind
        // uses Object's default.
        switch (this.kind) {
            case 1: {
                ToStringBuilder jh = new ToStringBuilder(TaskRunnable.class.getSimpleName(), 0);
                OverrideCheck check = (OverrideCheck) this.argument;
                // Appends a node after the builder's current tail and makes it the new tail, so
                // its value is included in the built string.
                ValueNode node = new ValueNode();
                ((ValueNode) jh.tail).next = node;
                jh.tail = node;
                node.value = check;
                return jh.toString();
            }
            case 24: {
                ToStringBuilder builder = new ToStringBuilder(TaskRunnable.class.getSimpleName(), 0);
                CallbackNode node = (CallbackNode) this.argument;
                // Same append step as kind 1, holding the callback node as the single value.
                ValueNode valueNode = new ValueNode();
                ((ValueNode) builder.tail).next = valueNode;
                builder.tail = valueNode;
                valueNode.value = node;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
