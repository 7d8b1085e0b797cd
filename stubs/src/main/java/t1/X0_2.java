// Stand-in for the ads client's lightweight ad loader holding its ad listener.
package t1;

public class X0_2 {
    public y_2 x;

    public X0_2(y_2 listener) {
        this.x = listener;
    }
}
