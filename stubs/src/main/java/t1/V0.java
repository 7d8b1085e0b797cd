// Stand-in for the ads client's lightweight ad request holding its loader.
package t1;

public class V0 {
    public X0_2 x;

    public V0(X0_2 loader) {
        this.x = loader;
    }
}
