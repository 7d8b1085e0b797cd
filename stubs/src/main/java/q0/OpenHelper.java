// Stand-in for AndroidX SQLite's framework open helper.
package q0;

import android.database.sqlite.SQLiteDatabase;

public final class OpenHelper {
    private final b_2 database;

    public OpenHelper(SQLiteDatabase database) {
        this.database = new b_2(database);
    }

    public b_2 m() {
        return database;
    }
}
