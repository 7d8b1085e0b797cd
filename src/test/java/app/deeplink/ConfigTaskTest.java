/*
 * Tests ConfigTask, which pairs an int tag with a state object and routes each call to the
 * behaviour for that state's type. The calls cover deferred deep link responses, event logging,
 * content provider queries, config loading, derived values, popup hover, billing results, product
 * lists, banner loads and small accessors. startApp reuses MeasurementStartupTest.awaitWorker, so
 * the app's start-up has finished before a task runs. Rows serves as both the "fonts" and the
 * "config" provider.
 */
package app.deeplink;

import static analytics.tasks.MeasurementStartupTest.awaitWorker;
import static android.net.Uri.parse;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adconfig.*;
import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import billing.ProductSpec;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.measurement.*;
import inject.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import measurement.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ConfigTaskTest {
    private final ContextWrapper context = RuntimeEnvironment.getApplication();

    /**
     * Returns null for the path "/none" and otherwise two rows with the same key "a". The second
     * row's value is "2", or the selection joined with the first argument, which lets tests see
     * both overwriting and the selection passed in.
     */
    public static class Rows extends SearchRecentSuggestionsProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().equals("/none")) return null;
            MatrixCursor cursor = new MatrixCursor(O1_2.i);
            cursor.addRow(new Object[] {"a", "1"});
            cursor.addRow(new Object[] {"a", selection == null ? "2" : selection + args[0]});
            return cursor;
        }
    }

    private static ConfigTask task(Object state) {
        return new ConfigTask(0, state);
    }

    private static String logs(String tag) {
        return org.robolectric.shadows.ShadowLog.getLogsForTag(tag).toString();
    }

    private MeasurementApp startApp() throws Exception {
        return awaitWorker(new MeasurementApp(context, new InitParameters(new U_2(0L, null, "app"), new Bundle())));
    }

    /**
     * Reads the first three columns of the first event row and fails if the table is empty.
     */
    private List<String> event(String database) {
        Cursor cursor = context.openOrCreateDatabase(database, Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM events", null);
        assertTrue(cursor.moveToFirst());
        return List.of(cursor.getString(0), cursor.getString(1), cursor.getString(2));
    }

    /**
     * Advances the main looper's clock so delayed messages due within millis run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    @Test
    public void deepLinkStored() throws Exception {
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, parse("shop://x")), new android.content.pm.ResolveInfo());
        String body = "{'deeplink':'shop://x','gclid':'g','gad_source':'1','timestamp':1.0}";
        task(startApp()).onResponse(null, 200, null, body.getBytes(), null);
        SharedPreferences links = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE);
        // The timestamp 1.0 comes back as the long 0x3FF0000000000000, the IEEE 754 bit pattern of
        // 1.0.
        assertEquals("shop://x " + 0x3FF0000000000000L, links.getString("deeplink", null) + " " + links.getLong("timestamp", 0));
        assertEquals("android.google.analytics.action.DEEPLINK_ACTION", shadowOf(context).getBroadcastIntents().get(0).getAction());
        // Logged with origin "auto" and name "_cmp"; the params add _cis "ddp" to gad_source and
        // gclid.
        assertEquals(List.of("auto", "_cmp", "{\"_cis\":\"ddp\",\"gad_source\":\"1\",\"gclid\":\"g\"}"), event("measurement_local.db"));
    }

    @Test
    public void deepLinkFailuresLogged() throws Exception {
        ConfigTask task = task(startApp());
        // A 500 and a 200 carrying an exception are only logged and leave deep_link_fetched unset;
        // a 204 with an empty body sets it.
        task.onResponse(null, 500, null, null, null);
        task.onResponse(null, 200, new Exception("down"), null, null);
        assertFalse(context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE).contains("deep_link_fetched"));
        task.onResponse(null, 204, null, new byte[0], null);
        assertTrue(context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE).getBoolean("deep_link_fetched", false));
        task.onResponse(null, 200, null, "{}".getBytes(), null);
        task.onResponse(null, 200, null, "not json".getBytes(), null);
        // A 304 still parses the body and logs the gclid and link, but the link is not broadcast.
        task.onResponse(null, 304, null, "{'deeplink':'none://x','gclid':'g'}".getBytes(), null);
        String log = logs("FA");
        for (String line : new String[] {"exception: 500, null", "exception: 200, java.lang.Exception: down", "response empty.",
                "Link is empty.", "exception: org.json.JSONException", "deep link: g, , none://x"}) {
            assertTrue(line, log.contains(line));
        }
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());
    }

    @Test
    public void logEvent() throws Exception {
        MeasurementApp app = startApp();
        ConfigTask task = task(new UploadController(app));
        // A null app id is only logged, while "buy" reaches measurement_upload.db once the worker
        // is drained.
        task.logEvent(null, "lost", new Bundle());
        assertTrue(logs("FA").contains("AppId not known when logging event: lost"));
        task.logEvent("app", "buy", new Bundle());
        awaitWorker(app);
        assertEquals(List.of("app", "buy", "{}"), event("measurement_upload.db"));
    }

    @Test
    public void fontsQuery() {
        Robolectric.setupContentProvider(Rows.class, "fonts");
        Uri uri = parse("content://fonts/list");
        // The state is a ContentProviderClient for the uri's authority. The provider sees
        // selection "query = ?" with "Sans" as its argument, and close releases the client. An
        // unknown authority makes query return null.
        ConfigTask task = new ConfigTask(context, uri);
        Cursor cursor = task.query(uri, null, new String[] {"Sans"});
        cursor.moveToLast();
        assertEquals("query = ?Sans", cursor.getString(1));
        task.close();
        assertTrue(shadowOf((ContentProviderClient) task.state).isReleased());
        ConfigTask none = new ConfigTask(context, parse("content://absent/x"));
        assertNull(none.query(uri, null, null));
        none.close();
    }

    private Object config(String uri) {
        // With a tag-0 task around O1_2, get loads the provider's rows into a map.
        return task(new O1_2(context.getContentResolver(), parse(uri))).get();
    }

    @Test
    public void configRows() {
        Robolectric.setupContentProvider(Rows.class, "config");
        Object values = config("content://config/all");
        // The second row overwrites the first, leaving "a" → "2" in a SmallMap; a null cursor or
        // an unreachable provider gives an empty map and a log line.
        assertTrue(values instanceof collection.SmallMap && values.equals(Map.of("a", "2")));
        assertEquals(Map.of(), config("content://config/none"));
        assertEquals(Map.of(), config("content://absent/all"));
        String log = logs("ConfigurationContentLdr");
        assertTrue(log.contains("returned null cursor") && log.contains("Unable to acquire"));
    }

    @Test
    public void values() {
        Holder inner = new Holder(null);
        // Tag 18 returns the holder itself, tag 21 builds a DerivedValue from the holder's inner
        // value, and tag 23 builds an AppModule from the provider's context.
        assertSame(inner, new ConfigTask(18, inner).get());
        assertSame(inner, ((DerivedValue) new ConfigTask(21, new Holder(inner)).get()).source);
        assertSame(context, ((AppModule) new ConfigTask(23, (ValueProvider) () -> context).get()).application);
    }

    @Test
    public void hoverOpensSubmenu() {
        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        MenuModel menu = new MenuModel(), next = new MenuModel(), sub = new MenuModel();
        next.open = true;
        // Two registrations: menu at position 0 and the already open next at position 1.
        Collections.addAll(popup.openMenus, new Registration(null, menu, 0), new Registration(null, next, 1));
        ConfigTask task = task(popup);
        // An exit before the delay ends cancels the pending open, so next stays open after 300 ms.
        task.onHoverEnter(menu, new MenuEntry(true, sub));
        task.onHoverExit(menu, null);
        idle(300);
        assertTrue(next.open && !sub.open);
        task.onHoverEnter(menu, new MenuEntry(true, sub));
        idle(199);
        assertFalse(sub.open);
        // The submenu opens after exactly 200 ms, closing next: nothing at 199 ms, everything at
        // 200.
        idle(1);
        assertTrue(!next.open && sub.open);
    }

    @Test
    public void billingResult() {
        var activity = Robolectric.buildActivity(com.android.billingclient.api.ProxyBillingActivityV2.class).setup().get();
        int[] sent = {0};
        activity.S = new ResultReceiver(null) {
            // Encodes code × 10 + extras size, so 71 means response code 7 with one extra.
            protected void onReceiveResult(int code, Bundle extras) { sent[0] = code * 10 + extras.size(); }
        };
        // RESULT_OK with response code 0 logs nothing.
        task(activity).onResult(new result.ActivityOutcome(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)));
        assertEquals("[]", logs("ProxyBillingActivityV2"));
        task(activity).onResult(new result.ActivityOutcome(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 7)));
        assertEquals(71, sent[0]);
        assertTrue(activity.isFinishing());
        assertTrue(logs("ProxyBillingActivityV2").contains("resultCode: -1 and billing's responseCode: 7"));
    }

    @Test
    public void productsOfOneType() {
        ConfigTask task = task(null);
        // An empty list and a mix of "subs" with "inapp" are rejected, while "subs" with
        // "play_pass_subs" is accepted and stored as the state.
        assertThrows(IllegalArgumentException.class, () -> task.setProducts(new ArrayList()));
        ArrayList products = new ArrayList(List.of(new ProductSpec("subs"), new ProductSpec("inapp")));
        assertThrows(IllegalArgumentException.class, () -> task.setProducts(products));
        products.set(1, new ProductSpec("play_pass_subs"));
        task.setProducts(products);
        assertEquals(products, task.state);
    }

    @Test
    public void bannerQuery() throws Exception {
        BlockingQueue<Thread> answered = new LinkedBlockingQueue<>();
        // Without a request the callback runs synchronously on the calling thread.
        ConfigTask.loadBannerAd(context, null, error -> answered.add(Thread.currentThread()));
        assertSame(Thread.currentThread(), answered.poll());
        m9.j.value = true;
        AdSettings.instance.flags.put(K8.La, true);
        // With both flags set the callback arrives on another thread; finally restores them so
        // later tests see the defaults.
        try {
            ConfigTask.loadBannerAd(context, new ads.AdRequestInfo(null), error -> answered.add(Thread.currentThread()));
            assertNotSame(Thread.currentThread(), answered.poll(10, TimeUnit.SECONDS));
        } finally {
            m9.j.value = false;
            AdSettings.instance.flags.put(K8.La, K8.La.defaultValue);
        }
    }

    @Test
    public void statusMap() {
        Map status = task(null).getStatusMap();
        // The map holds exactly one entry, keyed by the MobileAds class name.
        assertTrue(status.remove("com.google.android.gms.ads.MobileAds") instanceof AdapterState && status.isEmpty());
    }

    @Test
    public void itemFields() {
        assertEquals(700, task(null).getCode(new items.Item(700, true)));
        assertTrue(task(null).isVisible(new items.Item(700, true)));
    }

    @Test
    public void toggleAndSnapshot() {
        Toggle toggle = new Toggle();
        // disable clears the toggle, and accept stores the snapshot in the AtomicReference state.
        task(toggle).disable();
        assertFalse(toggle.enabled);
        Snapshot snapshot = new Snapshot();
        AtomicReference latest = new AtomicReference();
        task(latest).accept(snapshot);
        assertSame(snapshot, latest.get());
    }

    @Test
    public void runTask() {
        assertEquals(work.JobResult.SUCCESS, task(null).runTask("id"));
    }

    @Test
    public void consentCodeAndConstructors() {
        // Code "1" maps to GRANTED, and "11" falls back to UNINITIALIZED.
        assertEquals(ConsentValue.GRANTED, ConfigTask.forCode("1").state);
        assertEquals(ConsentValue.UNINITIALIZED, ConfigTask.forCode("11").state);
        // Int 3 holds an Api30Impl and 14 holds null; the InvocationHandler form holds a proxy
        // answering "port", the no-argument form holds a false AtomicBoolean, and the Object form
        // uses tag 12.
        assertTrue(new ConfigTask(3).state instanceof compat.Api30Impl);
        assertNull(new ConfigTask(14).state);
        assertEquals("port", new ConfigTask((proxy, method, args) -> "port").state.toString());
        assertFalse(((AtomicBoolean) new ConfigTask().state).get());
        assertEquals(12, new ConfigTask((Object) null).tag);
    }
}
