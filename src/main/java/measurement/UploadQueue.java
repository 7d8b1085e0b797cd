/*
 * An upload component that only passes the controller's app and the controller to Component.
 */
package measurement;

import base.Component;

/**
 * The queue of pending uploads. An upload component: counted in the controller's components.
 */
public final class UploadQueue extends Component {
    public UploadQueue(UploadController controller) {
        super(controller.app, controller);
    }
}
