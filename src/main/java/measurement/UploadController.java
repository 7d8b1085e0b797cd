/*
 * Holds the upload side of measurement: app metadata by app id, the upload components and the
 * SQLite-backed events and conditional properties. The constructor posts a kind 17 TaskRunnable
 * that initializes the components on the worker. Database work goes through
 * UploadDatabase.getDatabase, which asserts the worker thread, so every method that touches tables
 * must run there. Tasks deferred while an upload is running wait in pendingTasks until start or
 * runPendingTasks runs them in order.
 */
package measurement;

import analytics.tasks.TaskRunnable;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import base.Component;

import clock.SystemTimeSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Uploads the measurement data of the apps it serves. Building it starts the init of its upload
 * components (TaskRunnable kind 17) on the app's worker thread.
 */
public final class UploadController {
    public final MeasurementApp app;
    public final ConfigSource source = new ConfigSource();
    /**
     * assertInitialized throws while this is false.
     */
    public final AtomicBoolean ready = new AtomicBoolean();
    // The metadata each app last sent, by app id.
    public final Map<String, AppMetadata> apps = new HashMap<>();
    /**
     * These two counters track the upload components; this class only holds them.
     */
    public int expectedComponents;
    public int initializedComponents;
    // Tasks to run once no upload is in progress, created when the first one is queued.
    public List<Runnable> pendingTasks;
    /**
     * The components below are not assigned by the constructor, so they stay null until the
     * initialization task sets them.
     */
    public NetworkChecker networkChecker;
    public UploadDatabase database;
    public UploadPrefs uploadPrefs;
    public AppDataStore dataStore;
    public UploadQueue queue;
    public UploadBatcher batcher;
    public UploadHelper helper;

    public UploadController(MeasurementApp app) {
        this.app = app;
        // Posted last, after app and the field initializers are set, so the worker never sees a
        // half-built controller.
        app.scheduler.post(new TaskRunnable(null, 17, this));
    }

    /** Throws unless the component exists and is initialized. */
    public static void requireInitialized(Component component) {
        // Delegates entirely to MeasurementApp.ensureStarted.
        MeasurementApp.ensureStarted(component);
    }

    public void assertInitialized() {
        if (!ready.get()) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public Scheduler getScheduler() {
        return app.scheduler;
    }

    public MeasurementConfig getConfig() {
        return app.config;
    }

    public MeasurementLog getLog() {
        return app.log;
    }

    public SystemTimeSource getClock() {
        return app.clock;
    }

    /** Keeps an event logged for an app in the upload database. */
    public void logEvent(String appId, String name, Bundle params) {
        getScheduler().assertOnWorker();
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", name);
        // Bundle params are stored as JSON text, because the params column is NOT NULL TEXT.
        values.put("params", EventStore.toJson(params));
        database.getDatabase().insert("events", null, values);
    }

    /** Nothing is uploading once started, so the queued tasks run. */
    public void start() {
        getScheduler().assertOnWorker();
        // Nothing else is done here, so calling start with no queued tasks has no effect.
        runPendingTasks();
    }

    // Runs the queued tasks, such as stopping the upload services, in the order queued.
    public void runPendingTasks() {
        getScheduler().assertOnWorker();
        List<Runnable> tasks = pendingTasks;
        if (tasks == null) {
            return;
        }
        // The field is cleared before any task runs, so a task that queues more work starts a new
        // list, which waits for the next call instead of being run in this loop.
        pendingTasks = null;
        getLog().verbose.log("Stopping uploading service(s)");
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public AppMetadata findApp(String appId) {
        // Returns null for an app id that has not sent metadata.
        return apps.get(appId);
    }

    public void saveConditional(ConditionalProperty property, AppMetadata metadata) {
        ContentValues values = new ContentValues();
        values.put("app_id", metadata.appId);
        values.put("name", property.name);
        // The stored value is the String.valueOf of whatever the holder returns at save time.
        values.put("value", String.valueOf(property.valueHolder.get()));
        // With (app_id, name) as the primary key, CONFLICT_REPLACE makes a second save replace the
        // first: saving t=g and then t=h leaves the single row t=h.
        database.getDatabase().insertWithOnConflict("conditional_properties", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteConditional(ConditionalProperty property, AppMetadata metadata) {
        // At most one row matches because of the primary key; deleting a property that was never
        // saved removes nothing and does not fail.
        database.getDatabase().delete("conditional_properties", "app_id = ? AND name = ?", new String[]{metadata.appId, property.name});
    }
}
