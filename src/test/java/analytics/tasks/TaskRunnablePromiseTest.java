/*
 * Exercises TaskRunnable, whose int argument selects the work done with its other two arguments.
 * Values 0, 1, 18, 19, 23 and 25 cover app set id lookup, the billing override check,
 * continuations, callables and ad events. Each TaskRunnable is run directly on the test thread, so
 * results can be asserted straight after run(). Two further tests cover the promise listener queue
 * and BoundedDispatcher. The calls list collects every observed callback, and its order is part of
 * what is checked.
 */
package analytics.tasks;

import static org.junit.Assert.*;

import ads.AdEventBridge;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import appset.AppSetIdResult;
import billing.BillingLogger;
import billing.BillingOutcome;
import com.google.android.gms.internal.play_billing.G0_2;
import dispatch.BoundedDispatcher;
import dispatch.Dispatcher;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import overrides.OverrideCheck;
import promise.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnablePromiseTest {
    private final List<Object> calls = new ArrayList<>();

    /**
     * Runs the selector-0 lookup synchronously and hands back the promise that the
     * CompletionSource completes.
     */
    private PromiseImpl appSetId(AppSetIdStore store) {
        CompletionSource source = new CompletionSource();
        new TaskRunnable(store, 0, source).run();
        return source.promise;
    }

    @Test
    public void appSetIdRenewedAfter390Days() {
        AppSetIdStore store = new AppSetIdStore(RuntimeEnvironment.getApplication());
        AppSetIdResult first = (AppSetIdResult) appSetId(store).getResult();
        String id = first.id;
        SharedPreferences prefs = AppSetIdStore.getPrefs(store.context);
        // The first lookup stores the id, reports scope 1 and records a creation time.
        assertEquals(List.of(id, 1, true), List.of(prefs.getString("app_set_id", null), first.scope, prefs.contains("app_set_id_creation_time")));
        // Used 389 days ago: reused, and its last use refreshed.
        long lastUsed = System.currentTimeMillis() - 33609600000L;
        prefs.edit().putLong("app_set_id_last_used_time", lastUsed).commit();
        assertEquals(id, ((AppSetIdResult) appSetId(store).getResult()).id);
        // Reusing the id must also write a newer last-used time.
        assertTrue(prefs.getLong("app_set_id_last_used_time", 0) > lastUsed);
        // 33696001000 ms is 390 days plus one second, just past the window, so a fresh id is
        // expected.
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 33696001000L).commit();
        assertNotEquals(id, ((AppSetIdResult) appSetId(store).getResult()).id);
        // The proxy implements both SharedPreferences and its Editor. commit returns false and
        // every get* returns its default argument. Any other call returns the proxy itself, so
        // editor chaining still works while the final write fails.
        Object failing = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {SharedPreferences.class, SharedPreferences.Editor.class},
                (proxy, method, args) -> method.getName().equals("commit") ? false : method.getName().startsWith("get") ? args[1] : proxy);
        // The ContextWrapper replaces only getSharedPreferences, so the store sees the failing
        // proxy and nothing else changes.
        Exception e = appSetId(new AppSetIdStore(new ContextWrapper(store.context) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return (SharedPreferences) failing;
            }
        })).getException();
        // A failed commit arrives as an AppSetIdException on the promise; run() itself does not
        // throw.
        assertEquals("Failed to store the app set ID.", ((AppSetIdException) e).getMessage());
    }

    @Test
    public void billingOverride() {
        // Operation 7; the success consumer records the BillingOutcome and the fallback records
        // "fallback".
        OverrideCheck check = new OverrideCheck(new BillingLogger(), 7, calls::add, () -> calls.add("fallback"));
        // A completed code of 3 produces the override outcome and a "Reason 105, operation 7" log
        // line.
        new TaskRunnable(CompletableFuture.completedFuture(3), 1, check).run();
        BillingOutcome outcome = (BillingOutcome) calls.get(0);
        assertEquals(List.of(3, "Billing override value was set by a license tester."), List.of(outcome.responseCode, outcome.debugMessage));
        assertTrue(ShadowLog.getLogsForTag("BillingClient").get(0).msg.startsWith("Reason 105, operation 7"));
        // Code 0, a failed G0_2 and a future that never completes each reach the fallback. That
        // gives four calls in all, and these three runs log two lines under BillingClientTesting.
        new TaskRunnable(CompletableFuture.completedFuture(0), 1, check).run();
        G0_2 failed = new G0_2();
        failed.e(new IOException());
        new TaskRunnable(failed, 1, check).run();
        new TaskRunnable(new CompletableFuture<>(), 1, check).run();
        assertEquals(List.of(calls.get(0), "fallback", "fallback", "fallback"), calls);
        assertEquals(2, ShadowLog.getLogsForTag("BillingClientTesting").size());
        // toString wraps the third argument's own toString.
        assertEquals("TaskRunnable{" + check + "}", new TaskRunnable(failed, 1, check).toString());
    }

    @Test
    public void continuations() {
        PromiseImpl source = new PromiseImpl();
        source.succeed(2);
        // Success path: the continuation's value 2 + 1 becomes the result 3.
        ContinuationTask task = new ContinuationTask(p -> (Integer) p.getResult() + 1);
        new TaskRunnable(source, 18, task).run();
        assertEquals(3, task.resultPromise.getResult());
        source = new PromiseImpl();
        source.fail(new IOException());
        task = new ContinuationTask(p -> p.getResult());
        new TaskRunnable(source, 18, task).run();
        // On failure the continuation's result carries the source's exception instance unchanged.
        assertSame(source.getException(), task.resultPromise.getException());
        source = new PromiseImpl();
        source.cancel();
        task = new ContinuationTask(p -> calls.add(p));
        new TaskRunnable(source, 18, task).run();
        // On cancellation, selector 18 never calls the continuation and cancels the result.
        assertTrue(task.resultPromise.canceled && calls.isEmpty());
        PromiseImpl next = new PromiseImpl();
        task = new ContinuationTask(p -> next);
        // Selector 19 calls the continuation even on the canceled source; the promise it returns
        // settles later, and its value 5 becomes the task's result.
        new TaskRunnable(source, 19, task).run();
        next.succeed(5);
        assertEquals(5, task.resultPromise.getResult());
        task = new ContinuationTask(p -> null);
        // A null from a selector-19 continuation fails the result.
        new TaskRunnable(source, 19, task).run();
        assertEquals("Continuation returned null", task.resultPromise.getException().getMessage());
    }

    @Test
    public void listenersUnlessCleared() {
        ImmediateExecutor immediate = PromiseExecutors.IMMEDIATE;
        ListenerEntry[] entries = {null, new ListenerEntry(immediate, (FailureListener) calls::add), new ListenerEntry(immediate, (FailureListener) calls::add),
                new ListenerEntry(immediate, (SuccessListener) calls::add), new ListenerEntry(immediate, (CancelListener) () -> calls.add("canceled"))};
        // Assigned after the array exists because the lambda reads entries[0].lock.
        entries[0] = new ListenerEntry(immediate, (CompleteListener) p -> calls.add(Thread.holdsLock(entries[0].lock)));
        // A cleared entry is skipped, so only entry 1 records the failure.
        entries[2].listener = null;
        PromiseImpl[] promises = {new PromiseImpl(), new PromiseImpl(), new PromiseImpl()};
        for (ListenerEntry entry : entries) {
            promises[0].listenerQueue.enqueue(entry);
        }
        IOException e = new IOException();
        // Failing runs entry 0 while its lock is held, recorded as true, and entry 1 with e. The
        // success and cancel entries stay silent.
        promises[0].fail(e);
        promises[1].cancel();
        // An entry queued after cancellation fires only when flushListeners is called.
        promises[1].listenerQueue.enqueue(entries[4]);
        promises[1].flushListeners();
        promises[2].listenerQueue.enqueue(entries[3]);
        promises[2].succeed("ok");
        assertEquals(List.of(true, e, "canceled", "ok"), calls);
    }

    @Test
    public void callable() {
        PromiseImpl promise = new PromiseImpl();
        new TaskRunnable(promise, 23, (Callable) () -> 4).run();
        assertEquals(4, promise.getResult());
        promise = new PromiseImpl();
        // A thrown Error is wrapped, so the promise's exception has the AssertionError as its
        // cause.
        new TaskRunnable(promise, 23, (Callable) () -> {
            throw new AssertionError();
        }).run();
        assertTrue(promise.getException().getCause() instanceof AssertionError);
    }

    @Test
    public void adEvent() {
        // Selector 25 hands "onAdEvent" and the map to the bridge's handler.
        new TaskRunnable(Map.of("k", "v"), 25, new AdEventBridge((name, map, extra) -> calls.add(name + map))).run();
        assertEquals(List.of("onAdEvent{k=v}"), calls);
    }

    @Test
    public void dispatcherHandsBackAfter16() {
        List<Runnable> workers = new ArrayList<>();
        // Limit 1 over a dispatcher that always needs dispatch and only collects the worker
        // runnables, so the test runs them by hand.
        BoundedDispatcher dispatcher = new BoundedDispatcher(new Dispatcher() {
            public boolean needsDispatch() {
                return true;
            }

            public void dispatch(Dispatcher from, Runnable task) {
                workers.add(task);
            }
        }, 1);
        // The throwing first task reaches this handler and the worker keeps going.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> calls.add(e));
        for (int i = 0; i < 20; i++) {
            dispatcher.dispatch(null, i == 0 ? () -> {
                throw new IllegalStateException();
            } : () -> calls.add("task"));
        }
        // The first worker runs 16 tasks, 1 throwing and 15 recording, then stops; the second
        // worker runs the remaining 4, for 20.
        workers.get(0).run();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(16, calls.size());
        assertTrue(calls.get(0) instanceof IllegalStateException);
        workers.get(1).run();
        assertEquals(20, calls.size());
        assertEquals(0, BoundedDispatcher.RUNNING_COUNT.get(dispatcher));
    }
}
