/*
 * Tests that constructing UploadController starts it on app.scheduler. Starting builds its
 * components, prunes trigger_uris, keeps the stored install time and drains pendingTasks. onWorker
 * runs test code on that same scheduler and blocks until it finishes, and the tests rely on it
 * running after the work queued before it.
 */
package analytics.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.google.android.gms.internal.measurement.U_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import measurement.InitParameters;
import measurement.MeasurementApp;
import measurement.UploadController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadControllerTest {
    /**
     * Empty metadata and no options; the app's scheduler is the worker that every controller below
     * uses.
     */
    private final MeasurementApp app = new MeasurementApp(RuntimeEnvironment.getApplication(), new InitParameters(new U_2(0L, null, "app"), new Bundle()));
    private final List<String> ran = new ArrayList<>();

    /**
     * Waits at most 10 seconds, so a stuck worker fails the test instead of hanging it.
     */
    private void onWorker(Runnable runnable) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        app.scheduler.post(() -> {
            runnable.run();
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void startBuildsComponentsDropsStaleTriggersAndRunsQueue() throws Exception {
        UploadController first = new UploadController(app);
        long now = System.currentTimeMillis();
        long day = DateUtils.DAY_IN_MILLIS;
        UploadController[] second = new UploadController[1];
        onWorker(() -> {
            // Rows at now −2 days, −12 h, +12 h and +2 days; the later start keeps the middle two,
            // giving "rows 2".
            for (long time : new long[]{now - 2 * day, now - day / 2, now + day / 2, now + 2 * day}) {
                first.database.getDatabase().execSQL("INSERT INTO trigger_uris VALUES ('u', ?, 1)", new Object[]{time});
            }
            // A second start on the same database, with a task queued for its start().
            second[0] = new UploadController(app);
            // pendingTasks is set on the worker before the second controller's start can run
            // there, so "queued" is recorded before the row count.
            second[0].pendingTasks = new ArrayList<>(List.of(() -> ran.add("queued")));
        });
        assertTrue(first.ready.get());
        // The first controller reports five initialized components.
        assertEquals(5, first.initializedComponents);
        long installTime = first.uploadPrefs.installTime.get();
        assertTrue(installTime > 0);
        // Only the rows within a day of now, before or after it, are kept.
        onWorker(() -> ran.add("rows " + DatabaseUtils.queryNumEntries(second[0].database.getDatabase(), "trigger_uris")));
        assertEquals(List.of("queued", "rows 2"), ran);
        // The second start reuses the stored install time instead of writing a new one.
        assertEquals(installTime, second[0].uploadPrefs.installTime.get());
    }

    @Test
    public void queuedTaskRunsOnTheWorker() throws Exception {
        UploadController controller = new UploadController(app);
        // Running the two-argument TaskRunnable on the worker executes the task and leaves
        // pendingTasks null.
        onWorker(new TaskRunnable(controller, () -> ran.add("task")));
        assertEquals(List.of("task"), ran);
        assertNull(controller.pendingTasks);
    }
}
