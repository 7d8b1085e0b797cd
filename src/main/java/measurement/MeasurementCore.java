/*
 * Holds the measurement state in force and the queue of trigger URIs. Consent is written to prefs
 * and, on request, applied in memory. DMA consent and trigger outcomes run as TaskRunnable work on
 * the worker. processTriggers takes one URI at a time: it polls only when no registration is in
 * flight, sets registeringTrigger, and posts the outcome back to the worker as kind 24.
 * triggerRetry can call processTriggers again after a delay.
 */
package measurement;

import analytics.tasks.TaskRunnable;

import android.adservices.measurement.MeasurementManager;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.OutcomeReceiver;

import base.Component;

import callbacks.CallbackNode;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The measurement state in force: consent, app instance id, TCF data, delayed tasks.
 */
public final class MeasurementCore extends Component {
    /**
     * Atomic, so reads from other threads see the latest value set.
     */
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    public final PreviewState previewState;
    public ConsentSettings consent;
    public SharedPreferences.OnSharedPreferenceChangeListener tcfListener;
    public DelayedTask tcfTask;
    public DelayedTask triggerFetcher;
    // The TC string last read from the default prefs.
    public String tcfString;
    public CallbackNode eventInterceptor;
    /**
     * A plain ArrayDeque with no locking, so it must be used only on the worker thread, as
     * processTriggers is.
     */
    private final Queue<TriggerUri> pendingTriggers = new ArrayDeque<>();
    // True while a trigger URI registration is in flight; one runs at a time.
    public boolean registeringTrigger;
    // Seconds before a failed registration is retried; doubles on each failure.
    public int triggerBackoff = 1;
    /**
     * When scheduled, runs processTriggers on the worker; the delay is chosen by the caller of
     * schedule.
     */
    public final ScheduledAction triggerRetry = new ScheduledAction((MeasurementApp) owner) {
        @Override
        public void execute() {
            processTriggers();
        }
    };

    public MeasurementCore(MeasurementApp app) {
        super(app);
        previewState = new PreviewState(app);
    }

    // Stores the consent and its source; applyNow also puts it in force.
    public void setConsent(ConsentSettings settings, boolean applyNow) {
        MeasurementPrefs prefs = ((MeasurementApp) owner).prefs;
        // Both values go into one editor and are applied together. getConsent reads consent_source
        // back, defaulting to 100 when it is absent.
        prefs.getPrefs().edit().putString("consent_settings", settings.serialize()).putInt("consent_source", settings.source).apply();
        if (applyNow) {
            // Without applyNow, the new settings take effect only when applyConsent is called.
            applyConsent(settings);
        }
    }

    public void applyConsent(ConsentSettings settings) {
        consent = settings;
    }

    // Runs the DMA consent task (TaskRunnable kind 10) now on the worker, or posts it there.
    public void setDmaConsent(DmaConsent dmaConsent, boolean now) {
        // The task is built before the branch, so both paths run the same kind 10 work; with now,
        // it runs on the calling thread.
        TaskRunnable task = new TaskRunnable(dmaConsent, 10, this);
        if (now) {
            task.run();
        } else {
            ((MeasurementApp) owner).scheduler.post(task);
        }
    }

    // Only allow_personalized_ads is kept, as the stored ad personalization.
    public void setUserProperty(String origin, String name, Object value, boolean fromUser) {
        // Other names are ignored. The value is stored in its string form, so true becomes "true"
        // and null becomes "null".
        if ("allow_personalized_ads".equals(name)) {
            ((MeasurementApp) owner).prefs.adPersonalization.set(String.valueOf(value));
        }
    }

    public void refreshTcf() {
        // Null when no consent tool has written IABTCF_TCString.
        tcfString = ((MeasurementApp) owner).prefs.getDefaultPrefs().getString("IABTCF_TCString", null);
    }

    public void onCollectionEnabled() {
        ((MeasurementApp) owner).log.verbose.log("Collection enabled");
    }

    public Queue<TriggerUri> getPendingTriggers() {
        return pendingTriggers;
    }

    /**
     * Registers the next pending trigger URI with the device's attribution API. Its outcome is
     * handled on the worker by TaskRunnable kind 24.
     */
    public void processTriggers() {
        assertOnWorker();
        // While a registration is in flight nothing is polled, so the queue keeps its order and
        // only one call is outstanding at a time.
        TriggerUri trigger = registeringTrigger ? null : pendingTriggers.poll();
        if (trigger == null) {
            return;
        }
        // Set before the call, so any processTriggers during the registration returns early.
        registeringTrigger = true;
        // The node carries the trigger and this core into the kind 24 task.
        CallbackNode node = new CallbackNode();
        node.first = trigger;
        node.second = this;
        MeasurementApp app = (MeasurementApp) owner;
        CompletableFuture<Object> registration = new CompletableFuture<>();
        // Both results and errors are posted back to the worker. With Runnable::run as the
        // executor, the receiver runs on whatever thread the system delivers it on.
        registration.whenComplete((result, error) -> app.scheduler.post(new TaskRunnable(registration, 24, node)));
        try {
            MeasurementManager.get(app.context).registerTrigger(Uri.parse(trigger.uri), Runnable::run, new OutcomeReceiver<Object, Exception>() {
                @Override
                public void onResult(Object result) {
                    registration.complete(result);
                }

                @Override
                public void onError(Exception error) {
                    registration.completeExceptionally(error);
                }
            });
        } catch (RuntimeException e) {
            // An exception thrown by the call itself completes the same future, so it follows the
            // same outcome path as an asynchronous error.
            registration.completeExceptionally(e);
        }
    }

    // null clears the stored choice, so the manifest decides again.
    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
        // The log line is written even when persist is false; without persist nothing is stored.
        assertOnWorker();
        MeasurementApp app = (MeasurementApp) owner;
        app.log.verbose.logValue(enabled, "Setting app measurement enabled (FE)");
        if (persist) {
            SharedPreferences.Editor edit = app.prefs.getPrefs().edit();
            if (enabled == null) {
                edit.remove("measurement_enabled");
            } else {
                edit.putBoolean("measurement_enabled", enabled);
            }
            edit.apply();
        }
    }
}
