/*
 * Checks TaskRunner jobs aimed at billing, ads, consent-form and content-fetch targets. Each test
 * builds a runner from a numeric id and a target, calls run(), then inspects what listeners
 * appended to got or what ShadowLog captured. A failure inside a job is expected to be logged or
 * ignored, never thrown.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import a2.X_2;
import a2.k_2;
import android.os.RemoteException;
import billing.BillingResults;
import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.te;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import t1.V0;
import t1.X0_2;
import t1.Y0_2;
import w1.K_2;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerAdsTest {
    /**
     * JUnit builds a new test object per method, so got starts empty in every test and its order
     * is the order of listener calls.
     */
    private final List<Object> got = new ArrayList<>();

    private static void run(int id, Object target) {
        new TaskRunner(id, target).run();
    }

    /**
     * Counts only exact message matches under the tag, so a reworded message or an extra log line
     * changes the count.
     */
    private static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void billingTimeoutResetsStateLogsAndTellsListener() {
        W0.d_2 client = new W0.d_2();
        // Starting from state 2 lets the test see the runner reset the client to 0 rather than
        // leave a default.
        client.t(2);
        run(10, new W0.x_2(client, got::add));
        assertEquals(0, client.state);
        assertEquals(List.of(BillingResults.SERVICE_TIMEOUT), got);
        assertEquals(1, logged("BillingClient", "Reason 24, operation 6: " + BillingResults.SERVICE_TIMEOUT));
    }

    @Test
    public void wrappedRunnableRuns() {
        run(11, (Runnable) () -> got.add("ran"));
        assertEquals(List.of("ran"), got);
    }

    @Test
    public void adListenersToldLoadFailedAndRemoteExceptionLogged() {
        t1.y_2 listener = got::add;
        // Id 12 takes the X0_2 wrapped in a V0 and id 13 takes it bare; both hand the listener
        // code 1, giving [1, 1].
        run(12, new V0(new X0_2(listener)));
        run(13, new X0_2(listener));
        assertEquals(List.of(1, 1), got);
        t1.y_2 dead = code -> {
            throw new RemoteException("dead");
        };
        // A listener throwing RemoteException must not escape run(): each of the two runs logs one
        // line, so the count is 2.
        run(12, new V0(new X0_2(dead)));
        run(13, new X0_2(dead));
        assertEquals(2, logged("Ads", "Could not notify onAdFailedToLoad event."));
    }

    @Test
    public void remoteCallbackGetsFailureCode() {
        run(15, (te) got::add);
        assertEquals(List.of(1), got);
    }

    @Test
    public void singleCallsReachTheirTargets() {
        run(14, new Y0_2(got::add));
        run(16, (v1.j_2) () -> got.add(16));
        run(17, (w1.n_2) () -> got.add(17));
        run(21, (a2.n_2) () -> got.add(21));
        run(22, (g2.c_2) () -> got.add(22));
        // Id 14 gives its listener an empty list, so the first entry is List.of(); the other ids
        // add their own number in run order.
        assertEquals(List.of(List.of(), 16, 17, 21, 22), got);
    }

    @Test
    public void contentFetchStarts() {
        K_2 prefs = new K_2();
        prefs.b = true;
        run(18, prefs);
        assertTrue(prefs.e.started);
        assertEquals(1, logged("Ads", "start fetching content..."));
    }

    @Test
    public void webViewTimeoutReported() {
        k_2 loader = new k_2();
        loader.i.set(got::add);
        run(20, loader);
        // Reported once: the pending listener is taken.
        run(20, loader);
        assertEquals(1, got.size());
        X_2 error = (X_2) got.get(0);
        assertEquals(4, error.code);
        assertEquals("Web view timed out.", error.getMessage());
    }

    @Test
    public void failuresAndDisallowedStatesAreQuiet() {
        // A failing runnable is logged, not thrown.
        run(11, (Runnable) () -> {
            throw new IllegalStateException("boom");
        });
        assertEquals(1, logged("Executor", "Background execution failure."));
        // A null callback is skipped.
        run(15, null);
        // Nothing while not allowed (b unset, both opt-outs) or with the flag off.
        K_2 prefs = new K_2();
        run(18, prefs);
        // Chained assignment sets b and both opt-outs to true; with both opted out the run must
        // not fetch.
        prefs.b = prefs.contentUrlOptedOut = prefs.contentVerticalOptedOut = true;
        run(18, prefs);
        // With one opt-out cleared the fetch would be allowed, so turning h9.b off shows that the
        // flag alone blocks it.
        prefs.contentVerticalOptedOut = false;
        h9.b.value = false;
        // h9.b is static and shared, so the finally restores it even if run throws; otherwise
        // later tests would see fetching disabled.
        try {
            run(18, prefs);
        } finally {
            h9.b.value = true;
        }
        assertNull(prefs.e);
    }
}
