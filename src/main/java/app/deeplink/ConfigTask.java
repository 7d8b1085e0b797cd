/*
 * Bundles several unrelated behaviours in one class: banner ad loading, deferred deep link
 * response handling, content provider and configuration queries, cascading menu hover timing,
 * billing result forwarding, product list checks and event logging. Each constructor fixes tag and
 * usually fills state with the object one behaviour needs. Each interface method casts state to
 * the type it expects, so calling a method on an instance built for another behaviour fails with a
 * ClassCastException. get is the only method that switches on tag; the others assume the caller
 * picked the matching constructor.
 */
package app.deeplink;

import adconfig.AdSettings;
import adconfig.AdapterState;

import adquery.QueryCallback;

import ads.AdKind;
import ads.AdRequestInfo;

import adtasks.QueryTask;

import analytics.ConsentCodes;
import analytics.EventSink;
import analytics.ResponseCallback;

import android.app.Application;
import android.app.BroadcastOptions;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import billing.ProductSpec;

import boundary.BoundaryProxy;

import broadcast.BroadcastCompat;

import collection.SmallMap;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.C8;
import com.google.android.gms.internal.ads.K8;
import com.google.android.gms.internal.ads.m9;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.play_billing.F_2;
import com.google.android.gms.internal.play_billing.q0_2;

import compat.Api29Impl;
import compat.Api30Impl;
import compat.BaseImpl;

import core.Receiver;

import hooks.Hook;
import hooks.HookCallback;

import inject.AppModule;
import inject.DerivedValue;
import inject.Factory;
import inject.Holder;
import inject.Provider;
import inject.Snapshot;
import inject.Toggle;
import inject.ValueProvider;

import items.Item;
import items.ItemInspector;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import measurement.ConsentValue;
import measurement.MeasurementApp;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementUtils;
import measurement.UploadController;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import popup.HoverListener;

import result.ActivityOutcome;
import result.OutcomeCallback;

import status.StatusSource;

import threads.WorkerThread;

import work.Job;
import work.JobResult;
import work.WorkExecutors;

/**
 * One instance serves one behaviour; tag is fixed at construction, while state can later be
 * replaced by setProducts.
 */
public final class ConfigTask
        implements HoverListener, Receiver, ItemInspector, OutcomeCallback, StatusSource, Job, Provider, Hook,
                Factory, HookCallback, EventSink, ResponseCallback {

    // Selects which of the merged behaviours this instance provides.
    public final int tag;
    /**
     * Untyped holder whose real type is set by the constructor or setProducts; it stays null for
     * the Object constructor, and for tag 18 unless the two-argument constructor is used.
     */
    public Object state;

    /**
     * Takes one of two paths: when both checked flags are true it hands the request to a QueryTask
     * on the background executor and returns. Otherwise it builds a loader for the banner format
     * and passes the callback to it.
     */
    public static void loadBannerAd(
            Context context, AdRequestInfo requestInfo, QueryCallback callback) {
        AdKind format = AdKind.BANNER;
        K8.a(context);
        // Both values must be true for the background path; unboxing a null value here would throw
        // a NullPointerException.
        if (((Boolean) m9.j.k()).booleanValue()) {
            C8 flag = K8.La;
            AdSettings settings = AdSettings.instance;
            if (((Boolean) settings.flags.get(flag)).booleanValue()) {
                WorkExecutors.background.execute(new QueryTask(context, requestInfo, callback));
                return;
            }
        }
        // A null requestInfo is allowed here and passes a null request to the loader.
        vd loader =
                new vd(
                        context, format, requestInfo == null ? null : requestInfo.request, null, 0);
        loader.n(callback);
    }

    /**
     * Only a one-character code is translated through ConsentCodes.fromChar; null, empty or longer
     * codes give UNINITIALIZED. For example, "ab" has length 2 and yields UNINITIALIZED. The
     * result is a tag 26 instance holding that consent value.
     */
    public static ConfigTask forCode(String code) {
        ConsentValue consentState;
        if (!TextUtils.isEmpty(code) && code.length() <= 1) {
            consentState = ConsentCodes.fromChar(code.charAt(0));
        } else {
            consentState = ConsentValue.UNINITIALIZED;
        }
        return new ConfigTask(26, consentState);
    }

    /**
     * The argument is ignored and state stays null.
     */
    public ConfigTask(Object obj) {
        this.tag = 12;
    }

    public ConfigTask(InvocationHandler invocationHandler) {
        this.tag = 9;
        this.state =
                (WebMessagePortBoundaryInterface) BoundaryProxy.create(
                        WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    /**
     * The acquired client may be null; close and query both tolerate that. The caller must call
     * close to release the client.
     */
    public ConfigTask(Context context, Uri uri) {
        this.tag = 2;
        this.state = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public ConfigTask(int tag) {
        this.tag = tag;
        // Tag 14 sets state to null explicitly, and tag 18 returns leaving it null. Every other
        // tag gets an API-level implementation, e.g. SDK 29 gives Api29Impl, 30 and above give
        // Api30Impl, and anything lower gives BaseImpl.
        if (tag != 14) {
            if (tag != 18) {
                // Picks the implementation matching the running API level.
                int sdkInt = Build.VERSION.SDK_INT;
                this.state = sdkInt >= Build.VERSION_CODES.R ? new Api30Impl() : sdkInt >= Build.VERSION_CODES.Q ? new Api29Impl() : new BaseImpl();
                return;
            }
            return;
        }
        this.state = null;
    }

    public ConfigTask(int tag, Object state) {
        this.tag = tag;
        this.state = state;
    }

    /**
     * Treats only 200, 204 or 304 with no error as success. It marks the deep link as fetched
     * before looking at the body, so empty, unparsable or rejected responses still count as
     * fetched.
     */
    @Override
    public final void onResponse(String url, int status, Throwable error, byte[] body, Map headers) {
        MeasurementApp runtime = (MeasurementApp) this.state;
        if ((status == 200 || status == 204 || status == 304) && error == null) {
            MeasurementPrefs persistedState = runtime.prefs;
            MeasurementApp.ensureReady(persistedState);
            persistedState.deepLinkFetched.set(true);
            MeasurementLog logger = runtime.log;
            // A null or zero-length body is logged at info level and nothing else happens.
            if (body == null || body.length == 0) {
                MeasurementApp.ensureStarted(logger);
                logger.info.log("Deferred Deep Link response empty.");
                return;
            }
            // Decodes with the platform default charset.
            String response = new String(body);
            try {
                JSONObject object = new JSONObject(response);
                String deepLink = object.optString("deeplink", "");
                if (TextUtils.isEmpty(deepLink)) {
                    MeasurementApp.ensureStarted(logger);
                    logger.info.log("Deferred Deep Link is empty.");
                    return;
                }
                String gclid = object.optString("gclid", "");
                String gbraid = object.optString("gbraid", "");
                String gadSource = object.optString("gad_source", "");
                // A missing timestamp becomes 0.0 rather than failing the parse.
                double timestamp = object.optDouble("timestamp", 0.0);
                Bundle bundle = new Bundle();
                MeasurementUtils helper = runtime.utils;
                MeasurementApp.ensureReady(helper);
                Object owner = helper.owner;
                if (!TextUtils.isEmpty(deepLink)) {
                    Context context = ((MeasurementApp) owner).context;
                    // Only accept links that some installed activity can open.
                    List<ResolveInfo> activities =
                            context.getPackageManager()
                                    .queryIntentActivities(
                                            new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                    // When no installed activity resolves the link, control falls to the
                    // validation-failed warning below, which logs gclid, gbraid and the link.
                    if (activities != null && !activities.isEmpty()) {
                        // gbraid and gad_source are added only when non-empty, but gclid is always
                        // added, even as an empty string.
                        if (!TextUtils.isEmpty(gbraid)) {
                            bundle.putString("gbraid", gbraid);
                        }
                        if (!TextUtils.isEmpty(gadSource)) {
                            bundle.putString("gad_source", gadSource);
                        }
                        bundle.putString("gclid", gclid);
                        bundle.putString("_cis", "ddp");
                        // The campaign event is recorded before the link is persisted, so it is
                        // logged even if the later commit fails.
                        runtime.eventStore.record("auto", "_cmp", bundle);
                        if (TextUtils.isEmpty(deepLink)) {
                            return;
                        }
                        try {
                            SharedPreferences.Editor editor =
                                    context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0)
                                            .edit();
                            editor.putString("deeplink", deepLink);
                            // Stores the double's raw bits in a long, so readers must convert back
                            // with Double.longBitsToDouble. For example, the default 0.0 is stored
                            // as 0L.
                            editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                            // commit writes synchronously; if it reports failure, no broadcast is
                            // sent.
                            if (!editor.commit()) {
                                return;
                            }
                        } catch (RuntimeException e) {
                            MeasurementLog ownerLogger = ((MeasurementApp) owner).log;
                            MeasurementApp.ensureStarted(ownerLogger);
                            ownerLogger.error.logValue(e, "Failed to persist Deferred Deep Link. exception");
                            return;
                        }
                        // The broadcast happens only after a successful write, so receivers can
                        // read the stored link from the preferences file.
                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                        Context ownerContext = ((MeasurementApp) owner).context;
                        // Below API 34 a plain broadcast is sent; from 34 on it goes through
                        // BroadcastCompat with an options bundle built from basic options.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            ownerContext.sendBroadcast(intent);
                            return;
                        }
                        BroadcastCompat.send(
                                ownerContext,
                                intent,
                                BroadcastCompat.configure(BroadcastOptions.makeBasic()).toBundle());
                        return;
                    }
                }
                MeasurementApp.ensureStarted(logger);
                logger.warning.logThree(
                        "Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                return;
            } catch (JSONException e) {
                MeasurementApp.ensureStarted(logger);
                logger.error.logValue(e, "Failed to parse the Deferred Deep Link response. exception");
                return;
            }
        }
        // Reached for any other status or any non-null error, e.g. status 500, or status 200 with
        // an exception.
        MeasurementLog logger = runtime.log;
        MeasurementApp.ensureStarted(logger);
        logger.warning.logValues(status, error, "Network Request for Deferred Deep Link failed. response, exception");
    }

    /**
     * Builds a new map on each call with a single entry: the MobileAds class name mapped to a
     * fresh AdapterState.
     */
    @Override
    public final Map getStatusMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(
                "com.google.android.gms.ads.MobileAds", new AdapterState());
        return hashMap;
    }

    @Override
    public final void disable() {
        ((Toggle) this.state).setEnabled(false);
    }

    @Override
    public final void close() {
        // Releases the client but leaves the reference in state.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.state;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * The selection is fixed to "query = ?", so selectionArgs should supply exactly one value for
     * the placeholder. A null client or a RemoteException yields null rather than an exception.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        if ((ContentProviderClient) this.state == null) {
            return null;
        }
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.state;
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final Object get() {
        // Tag 18 returns state unchanged. Tag 21 wraps the holder's inner value, itself cast to
        // Holder, in a DerivedValue. Tag 23 builds an AppModule from the provided Application. All
        // other tags treat state as the loader for the configuration map.
        switch (this.tag) {
            case 18:
                return this.state;
            case 21:
                Holder holder = (Holder) this.state;
                return new DerivedValue((Holder) holder.value);
            case 23:
                return new AppModule((Application) ((ValueProvider) this.state).provide());
            default:
                // Reads the configuration key/value pairs from the content provider.
                ContentResolver contentResolver;
                O1_2 loader = (O1_2) this.state;
                contentResolver = loader.a;
                Uri uri = loader.b;
                // A new client is acquired on each call and released in the finally block on every
                // path after this point, including the early returns.
                ContentProviderClient client =
                        contentResolver.acquireUnstableContentProviderClient(uri);
                // Every failure path returns the immutable empty map, so callers fall back to
                // defaults rather than seeing an error.
                if (client == null) {
                    Log.w(
                            "ConfigurationContentLdr",
                            "Unable to acquire ContentProviderClient, using default values");
                    return Collections.emptyMap();
                }
                try {
                    Cursor query =
                            client.query(
                                    uri, O1_2.i, null, null, null);
                    try {
                        if (query == null) {
                            Log.w(
                                    "ConfigurationContentLdr",
                                    "ContentProvider query returned null cursor, using default values");
                            return Collections.emptyMap();
                        }
                        int count = query.getCount();
                        if (count == 0) {
                            Map emptyMap2 = Collections.emptyMap();
                            if (query != null) {
                                query.close();
                            }
                            return emptyMap2;
                        }
                        Map values;
                        // Up to 256 rows use a SmallMap sized to the row count. Larger results use
                        // a HashMap with load factor 1.0, whose threshold is at least count, so
                        // filling it never resizes. For example, 300 rows give capacity 512.
                        if (count <= 256) {
                            values = new SmallMap(count);
                        } else {
                            values = new HashMap(count, 1.0f);
                        }
                        while (query.moveToNext()) {
                            // Column 0 is the key and column 1 the value; a repeated key keeps the
                            // value from the later row.
                            values.put(query.getString(0), query.getString(1));
                        }
                        // moveToNext can stop before the end if the provider dies. In that case
                        // the partially filled map is discarded, e.g. when only 6 of 10 counted
                        // rows arrive.
                        if (!query.isAfterLast()) {
                            Log.w(
                                    "ConfigurationContentLdr",
                                    "Cursor read incomplete (ContentProvider dead?), using default values");
                            Map emptyMap3 = Collections.emptyMap();
                            if (query != null) {
                                query.close();
                            }
                            return emptyMap3;
                        }
                        if (query != null) {
                            query.close();
                        }
                        return values;
                    } catch (Throwable th) {
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Throwable suppressed) {
                                th.addSuppressed(suppressed);
                            }
                        }
                        throw th;
                    }
                } catch (RemoteException e) {
                    Log.w(
                            "ConfigurationContentLdr",
                            "ContentProvider query failed, using default values",
                            e);
                    return Collections.emptyMap();
                } finally {
                    client.release();
                }
        }
    }

    @Override
    public final int getCode(Object obj) {
        return ((Item) obj).code;
    }

    @Override
    public final void onHoverEnter(MenuModel menu, MenuEntry item) {
        ((CascadingPopup) this.state).handler.removeCallbacksAndMessages(null);
        int index = -1;
        int size = ((CascadingPopup) this.state).openMenus.size();
        int position = 0;
        // Linear search by identity (==) for the registration of the hovered menu; if it is not
        // open, nothing is scheduled.
        while (true) {
            if (position >= size) {
                break;
            }
            if (menu == ((Registration) ((CascadingPopup) this.state).openMenus.get(position)).menu) {
                index = position;
                break;
            }
            position++;
        }
        if (index == -1) {
            return;
        }
        // For the last open menu, nextIndex equals the size and the task gets null; e.g. with 3
        // open menus and a hover on index 2, nextIndex is 3.
        int nextIndex = index + 1;
        // Runs after a short delay, keyed by the menu so a later hover can cancel it.
        ((CascadingPopup) this.state)
                .handler.postAtTime(
                        new DeferredTask(
                                this,
                                nextIndex < ((CascadingPopup) this.state).openMenus.size()
                                        ? (Registration) ((CascadingPopup) this.state).openMenus.get(nextIndex)
                                        : null,
                                item,
                                menu,
                                0),
                        menu,
                        SystemClock.uptimeMillis() + 200);
    }

    /**
     * Removes only work posted with this menu as its token, which cancels the delayed task that
     * onHoverEnter scheduled for it.
     */
    @Override
    public final void onHoverExit(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.state).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Overwrites any earlier snapshot; only the latest is kept.
     */
    @Override
    public final void accept(Snapshot snapshot) {
        ((AtomicReference) this.state).set(snapshot);
    }

    @Override
    public final boolean isVisible(Object obj) {
        return ((Item) obj).visible;
    }

    /**
     * Forwards the response code from the result intent, and the intent's extras (null when there
     * is no intent), to the result receiver if one is set. It always finishes the activity
     * afterwards.
     */
    @Override
    public final void onResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 =
                (ProxyBillingActivityV2) this.state;
        ActivityOutcome outcome = (ActivityOutcome) obj;
        Intent intent = outcome.data;
        int i =
                q0_2.d(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.S;
        if (resultReceiver != null) {
            resultReceiver.send(i, intent == null ? null : intent.getExtras());
        }
        int i2 = outcome.resultCode;
        // -1 is Activity.RESULT_OK, so a message is built and passed to q0_2.g unless the activity
        // succeeded and the response code is 0. For example, resultCode 0 with code 0 still
        // triggers it.
        if (i2 != -1 || i != 0) {
            q0_2.g(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: "
                            + i2
                            + " and billing's responseCode: "
                            + i);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Starts the thread and reports SUCCESS immediately, without waiting for the thread to finish.
     */
    @Override
    public final JobResult runTask(String str) {
        new WorkerThread(1, str).start();
        return JobResult.SUCCESS;
    }

    /**
     * Rejects an empty list, and any list mixing more than one product type, with play_pass_subs
     * ignored. For example, subs with play_pass_subs passes, while subs with inapp throws. A null
     * type counts as a type of its own. On success state is replaced, discarding whatever it held
     * before.
     */
    public final void setProducts(ArrayList products) {
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet types = new HashSet();
        Iterator it = products.iterator();
        while (it.hasNext()) {
            ProductSpec product = (ProductSpec) it.next();
            if (!"play_pass_subs".equals(product.type)) {
                types.add(product.type);
            }
        }
        if (types.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.state = F_2.l(products);
    }

    @Override
    public final void logEvent(String appId, String eventName, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            MeasurementApp runtime = ((UploadController) this.state).app;
            if (runtime != null) {
                MeasurementLog logger = runtime.log;
                MeasurementApp.ensureStarted(logger);
                logger.error.logValue(eventName, "AppId not known when logging event");
            }
            return;
        }
        ((UploadController) this.state).getScheduler().post(new DeferredTask(this, appId, eventName, bundle, 20));
    }

    /**
     * Tag 5 starts with an AtomicBoolean set to false.
     */
    public ConfigTask() {
        this.tag = 5;
        this.state = new AtomicBoolean(false);
    }
}
