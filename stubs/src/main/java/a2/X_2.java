// Stand-in for the consent-form library's internal error (message and error code).
package a2;

public class X_2 extends Exception {
    public final int code;

    public X_2(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The error as handed to listeners. */
    public X_2 a() {
        return this;
    }
}
