// Stand-in for AndroidX SQLite's framework statement.
package q0;

import android.database.sqlite.SQLiteStatement;

public final class Statement {
    private final SQLiteStatement statement;

    public Statement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public int l() {
        return statement.executeUpdateDelete();
    }
}
