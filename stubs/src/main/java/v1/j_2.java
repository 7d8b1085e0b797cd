// Stand-in for an ads-library task whose one call b() is run by TaskRunner.
package v1;

public interface j_2 {
    void b();
}
