// Stand-in for AndroidX SQLite's simple query.
package m;

public final class u_2 {
    public final String sql;

    public u_2(String sql) {
        this.sql = sql;
    }
}
