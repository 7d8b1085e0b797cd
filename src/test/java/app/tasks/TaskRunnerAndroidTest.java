/*
 * Drives TaskRunner jobs against Android targets under Robolectric: back press, a drawable fade
 * frame, list auto-scroll, dialog dismissal, a posted observable value, Room invalidation refresh
 * and WorkManager workers. The nested activity and worker classes throw a settable fault, so tests
 * can tell which exceptions run() swallows and which it rethrows. Worker parameters use
 * Runnable::run as their executor, so anything handed to it runs inline on the test thread and
 * result futures are settled when run() returns.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.*;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import I0.WorkerParameters;

import java.lang.ref.Reference;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerAndroidTest {
    /**
     * Throws fault from onBackPressed when one is set; otherwise it falls through to the platform
     * back press, which finishes the activity.
     */
    public static class BackPressActivity extends n_2 {
        RuntimeException fault;

        @Override
        public void onBackPressed() {
            if (fault != null) {
                throw fault;
            }
            super.onBackPressed();
        }
    }

    /**
     * Returns the shared DONE from doWork, or throws fault when a test sets one.
     */
    public static class Job extends Worker {
        /**
         * A single shared result, so assertSame can prove that a delegate's result came from this
         * doWork.
         */
        static final I0.n_2 DONE = new I0.n_2() {};
        RuntimeException fault;

        public Job(Context context, WorkerParameters parameters) {
            super(context, parameters);
        }

        @Override
        public I0.n_2 doWork() {
            if (fault != null) {
                throw fault;
            }
            return DONE;
        }
    }

    /**
     * Fails in startWork itself, before any work is queued, to exercise a delegate that cannot
     * start.
     */
    public static class ThrowingStartWorker extends Job {
        public ThrowingStartWorker(Context context, WorkerParameters parameters) {
            super(context, parameters);
        }

        @Override
        public j2.a_2 startWork() {
            throw new IllegalStateException();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void backPress() {
        BackPressActivity activity = Robolectric.buildActivity(BackPressActivity.class).setup().get();
        // The runner must swallow this message and the next one, so both runs return normally.
        activity.fault = new IllegalStateException("Can not perform this action after onSaveInstanceState");
        new TaskRunner(0, activity).run();
        activity.fault = new NullPointerException("Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference");
        new TaskRunner(0, activity).run();
        // The same exception types with other messages (a shorter text, or an NPE with none) must
        // come back unchanged, so swallowing depends on the message and not only on the type.
        for (RuntimeException fault : new RuntimeException[] {new IllegalStateException("Can not perform"), new NullPointerException()}) {
            activity.fault = fault;
            assertSame(fault, assertThrows(RuntimeException.class, new TaskRunner(0, activity)::run));
        }
        // With no fault, the platform back press runs and finishes the activity.
        activity.fault = null;
        new TaskRunner(0, activity).run();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawableFrame() {
        h.h_2 container = new h.h_2();
        List<Object> calls = new ArrayList<>();
        // The drawable holds its callback weakly: keep it reachable until the asserts.
        Drawable.Callback callback = new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                calls.add(who);
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                calls.add(what);
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        container.setCallback(callback);
        container.child = new ColorDrawable(Color.BLACK);
        container.fadeEndTime = SystemClock.uptimeMillis() + 125;
        // Storing the runner in frameCallback lets the assert below match it as the Runnable
        // passed to scheduleDrawable.
        container.frameCallback = new TaskRunner(1, container);
        container.frameCallback.run();
        assertEquals(128, container.child.getAlpha());
        // Scheduling comes first, with the runner as the Runnable, and the invalidate of the
        // container second, so the job reposts its frame before invalidating.
        assertEquals(List.of(container.frameCallback, container), calls);
        Reference.reachabilityFence(callback);
    }

    @Test
    public void autoScroll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> moves = new ArrayList<>();
        // The list always claims it can scroll, records each scrollListBy delta, and records touch
        // events as -1 - action, so a cancel (action 3) appears as -4.
        ListView list = new ListView(activity) {
            @Override
            public boolean canScrollList(int direction) {
                return true;
            }

            @Override
            public void scrollListBy(int y) {
                moves.add(y);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                moves.add(-1 - event.getAction());
                return true;
            }
        };
        activity.setContentView(list);
        O.f_2 helper = new O.f_2(list);
        // Per the field notes in f_2, this marks the helper as animating, with a scroller reset
        // and a touch cancel still pending.
        helper.L = helper.J_3 = helper.K = true;
        // A positive d makes j() ask canScrollList(1), which this list always grants.
        helper.x.d = 1000;
        new TaskRunner(2, helper).run();
        // The stop time g is set 40 ms ahead so that the delayed frames run by the looper come to
        // an end; the test then expects L cleared.
        helper.x.g = AnimationUtils.currentAnimationTimeMillis() + 40;
        // Runs posted and delayed UI tasks, advancing the Robolectric clock as it goes.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertFalse(helper.L);
        assertEquals(List.of(-4, 0), moves.subList(0, 2));
        // Exactly one cancel shows that the touch cancel is sent once, not on every frame.
        assertEquals(1, Collections.frequency(moves, -4));
        assertTrue(Collections.max(moves) > 0);
    }

    @Test
    public void dialogDismiss() {
        FragmentManager manager = Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager();
        W.k_2 dialog = new W.k_2();
        dialog.show(manager, "d");
        W.w_2 pending = new W.w_2(manager);
        assertThrows(NullPointerException.class, new TaskRunner(4, pending)::run);
        // Before id 3 runs, the dialog is still registered under its tag; afterwards the tag
        // resolves to null, so id 3 removed it.
        assertSame(dialog, manager.findFragmentByTag("d"));
        new TaskRunner(3, dialog).run();
        assertThrows(NullPointerException.class, new TaskRunner(4, pending)::run);
        assertNull(manager.findFragmentByTag("d"));
    }

    @Test
    public void postedValue() {
        androidx.lifecycle.x_2 live = new androidx.lifecycle.x_2();
        List<Object> seen = new ArrayList<>();
        // The observer's last version is -1, so c() hands it any version of at least 0.
        live.observers.put(seen::add, -1);
        // d holds the pending value; the run must move it to c, raise e from -1 to 0 and put the
        // marker i back in d.
        live.d = "v";
        new TaskRunner(5, live).run();
        assertSame(androidx.lifecycle.x_2.i, live.d);
        assertEquals(0, live.e);
        assertEquals(List.of("v"), seen);
    }

    @Test
    public void roomInvalidationRefresh() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        l0.i_2 tracker = new l0.i_2(new l0.RoomDatabase(new q0.OpenHelper(db)));
        tracker.c.f = true;
        new TaskRunner(7, tracker).run();
        // Rows 3 and 5 are flagged invalidated, a sum of 2; with d set, the next run must clear
        // every flag, bringing the sum to 0.
        db.execSQL("INSERT INTO room_table_modification_log VALUES (3, 1), (4, 0), (5, 1)");
        tracker.d.set(true);
        new TaskRunner(7, tracker).run();
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT SUM(invalidated) FROM room_table_modification_log", null));
        db.close();
        // After the close, the run must log the ROOM message instead of throwing.
        tracker.d.set(true);
        new TaskRunner(7, tracker).run();
        assertEquals("Cannot run invalidation tracker. Is the db closed?", ShadowLog.getLogsForTag("ROOM").get(0).msg);
        // The write lock must still be obtainable afterwards, so the failed run must not leave c.h
        // locked against writers.
        assertTrue(tracker.c.h.writeLock().tryLock());
    }

    @Test
    public void workerThrows() {
        Job job = new Job(context, parameters(""));
        job.fault = new IllegalStateException();
        // The fault must not escape run(): it lands on C as the cause of the failure that get()
        // throws.
        new TaskRunner(8, job).run();
        assertSame(job.fault, assertThrows(Exception.class, job.C::get).getCause());
    }

    @Test
    public void constraintTrackingBranches() {
        String job = Job.class.getName();
        String throwingStart = ThrowingStartWorker.class.getName();
        // A missing class name, an unloadable class, or no stored spec for the id each end in k_2.
        assertTrue(delegate(null, false, false) instanceof I0.k_2);
        assertTrue(delegate("no.Such", false, false) instanceof I0.k_2);
        assertTrue(delegate(job, null, false) instanceof I0.k_2);
        // A spec that needs charging yields l_2 while the device is not charging; once it is
        // charging, the delegate runs and its DONE comes back unchanged.
        assertTrue(delegate(job, true, false) instanceof I0.l_2);
        // Charging stays on for the rest of this test; the last two cases store specs that do not
        // require charging, so it does not affect them.
        shadowOf(context.getSystemService(BatteryManager.class)).setIsCharging(true);
        assertSame(Job.DONE, delegate(job, true, false));
        // When the delegate's startWork throws, E decides the result: false gives k_2, true gives
        // l_2.
        assertTrue(delegate(throwingStart, false, false) instanceof I0.k_2);
        assertTrue(delegate(throwingStart, false, true) instanceof I0.l_2);
    }

    /** Runs TaskRunner 9, whose delegate runs through TaskRunner 8; charging: the spec's constraint (null: none). */
    private Object delegate(String className, Boolean charging, boolean unmet) {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker(context, parameters(className));
        String id = worker.getId().toString();
        // With charging null no spec is stored, so no spec is found for this id.
        if (charging != null) {
            // D always returns the same instance, so specs pile up across calls; each call uses a
            // fresh random id, so old entries never match.
            J0.k_2.D(context).J.n().specsById.put(id, new R0.j_2(id, charging));
        }
        worker.E = unmet;
        new TaskRunner(9, worker).run();
        // The inline executor has already settled F, so its value is read without waiting.
        return worker.F.getNow(null);
    }

    private static WorkerParameters parameters(String className) {
        // singletonMap allows the null value used for the no-class case, which Data.b reads back
        // as null.
        return new WorkerParameters(UUID.randomUUID(), new I0.Data(Collections.singletonMap("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className)), new I0.WorkerFactory(), Runnable::run);
    }
}
