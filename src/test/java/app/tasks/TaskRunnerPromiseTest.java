/*
 * Runs two TaskRunner jobs against stored or pending values: the app-set-id expiry check, on real
 * SharedPreferences under Robolectric, and a timeout on a future chained to a source future
 * through field E. Both the kept and the expired path, and both the completed and the timed-out
 * path, are checked.
 */
package app.tasks;

import static org.junit.Assert.*;

import analytics.tasks.AppSetIdStore;
import android.content.SharedPreferences;
import com.google.android.gms.internal.play_billing.G0_2;
import com.google.android.gms.internal.play_billing.p0_2;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerPromiseTest {
    @Test
    public void appSetIdExpiry() {
        AppSetIdStore store = new AppSetIdStore(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = AppSetIdStore.getPrefs(store.context);
        prefs.edit().putString("app_set_id", "id").commit();
        new TaskRunner(store).run();
        long now = System.currentTimeMillis();
        // 33,695,000,000 ms is about 389.99 days, just short of expiry, so the id is kept;
        // 33,697,000,000 ms is about 390.01 days and clears both keys.
        prefs.edit().putLong("app_set_id_last_used_time", now - 33695000000L).commit();
        new TaskRunner(store).run();
        assertEquals("id", prefs.getString("app_set_id", null));
        prefs.edit().putLong("app_set_id_last_used_time", now - 33697000000L).commit();
        new TaskRunner(store).run();
        assertFalse(prefs.contains("app_set_id") || prefs.contains("app_set_id_last_used_time"));
    }

    @Test
    public void timeoutFuture() throws Exception {
        G0_2 source = new G0_2();
        p0_2.C.U(source, null, "value");
        G0_2 future = new G0_2();
        future.E = source;
        // The source already holds a value, so id 23 completes future with that same value.
        new TaskRunner(23, future).run();
        assertEquals("value", future.get());
        future = new G0_2();
        future.E = new G0_2();
        // E is never completed, so the run must fail future with the message "Timed out: " plus
        // E's string and cancel E.
        new TaskRunner(23, future).run();
        assertEquals("Timed out: " + future.E, assertThrows(ExecutionException.class, future::get).getCause().getMessage());
        assertTrue(future.isDone() && future.E.isCancelled());
    }
}
