/*
 * Component that finds and schedules the app's measurement job service. onInit, not the
 * constructor, fetches the JobScheduler, so scheduleNext must run only after onInit. getUploadMode
 * probes the package manager for that service.
 */
package measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import base.Component;

/**
 * Schedules the batch uploads as jobs of the app's measurement job service.
 */
public final class BatchUploader extends Component {
    private static final String JOB_SERVICE = "com.google.android.gms.measurement.AppMeasurementJobService";
    private JobScheduler jobScheduler;

    public BatchUploader(MeasurementApp app) {
        super(app);
    }

    @Override
    protected boolean onSetUp() {
        // Returning false keeps setUp from counting the component; init happens through onInit.
        return false;
    }

    public void onInit() {
        jobScheduler = ((MeasurementApp) owner).context.getSystemService(JobScheduler.class);
    }

    // 2 (batches) when the app has the job service that runs the uploads, else 0.
    public int getUploadMode() {
        Context context = ((MeasurementApp) owner).context;
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, JOB_SERVICE), 0);
            return 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void scheduleNext(long delayMillis) {
        ComponentName service = new ComponentName(((MeasurementApp) owner).context, JOB_SERVICE);
        // The job id is the service name's hash and always the same, so each call replaces any job
        // still pending rather than adding one.
        jobScheduler.schedule(new JobInfo.Builder(JOB_SERVICE.hashCode(), service).setMinimumLatency(delayMillis).build());
    }
}
