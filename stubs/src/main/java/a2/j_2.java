// Stand-in for the consent-form library's pending form-load listener.
package a2;

public interface j_2 {
    void n(X_2 error);
}
