/*
 * Preferences of the upload controller, currently one long value for the install time, kept in the
 * private "measurement_upload_prefs" file.
 */
package measurement;

import android.content.Context;

import base.Component;

/**
 * The upload controller's preferences. An upload component: counted in the controller's components.
 */
public final class UploadPrefs extends Component {
    public final LongPreference installTime;

    public UploadPrefs(UploadController controller) {
        super(controller.app, controller);
        // The lambda looks the file up only when it is called, so constructing this opens no
        // preferences.
        installTime = new LongPreference(() -> controller.app.context.getSharedPreferences("measurement_upload_prefs", Context.MODE_PRIVATE), "install_time");
    }
}
