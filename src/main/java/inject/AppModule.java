/*
 * Immutable holder of the Application instance for injection.
 */
package inject;

import android.app.Application;

/** Values bound to the application. */
public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
