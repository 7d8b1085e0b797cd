// Stand-in for an ads-library task whose one call a() is run by TaskRunner.
package w1;

public interface n_2 {
    void a();
}
