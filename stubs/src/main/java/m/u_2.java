// Stand-in for AndroidX SQLite's simple query.
package m;

public final class u_2 {
    public final String a;

    public u_2(String a) {
        this.a = a;
    }
}
