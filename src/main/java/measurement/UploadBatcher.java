/*
 * An upload component with no state of its own; its constructor only hands the controller's app
 * and the controller to Component.
 */
package measurement;

import base.Component;

/**
 * Groups queued data into upload batches. An upload component: counted in the controller's components.
 */
public final class UploadBatcher extends Component {
    public UploadBatcher(UploadController controller) {
        super(controller.app, controller);
    }
}
