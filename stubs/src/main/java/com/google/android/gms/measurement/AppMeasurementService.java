// Stand-in for the measurement service host: start-up only checks that it is registered and enabled.
package com.google.android.gms.measurement;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AppMeasurementService extends Service {
    /**
     * Always null, unlike the library's service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
