/*
 * Only holds a reference to the upload controller it was built for.
 */
package measurement;

/**
 * Tells the upload controller about the network; not counted as an upload component.
 */
public final class NetworkChecker {
    public final UploadController controller;

    public NetworkChecker(UploadController controller) {
        this.controller = controller;
    }
}
