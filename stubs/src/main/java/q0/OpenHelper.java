// Stand-in for AndroidX SQLite's framework open helper.
package q0;

import android.database.sqlite.SQLiteDatabase;

public final class OpenHelper {
    private final b_2 a;

    public OpenHelper(SQLiteDatabase database) {
        a = new b_2(database);
    }

    public b_2 m() {
        return a;
    }
}
