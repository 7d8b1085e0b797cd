// Stand-in for the measurement API entry point that apps load by name: each call runs on the measurement worker.
package com.google.android.gms.measurement.internal;

import analytics.tasks.TaskRunnable;

import android.os.RemoteException;

import callbacks.CallbackNode;

import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.O_2;

import measurement.MeasurementApp;

public class AppMeasurementDynamiteService {
    public MeasurementApp x;

    public AppMeasurementDynamiteService(MeasurementApp app) {
        x = app;
    }

    public void getSessionId(L_2 receiver) {
        x.scheduler.post(new TaskRunnable(receiver, 8, x.core));
    }

    public void setMeasurementEnabled(boolean enabled) {
        x.scheduler.post(new TaskRunnable(enabled, 9, x.core));
    }

    public void setEventInterceptor(CallbackNode interceptor) {
        x.scheduler.post(new TaskRunnable(interceptor, 11, this));
    }

    // The uploads run as jobs; the callback is told the request was taken.
    public void retrieveAndUploadBatches(O_2 callback) {
        x.scheduler.post(new TaskRunnable(this, 3, callback));
    }

    public static void notifyBatchesCallback(AppMeasurementDynamiteService service, O_2 callback) {
        try {
            callback.a();
        } catch (RemoteException e) {
            service.x.log.error.logValue(e, "Failed to call the upload batches callback");
        }
    }
}
