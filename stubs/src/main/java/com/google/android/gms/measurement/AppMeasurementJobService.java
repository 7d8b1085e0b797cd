// Stand-in for the measurement job service host: it has no uploads of its own, so each job ends once handed on.
package com.google.android.gms.measurement;

import analytics.tasks.TaskRunnable;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import measurement.JobCallbacks;

import platform.JobState;

public class AppMeasurementJobService extends JobService implements JobCallbacks {
    @Override
    public boolean onStartJob(JobParameters params) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(new JobState(this), 15, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void onJobDone(JobParameters params) {
        jobFinished(params, false);
    }
}
