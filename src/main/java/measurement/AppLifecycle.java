/*
 * Component that captures the owner's sessionController when built. Field initializers run after
 * super sets owner, so the cast sees it. prepare simply runs setUp.
 */
package measurement;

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

    public void prepare() {
        setUp();
    }
}
