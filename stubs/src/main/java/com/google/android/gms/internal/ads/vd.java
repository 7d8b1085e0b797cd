// Stand-in for the ads library's query info generator; with no ad service it answers with a failure.
package com.google.android.gms.internal.ads;

import adquery.QueryCallback;

import ads.AdKind;

import android.content.Context;

public final class vd {
    private final AdKind format;

    public vd(Context context, AdKind format, Object request, String adUnitId, int flags) {
        this.format = format;
    }

    public void n(QueryCallback callback) {
        callback.onFailure("No ad service to build " + format + " query info.");
    }
}
