/*
 * Lets the measurement job service be told that the job with these parameters is done.
 */
package measurement;

import android.app.job.JobParameters;

/**
 * Implemented by the job service that runs measurement uploads.
 */
public interface JobCallbacks {
    void onJobDone(JobParameters params);
}
