/*
 * Records which service context is running a job.
 */
package platform;

import android.content.Context;

/**
 * The job a service is running, with the service that runs it.
 */
public final class JobState {
    public final Context service;

    public JobState(Context service) {
        this.service = service;
    }
}
