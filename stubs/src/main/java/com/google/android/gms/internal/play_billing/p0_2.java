// Stand-in for the billing library's future: a value slot x set once by compare-and-set.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// x: null while pending, a j0_2 while following another future, then the value, g0_2 or f0_2.
public abstract class p0_2 extends J0_2 implements z0_2 {
    public static final Cas C = new Cas();
    private static final Object NULL = new Object();
    public volatile Object x;
    private final List<Runnable> listeners = new ArrayList<>();
    private final CountDownLatch latch = new CountDownLatch(1);

    public static final class Cas {
        private static final AtomicReferenceFieldUpdater<p0_2, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(p0_2.class, Object.class, "x");

        public boolean U(p0_2 future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    /** The state to store for a done future. */
    public static Object f(z0_2 future) {
        try {
            // Every source is read through f1_2.k; Guava's AbstractFuture reads the value slot of
            // its own trusted futures directly.
            Object value = f1_2.k(future);
            return value == null ? NULL : value;
        } catch (ExecutionException e) {
            return new g0_2(e.getCause());
        } catch (CancellationException e) {
            return new f0_2(false);
        } catch (Throwable e) {
            return new g0_2(e);
        }
    }

    /** Wakes the waiters and runs the listeners. */
    public static void i(p0_2 future) {
        List<Runnable> done;
        synchronized (future) {
            future.latch.countDown();
            done = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Runnable listener : done) {
            // An exception thrown by a listener or its executor leaves the rest unrun; Guava
            // catches and logs it per listener.
            listener.run();
        }
    }

    public boolean e(Throwable exception) {
        // A null exception is stored as given; Guava's setException throws NullPointerException
        // instead.
        if (C.U(this, null, new g0_2(exception))) {
            i(this);
            return true;
        }
        return false;
    }

    @Override
    public void b(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!isDone()) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object state = x;
        if ((state == null || state instanceof j0_2) && C.U(this, state, new f0_2(mayInterruptIfRunning))) {
            if (state != null) {
                ((j0_2) state).future.cancel(mayInterruptIfRunning);
            }
            i(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return x instanceof f0_2;
    }

    @Override
    public boolean isDone() {
        Object state = x;
        return state != null && !(state instanceof j0_2);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        if (!isDone()) {
            latch.await();
        }
        return value();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!isDone() && !latch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return value();
    }

    private Object value() throws ExecutionException {
        Object state = x;
        if (state instanceof f0_2) {
            throw new CancellationException("Task was cancelled.");
        }
        if (state instanceof g0_2) {
            throw new ExecutionException(((g0_2) state).a);
        }
        return state == NULL ? null : state;
    }
}
