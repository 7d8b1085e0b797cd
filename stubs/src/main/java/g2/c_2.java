// Stand-in for an ads-library task whose one call k() is run by TaskRunner.
package g2;

public interface c_2 {
    void k();
}
