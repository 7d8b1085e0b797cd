/*
 * Builds and owns every measurement component, shares them through public fields, and guards
 * access to those that may not exist yet. The constructor sets up config, scheduler, log, core and
 * session controller in that order, then posts the init task last on the worker. appInfo,
 * eventStore and serviceConnector start null, so their getters check them before returning.
 * isCollectionEnabled and isEnabled combine stored prefs, manifest meta-data, permissions and
 * component state into the on/off decision.
 */
package measurement;

import analytics.tasks.TaskRunnable;

import android.content.Context;

import base.Component;

import checks.Checks;

import clock.SystemTimeSource;

import platform.PackageChecker;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The measurement app: owns every measurement component. Building it starts the init (TaskRunnable
 * kind 4) on its worker thread.
 */
public final class MeasurementApp implements WorkerHost {
    public final Context context;
    public final long launchTime = System.currentTimeMillis();
    public final SystemTimeSource clock = new SystemTimeSource();
    public final AtomicInteger initializedComponents = new AtomicInteger();
    public int expectedComponents;
    /**
     * Must be true before checkReady passes.
     */
    public boolean initialized;
    // When set, the debug-mode hint is not logged.
    public String overrideName;
    public final MeasurementConfig config;
    public final Scheduler scheduler;
    public final MeasurementLog log;
    public final MeasurementPrefs prefs;
    public final MeasurementUtils utils;
    public final MeasurementCore core;
    public final SessionController sessionController;
    public AppLifecycle lifecycle;
    public AppInfo appInfo;
    public EventStore eventStore;
    public ServiceConnector serviceConnector;
    public BatchUploader batchUploader;

    // The prefs and utils are initialized by the init task, the rest here.
    public MeasurementApp(Context context, InitParameters params) {
        this.context = context;
        config = new MeasurementConfig(this);
        config.setUp();
        // The scheduler must exist before the final post and before any component asserts that it
        // is on the worker.
        scheduler = new Scheduler(this);
        scheduler.setUp();
        log = new MeasurementLog(this);
        log.setUp();
        // Not set up here; until the prefs file is opened, getPrefs returns null, so
        // isCollectionEnabled would throw a NullPointerException.
        prefs = new MeasurementPrefs(this);
        utils = new MeasurementUtils(this);
        core = new MeasurementCore(this);
        core.setUp();
        sessionController = new SessionController(this);
        sessionController.setUp();
        // Posted last, so the init runs on the worker only after every field above is assigned.
        // The single-thread executor runs tasks in the order they were posted.
        scheduler.post(new TaskRunnable(params, 4, this));
    }

    // Throws unless the component exists and is initialized.
    public static void ensureStarted(Component component) {
        // Checking for null first means a missing component fails with "Component not created"
        // rather than with a NullPointerException.
        ensureNotNull(component);
        component.assertInitialized();
    }

    /**
     * Performs exactly the ensureStarted check.
     */
    public static void ensureReady(Component component) {
        ensureStarted(component);
    }

    /**
     * Performs exactly the ensureStarted check.
     */
    public static void ensureActive(Component component) {
        ensureStarted(component);
    }

    public static void ensureNotNull(Object component) {
        Checks.state("Component not created", component != null);
    }

    @Override
    public void checkReady() {
        // Fails with "AppMeasurement is not initialized" until initialized is set.
        Checks.state("AppMeasurement is not initialized", initialized);
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    public AppInfo getAppInfo() {
        // Throws if appInfo was never created or is not yet initialized, so callers never receive
        // null.
        ensureActive(appInfo);
        return appInfo;
    }

    public ServiceConnector getServiceConnector() {
        ensureActive(serviceConnector);
        return serviceConnector;
    }

    public EventStore getStorage() {
        ensureActive(eventStore);
        return eventStore;
    }

    // Collection is on unless switched off in the prefs, or else in the manifest.
    public boolean isCollectionEnabled() {
        // A stored choice, true or false, wins outright; setMeasurementEnabled(null) removes it,
        // so this check falls through to the manifest.
        if (prefs.getPrefs().contains("measurement_enabled")) {
            return prefs.getPrefs().getBoolean("measurement_enabled", true);
        }
        Boolean manifest = config.getFlag("measurement_enabled");
        // A missing manifest entry means enabled, so no pref and no meta-data gives true.
        return manifest == null || manifest;
    }

    // Collection on, both network permissions held and, in an installed app, receiver and service enabled.
    public boolean isEnabled() {
        // && binds tighter than ||, so the receiver and service checks are tested together.
        // Instant apps and the service's own package skip those two checks.
        return isCollectionEnabled() && utils.hasPermission("android.permission.INTERNET")
                && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (PackageChecker.forContext(context).isInstantApp() || config.isServiceSide()
                        || MeasurementUtils.isReceiverEnabled(context) && MeasurementUtils.isServiceEnabled(context));
    }
}
