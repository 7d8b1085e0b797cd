/*
 * Runnable that, when run, passes the stored context, the BANNER kind and the request data to a
 * new vd and hands the stored callback to its n method.
 */
package adtasks;

import adquery.QueryCallback;

import ads.AdKind;
import ads.AdRequestInfo;

import android.content.Context;

import com.google.android.gms.internal.ads.vd;

/** Builds a banner query off the caller's thread, as ConfigTask.loadBannerAd does directly. */
public final class QueryTask implements Runnable {
    private final Context context;
    private final AdRequestInfo requestInfo;
    private final QueryCallback callback;

    public QueryTask(Context context, AdRequestInfo requestInfo, QueryCallback callback) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null requestInfo passes null as the request instead of throwing.
        new vd(context, AdKind.BANNER, requestInfo == null ? null : requestInfo.request, null, 0).n(callback);
    }
}
