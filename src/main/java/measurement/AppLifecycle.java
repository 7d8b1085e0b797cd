package measurement;

import android.os.SystemClock;

import app.tasks.TaskRunner;

import base.Component;

/**
 * The app lifecycle component.
 */
public final class AppLifecycle extends Component {
    // The session tracker told when the app goes to the background.
    public final Object sessionTracker = ((MeasurementApp) owner).sessionController;

    public AppLifecycle(MeasurementApp app) {
        super(app);
    }

    // Handled on the worker by TaskRunner 26.
    public void onAppBackground() {
        ((MeasurementApp) owner).scheduler.post(new TaskRunner(26, new BackgroundEvent(this, System.currentTimeMillis(), SystemClock.elapsedRealtime())));
    }

    public void prepare() {
        setUp();
    }
}
