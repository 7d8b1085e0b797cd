// Stand-in for a consent-form task whose one call b() is run by TaskRunner.
package a2;

public interface n_2 {
    void b();
}
