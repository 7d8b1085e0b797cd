// Stand-in for AndroidX SQLite's framework statement.
package q0;

import android.database.sqlite.SQLiteStatement;

public final class Statement {
    private final SQLiteStatement a;

    public Statement(SQLiteStatement a) {
        this.a = a;
    }

    public int l() {
        return a.executeUpdateDelete();
    }
}
