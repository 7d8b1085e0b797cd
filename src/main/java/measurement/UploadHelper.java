/*
 * Keeps a reference to its UploadController and nothing else.
 */
package measurement;

/**
 * Helps the upload controller build its uploads; not counted as an upload component.
 */
public final class UploadHelper {
    public final UploadController controller;

    public UploadHelper(UploadController controller) {
        this.controller = controller;
    }
}
