/*
 * Base for measurement components, tracking a two-step count. A constructor bumps an expected
 * count on the owner, or on the UploadController for upload components. setUp bumps the matching
 * initialized count once onSetUp succeeds. Subclasses override onSetUp to defer init, and the
 * assert methods check thread and init state.
 */
package base;

import measurement.MeasurementApp;
import measurement.UploadController;

/**
 * A part of the measurement app. Each one counts itself in its owner's expected components when
 * built and in the initialized ones once its init is done.
 */
public abstract class Component {
    public final Object owner;
    public boolean initialized;

    /**
     * The owner must be a MeasurementApp, because the cast for its expected count happens right
     * here.
     */
    protected Component(Object owner) {
        this.owner = owner;
        ((MeasurementApp) owner).expectedComponents++;
    }

    // An upload component: counted in its upload controller instead of its owner.
    private UploadController controller;

    protected Component(Object owner, UploadController controller) {
        this.owner = owner;
        this.controller = controller;
        controller.expectedComponents++;
    }

    /**
     * Initializes the component now, unless onSetUp() says its owner initializes it later.
     */
    public void setUp() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When onSetUp returns false, nothing is counted and initialized stays false, so a later
        // setUp call is still allowed.
        if (onSetUp()) {
            if (controller != null) {
                controller.initializedComponents++;
            } else {
                ((MeasurementApp) owner).initializedComponents.incrementAndGet();
            }
            initialized = true;
        }
    }

    // Returns false when the owner finishes the init later.
    protected boolean onSetUp() {
        return true;
    }

    public void assertOnWorker() {
        ((MeasurementApp) owner).scheduler.assertOnWorker();
    }

    /**
     * Throws until setUp has completed with onSetUp returning true.
     */
    public void assertInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
