/*
 * Counts itself in the upload controller while taking the controller's app as owner.
 */
package measurement;

import base.Component;

/**
 * The upload controller's store of app data. An upload component: counted in the controller's components.
 */
public final class AppDataStore extends Component {
    public AppDataStore(UploadController controller) {
        super(controller.app, controller);
    }
}
