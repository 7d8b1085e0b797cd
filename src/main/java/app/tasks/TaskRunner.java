/*
 * Runs one of many unrelated short jobs from a single Runnable. The id chosen at construction
 * picks a branch in run(), and the single target object is cast to whatever type that branch
 * expects; a non-null target of another type fails at its cast. Most branches are one call or a
 * guarded listener notification. The private helpers hold the longer bodies: pending-value
 * dispatch, table-invalidation refresh (which uses collectInvalidatedIds for its query),
 * delegate-worker startup and content fetching. Case 2 re-posts this same runner on each animation
 * frame, and case 23 clears the shared target field so a repeated run ends early.
 */
package app.tasks;

import billing.BillingResults;

import a2.X_2;

import analytics.tasks.AppSetIdStore;
import analytics.tasks.TaskRunnable;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.tasks.n_2;

import com.google.android.gms.internal.ads.AD;
import com.google.android.gms.internal.ads.I6;
import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.te;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.play_billing.G0_2;
import com.google.android.gms.internal.play_billing.f0_2;
import com.google.android.gms.internal.play_billing.g0_2;
import com.google.android.gms.internal.play_billing.j0_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.internal.play_billing.s0_2;
import com.google.android.gms.internal.play_billing.z0_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import promise.CancelListener;
import promise.ListenerEntry;

import measurement.AppMetadata;
import measurement.BackgroundEvent;
import measurement.ConnectionCallbacks;
import measurement.ConnectorTask;
import measurement.DelayedTask;
import measurement.Flags;
import measurement.MeasurementApp;
import measurement.MeasurementConfig;
import measurement.MeasurementCore;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementUtils;
import measurement.MetadataTask;
import measurement.Scheduler;
import measurement.ServiceConnector;
import measurement.SessionController;
import measurement.TriggerFetch;

import receivers.AppReceiver;

import t1.V0;
import t1.X0_2;
import t1.Y0_2;

import w1.K_2;

/** Runs one of several small tasks, selected by taskId, against target. */
public final class TaskRunner implements Runnable {
    /**
     * Final, so a runner keeps one job for its whole life, and each id fixes the type that target
     * must have.
     */
    public final int taskId;
    /**
     * Not final, because case 23 sets it to null after its first pass.
     */
    public Object target;

    /**
     * Nothing here ties target to taskId; a mismatch only shows when run() casts target.
     */
    public TaskRunner(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Moves the value parked in field d into the current value c. Reading d and resetting it to
     * the x_2.i sentinel happen together under monitor a, so nothing else holding that monitor
     * sees a state in between; the rest runs after the monitor is released.
     */
    private void dispatchPendingValue() {
        Object obj;
        synchronized (((androidx.lifecycle.x_2) target).a) {
            obj = ((androidx.lifecycle.x_2) target).d;
            ((androidx.lifecycle.x_2) target).d = androidx.lifecycle.x_2.i;
        }
        androidx.lifecycle.x_2 valueHolder = (androidx.lifecycle.x_2) target;
        androidx.lifecycle.x_2.a("setValue");
        // Version counter e is raised before c is replaced, and c(null) is only called once the
        // new value is already stored.
        valueHolder.e++;
        valueHolder.c = obj;
        valueHolder.c(null);
    }

    /**
     * Under the read lock of c.h, consumes the pending flag d and gathers invalidated ids unless a
     * transaction is open; observers are touched only when that set is non-empty.
     */
    private void refreshInvalidation() {
        Lock lock = ((l0.i_2) target).c.h.readLock();
        Set set = null;
        try {
            try {
                lock.lock();
                // Each early return still passes through the outer finally, so the read lock is
                // released on every path.
                if (!((l0.i_2) target).a()) {
                    return;
                }
                // compareAndSet(true, false) lets only one caller clear the flag; if it was
                // already false, this run does nothing.
                if (!((l0.i_2) target).d.compareAndSet(true, false)) {
                    return;
                }
                if (((q0.b_2) ((l0.i_2) target).c.c.m()).x.inTransaction()) {
                    return;
                }
                // When c.f is set, the query runs between a() and b(). l() is reached only if
                // collection returned without throwing, and b() runs either way.
                if (((l0.i_2) target).c.f) {
                    q0.b_2 database = (q0.b_2) ((l0.i_2) target).c.c.m();
                    database.a();
                    try {
                        set = collectInvalidatedIds();
                        database.l();
                    } finally {
                        database.b();
                    }
                } else {
                    set = collectInvalidatedIds();
                }
            } catch (IllegalStateException | SQLiteException e) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
            }
        } finally {
            lock.unlock();
        }
        // The h monitor is held while the observer map is iterated.
        if (set != null && !set.isEmpty()) {
            o.g_2 observers = ((l0.i_2) target).h;
            synchronized (observers) {
                o.e_2 iterator = (o.e_2) ((l0.i_2) target).h.iterator();
                if (iterator.hasNext()) {
                    ((l0.h_2) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    /**
     * Starts the worker class named in the input data only after checking its constraints, and
     * reports each outcome through future F. It sets k_2 when there is no class name, no instance
     * or no work spec, and l_2 when constraints are not met.
     */
    private void delegateWork() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
        String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        // An absent key and an empty string both count as no class name.
        if (TextUtils.isEmpty(className)) {
            I0.o_2.m().l(ConstraintTrackingWorker.H, "No worker to delegate to.");
            constraintTrackingWorker.F.k(new I0.k_2());
            return;
        }
        // The factory receives the context, the class name and this worker's C; a null result also
        // ends with a k_2 outcome.
        constraintTrackingWorker.G = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.C);
        if (constraintTrackingWorker.G == null) {
            I0.o_2.m().j(ConstraintTrackingWorker.H, "No worker to delegate to.");
            constraintTrackingWorker.F.k(new I0.k_2());
            return;
        }
        // The spec is looked up by this worker's id; when none is found the method sets k_2
        // without logging.
        R0.j_2 workSpec = J0.k_2.D(constraintTrackingWorker.getApplicationContext()).J.n().h(constraintTrackingWorker.getId().toString());
        if (workSpec == null) {
            I0.k_2 failure = new I0.k_2();
            constraintTrackingWorker.F.k(failure);
            return;
        }
        N0.c_2 constraintsTracker = new N0.c_2(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
        // Tracking starts with just this one spec, and a(id) then answers whether its constraints
        // are met right now.
        constraintsTracker.c(Collections.singletonList(workSpec));
        if (constraintsTracker.a(constraintTrackingWorker.getId().toString())) {
            I0.o_2.m().j(ConstraintTrackingWorker.H, a3.d_2.r("Constraints met for delegate ", className));
            try {
                j2.a_2 startWork = constraintTrackingWorker.G.startWork();
                // The delegate's future gets a listener that runs on the background executor, so
                // its outcome is carried over later and this method returns at once.
                startWork.a(new m.h_2(constraintTrackingWorker, 7, startWork), constraintTrackingWorker.getBackgroundExecutor());
                return;
            } catch (Throwable e) {
                I0.o_2 logger = I0.o_2.m();
                String tag = ConstraintTrackingWorker.H;
                logger.j(tag, a3.d_2.s("Delegated worker ", className, " threw exception in startWork."), e);
                // Flag E is read under monitor D. While it is set, a throwing delegate leads to
                // l_2 with a retry log; otherwise the outcome is k_2.
                Object lock = constraintTrackingWorker.D;
                synchronized (lock) {
                    if (constraintTrackingWorker.E) {
                        I0.o_2.m().j(tag, "Constraints were unmet, Retrying.");
                        constraintTrackingWorker.F.k(new I0.l_2());
                    } else {
                        constraintTrackingWorker.F.k(new I0.k_2());
                    }
                }
                return;
            }
        }
        I0.o_2.m().j(ConstraintTrackingWorker.H, a3.d_2.s("Constraints not met for delegate ", className, ". Requesting retry."));
        constraintTrackingWorker.F.k(new I0.l_2());
    }

    /**
     * Fetches only when b is set, k() and l() are not both true, and the h9.b flag reads true.
     */
    private final void startContentFetch() {
        K_2 fetcher = (K_2) target;
        if (fetcher.b && (!fetcher.k() || !fetcher.l())) {
            if (((Boolean) h9.b.k()).booleanValue()) {
                synchronized (fetcher.a) {
                    // The main-looper check and the lazy creation of e both run under monitor a,
                    // so concurrent calls through this method create at most one I6.
                    if (Looper.getMainLooper() != null) {
                        if (fetcher.e == null) {
                            fetcher.e = new I6();
                        }
                        fetcher.e.b();
                        x1.i_2.f("start fetching content...");
                    }
                }
            }
        }
    }

    /**
     * Reads the first column of every row that the modification log marks with invalidated = 1.
     * Repeated ids collapse in the HashSet, and the cursor is closed in finally even if reading
     * throws. f.l() on the target is called only for a non-empty result, so an empty log leaves it
     * untouched.
     */
    public final HashSet collectInvalidatedIds() {
        HashSet hashSet = new HashSet();
        Cursor cursor = ((l0.i_2) target).c.g(new m.u_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        if (!hashSet.isEmpty()) {
            ((l0.i_2) this.target).f.l();
        }
        return hashSet;
    }

    @Override
    public final void run() {
        // Every case leaves by return or throw, so there is no fall-through between cases.
        switch (this.taskId) {
            // Two known teardown failures, recognised only by their exact message text, are
            // swallowed. Any other IllegalStateException or NullPointerException, including one of
            // the same type with different text, is rethrown.
            case 0:
                try {
                    n_2.f((n_2) target);
                    return;
                } catch (IllegalStateException e) {
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    if (TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                ((h.h_2) target).a(true);
                ((h.h_2) target).invalidateSelf();
                return;
            case 2:
                // Frame step for a scrolling helper. It acts only while L is set and keeps
                // re-posting itself until the stop window passes or j() returns false; then it
                // clears L.
                O.f_2 helper = (O.f_2) target;
                if (helper.L) {
                    // J_3 marks the first frame. Start time e and last-frame time f both become
                    // now, stop time g becomes -1 (no stop set) and h is reset to 0.5.
                    if (helper.J_3) {
                        helper.J_3 = false;
                        O.a_2 scroller = helper.x;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = currentAnimationTimeMillis;
                        scroller.g = -1L;
                        scroller.f = currentAnimationTimeMillis;
                        scroller.h = 0.5f;
                    }
                    O.a_2 runningScroller = helper.x;
                    long stopTime = runningScroller.g;
                    // Continues while no stop time is set (g <= 0) or no more than i ms have
                    // passed since it, and j() also returns true.
                    if ((stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= stopTime + runningScroller.i) && helper.j()) {
                        if (helper.K) {
                            // Cancel any touch sequence the target view is still tracking.
                            helper.K = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            helper.z.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        O.a_2 current = helper.x;
                        // Delta needs a previous frame time in f, so a scroller whose f is still 0
                        // is rejected.
                        if (current.f == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float interpolated = current.a(now);
                        long elapsed = now - current.f;
                        current.f = now;
                        // Delta is elapsed ms × (4v − 4v²) × d, where v is the interpolated value.
                        // The middle factor is 0 at v = 0 or 1 and peaks at 1 when v = 0.5. For
                        // example, elapsed 16, v = 0.25 and d = 10 give 16 × 0.75 × 10 = 120, and
                        // the int cast truncates toward zero.
                        int delta = (int) (elapsed * (interpolated * 4.0f + -4.0f * interpolated * interpolated) * current.d);
                        helper.N.scrollListBy(delta);
                        View view = helper.z;
                        // Posting this same runner for the next animation frame is what keeps the
                        // scroll going.
                        view.postOnAnimation(this);
                        return;
                    }
                    // Reached once the stop window has passed or j() returns false; a later run
                    // with L false does nothing.
                    helper.L = false;
                    return;
                }
                return;
            case 3:
                ((W.k_2) target).J.onDismiss(null);
                return;
            case 4:
                ((W.w_2) target).l();
                throw null;
            case 5:
                dispatchPendingValue();
                return;
            case 7:
                refreshInvalidation();
                return;
            case 8:
                try {
                    // doWork()'s result completes future C through k. Any Throwable, Errors
                    // included, goes to C.l instead of escaping run().
                    I0.n_2 result = ((Worker) target).doWork();
                    ((Worker) target).C.k(result);
                    return;
                } catch (Throwable e) {
                    ((Worker) target).C.l(e);
                    return;
                }
            case 9:
                delegateWork();
                return;
            case 10:
                // Calls run in a fixed order: t(0), then J with codes 24 and 6 and the
                // SERVICE_TIMEOUT outcome, then task.a with that same outcome object.
                W0.x_2 task = (W0.x_2) target;
                W0.d_2 handler = task.b;
                handler.t(0);
                billing.BillingOutcome status = BillingResults.SERVICE_TIMEOUT;
                handler.J(24, 6, status);
                task.a(status);
                return;
            case 11:
                // Only Exception subclasses are logged and swallowed; an Error from the wrapped
                // runnable still propagates.
                try {
                    ((Runnable) target).run();
                    return;
                } catch (Exception e) {
                    J2.d_2.v("Executor", "Background execution failure.", e);
                    return;
                }
            case 12:
                // The listener is reached through x.x of the target, and a null listener means
                // nothing to notify. A RemoteException from A(1) is logged and not rethrown.
                t1.y_2 adListener = ((V0) target).x.x;
                if (adListener != null) {
                    try {
                        adListener.A(1);
                        return;
                    } catch (RemoteException e) {
                        x1.i_2.h("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 13:
                // Same pattern as case 12, but the listener sits directly in field x of the
                // target.
                t1.y_2 loadListener = ((X0_2) target).x;
                if (loadListener != null) {
                    try {
                        loadListener.A(1);
                        return;
                    } catch (RemoteException e) {
                        x1.i_2.h("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 14:
                // Delivers an empty list to V1 as the completion result. A null listener or a
                // RemoteException ends the branch quietly, with at most a log line.
                hb completeListener = ((Y0_2) target).x;
                if (completeListener != null) {
                    try {
                        completeListener.V1(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        x1.i_2.h("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            case 15:
                // Here the target itself is the callback, so a null target is allowed and simply
                // skipped.
                te callback = (te) target;
                if (callback != null) {
                    try {
                        callback.A(1);
                        return;
                    } catch (RemoteException e) {
                        x1.i_2.i("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
            case 16:
                ((v1.j_2) target).b();
                return;
            case 17:
                ((w1.n_2) this.target).a();
                return;
            case 18:
                startContentFetch();
                return;
            case 19:
                // Clears the app set ID once it has gone unused for 390 days.
                AppSetIdStore appSetStore = (AppSetIdStore) target;
                // A missing timestamp reads as -1, meaning no use was recorded; expiry then stays
                // -1 and nothing is cleared. For example, lastUsed = 1,000 gives expiry
                // 33,696,001,000.
                long lastUsed = AppSetIdStore.getPrefs(appSetStore.context).getLong("app_set_id_last_used_time", -1L);
                long expiry = lastUsed != -1 ? lastUsed + 33696000000L : -1L;
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    Context context = appSetStore.context;
                    // The id and its timestamp are removed by two separate commit() calls. A
                    // failed first removal is logged, and the second removal is still attempted.
                    if (!AppSetIdStore.getPrefs(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", "Failed to clear app set ID generated for App " + packageName);
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", "Failed to clear app set ID last used time for App " + packageName);
                        return;
                    }
                    return;
                }
                return;
            case 20:
                // The error is built before checking. getAndSet(null) takes the listener and
                // clears it in one atomic step, so this path delivers the error at most once and
                // does nothing if the listener was already taken.
                X_2 timeoutError = new X_2("Web view timed out.", 4);
                a2.j_2 pendingListener = (a2.j_2) ((a2.k_2) target).i.getAndSet(null);
                if (pendingListener != null) {
                    pendingListener.n(timeoutError.a());
                    return;
                }
                return;
            case 21:
                ((a2.n_2) target).b();
                return;
            case 22:
                ((g2.c_2) target).k();
                return;
            case 23:
                // Timeout firing for a future. If source has already finished, its result is
                // carried into the future; otherwise the future fails with a timeout message and
                // source is cancelled.
                G0_2 future = (G0_2) target;
                if (future == null) {
                    return;
                }
                z0_2 source = future.E;
                if (source != null) {
                    // Clearing target means any later run of this runner stops at the null check
                    // above.
                    target = null;
                    if (source.isDone()) {
                        Object state = future.x;
                        // Only when future.x is still null does this branch try to take source's
                        // value or bind the future to source.
                        if (state == null) {
                            if (source.isDone()) {
                                Object value = p0_2.f(source);
                                // U receives the expected state null and the new value; p0_2.i
                                // runs only when U returns true.
                                if (p0_2.C.U(future, null, value)) {
                                    p0_2.i(future);
                                    return;
                                }
                                return;
                            }
                            // If source is no longer done on the second check, a j0_2 binding is
                            // installed with the same expected-null U, then passed with
                            // s0_2.INSTANCE to source.b.
                            j0_2 setFuture = new j0_2(future, source);
                            if (p0_2.C.U(future, null, setFuture)) {
                                try {
                                    source.b(setFuture, s0_2.INSTANCE);
                                    return;
                                } catch (Throwable e) {
                                    g0_2 failure;
                                    try {
                                        failure = new g0_2(e);
                                    } catch (Exception | Error ignored) {
                                        failure = g0_2.b;
                                    }
                                    p0_2.C.U(future, setFuture, failure);
                                    return;
                                }
                            }
                            state = future.x;
                        }
                        // A state of type f0_2 hands its flag a to source.cancel.
                        if (state instanceof f0_2) {
                            source.cancel(((f0_2) state).a);
                            return;
                        }
                        return;
                    }
                    try {
                        // F is read and cleared first. Its remaining delay, taken as an absolute
                        // millisecond value, enters the message only when it is above 10. For
                        // example, a delay of -25 gives "Timed out (timeout delayed by 25 ms after
                        // scheduled time)".
                        Delayed delayed = future.F;
                        future.F = null;
                        String message = "Timed out";
                        String fullMessage;
                        try {
                            if (delayed != null) {
                                long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                if (abs > 10) {
                                    message = "Timed out (timeout delayed by " + abs + " ms after scheduled time)";
                                }
                            }
                            fullMessage = message + ": " + source.toString();
                        } catch (Throwable e) {
                            future.e(new AD(1, message));
                            throw e;
                        }
                        future.e(new AD(1, fullMessage));
                        return;
                    } finally {
                        // source is cancelled with true on every path out of the timeout branch,
                        // the rethrow included.
                        source.cancel(true);
                    }
                }
                return;
            case 24:
                ServiceConnector measurementClient = ((ConnectionCallbacks) target).connector;
                Context appContext = ((MeasurementApp) measurementClient.owner).context;
                // Reports a disconnect for a ComponentName built from the app context and a fixed
                // service class name.
                ServiceConnector.onServiceDisconnected(measurementClient, new ComponentName(appContext, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 25:
                ServiceConnector boundClient = ((ConnectionCallbacks) ((TaskRunnable) target).argument).connector;
                Scheduler scheduler = ((MeasurementApp) boundClient.owner).scheduler;
                // ensureStarted is called on the scheduler before a ConnectorTask with code 2 is
                // posted for the connector.
                MeasurementApp.ensureStarted(scheduler);
                scheduler.post(new ConnectorTask(boundClient, 2));
                return;
            case 26:
                // Handles a move to the background. It marks the move in prefs and in the tracker,
                // may stop engagement timing, may refresh metadata and may schedule a batch
                // upload.
                BackgroundEvent event = (BackgroundEvent) target;
                SessionController tracker = (SessionController) event.lifecycle.sessionTracker;
                tracker.assertOnWorker();
                MeasurementApp service = (MeasurementApp) tracker.owner;
                MeasurementLog log = service.log;
                MeasurementApp.ensureStarted(log);
                log.debug.log("Application going to the background");
                MeasurementPrefs prefs = service.prefs;
                MeasurementApp.ensureReady(prefs);
                prefs.backgrounded.set(true);
                tracker.assertOnWorker();
                tracker.inBackground = true;
                MeasurementConfig config = service.config;
                // Only when not on the service side is the engagement timer given the event's
                // elapsedRealtime and its pending DelayedTask cancelled.
                if (!config.isServiceSide()) {
                    y1_2 timer = tracker.engagementTimer;
                    timer.b(event.elapsedRealtime, false, false);
                    DelayedTask pending = (DelayedTask) timer.c;
                    pending.cancel();
                }
                MeasurementLog backgroundLog = service.log;
                MeasurementApp.ensureStarted(backgroundLog);
                backgroundLog.info.logValue(event.timestampMillis, "Application backgrounded at: timestamp_millis");
                MeasurementCore monitor = service.core;
                MeasurementApp.ensureActive(monitor);
                monitor.assertOnWorker();
                MeasurementApp monitorService = (MeasurementApp) monitor.owner;
                monitor.assertInitialized();
                ServiceConnector client = monitorService.getServiceConnector();
                client.assertOnWorker();
                client.assertInitialized();
                // The refresh runs when the service is not connected, or when its version is at
                // least 242600.
                boolean refresh = !client.isRemoteAvailable();
                if (!refresh) {
                    MeasurementUtils versionUtils = ((MeasurementApp) client.owner).utils;
                    MeasurementApp.ensureReady(versionUtils);
                    refresh = versionUtils.getServiceVersion() >= 242600;
                }
                if (refresh) {
                    ServiceConnector refreshedClient = monitorService.getServiceConnector();
                    refreshedClient.assertOnWorker();
                    refreshedClient.assertInitialized();
                    // Metadata built with buildAppMetadata(true) is enqueued as MetadataTask code
                    // 2 on a connector fetched again from monitorService.
                    AppMetadata info = refreshedClient.buildAppMetadata(true);
                    refreshedClient.enqueue(new MetadataTask(refreshedClient, info, 2));
                }
                // Runs only while the SGTM_UPLOAD_ON_BACKGROUND flag is on. The chosen latency is
                // logged before scheduleNext receives it.
                if (config.isEnabled(null, Flags.SGTM_UPLOAD_ON_BACKGROUND)) {
                    MeasurementUtils utils = service.utils;
                    MeasurementApp.ensureReady(utils);
                    Context context = service.context;
                    long latency;
                    // Latency is fixed at 1000 ms for the debug target app. Otherwise it comes from
                    // config under SGTM_UPLOAD_MIN_LATENCY.
                    if (utils.isDebugTarget(context.getPackageName(), config.debugAppId)) {
                        latency = 1000;
                    } else {
                        latency = config.getLong(context.getPackageName(), Flags.SGTM_UPLOAD_MIN_LATENCY);
                    }
                    MeasurementApp.ensureStarted(backgroundLog);
                    backgroundLog.verbose.logValue(Long.valueOf(latency), "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementApp.ensureNotNull(service.batchUploader);
                    service.batchUploader.scheduleNext(latency);
                    return;
                }
                return;
            case 27:
                MeasurementApp eligibilityService = (MeasurementApp) target;
                MeasurementUtils checker = eligibilityService.utils;
                MeasurementApp.ensureReady(checker);
                checker.assertOnWorker();
                // Only getAdServicesVersion() == 1 counts as eligible. Any other value logs and
                // returns.
                if (checker.getAdServicesVersion() == 1) {
                    MeasurementCore triggerMonitor = eligibilityService.core;
                    MeasurementApp.ensureActive(triggerMonitor);
                    triggerMonitor.assertOnWorker();
                    DelayedTask pending = triggerMonitor.triggerFetcher;
                    if (pending != null) {
                        pending.cancel();
                    }
                    MeasurementApp.ensureActive(triggerMonitor);
                    // The trigger fetch runs on a new thread, after the pending trigger fetcher,
                    // if present, has been canceled.
                    new Thread(new TriggerFetch(triggerMonitor, 3)).start();
                    return;
                }
                // An ineligible app only gets a warning; no fetch is started and no pending
                // fetcher is cancelled.
                MeasurementLog triggerLog = eligibilityService.log;
                MeasurementApp.ensureStarted(triggerLog);
                triggerLog.warning.log("registerTrigger called but app not eligible");
                return;
            case 28:
                MeasurementApp uploadService = ((AppReceiver) target).app;
                MeasurementApp.ensureNotNull(uploadService.batchUploader);
                // The delay is BATCH_UPLOAD_DELAY read with a null argument and unboxed to a long.
                uploadService.batchUploader.scheduleNext(((Long) Flags.BATCH_UPLOAD_DELAY.get(null)).longValue());
                return;
            // Ids 6, negatives and values above 28 all land here, and target must then be an
            // ListenerEntry.
            default:
                // The listener is read and called while holding the entry's lock, so onCanceled
                // runs under that lock; a null listener does nothing.
                synchronized (((ListenerEntry) target).lock) {
                    CancelListener listener = (CancelListener) ((ListenerEntry) target).listener;
                    if (listener != null) {
                        listener.onCanceled();
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * This constructor always selects task 19, so appSetStore must be the AppSetIdStore that case reads.
     */
    public TaskRunner(AppSetIdStore appSetStore) {
        this.taskId = 19;
        this.target = appSetStore;
    }
}
