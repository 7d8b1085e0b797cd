// Stand-in for Room's invalidation tracker.
package l0;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i_2 {
    /** Database, pending refresh, observers, reset statement. */
    public final RoomDatabase c;
    public final AtomicBoolean d = new AtomicBoolean();
    public final o.g_2 h = new o.g_2();
    public q0.Statement f;

    public i_2(RoomDatabase database) {
        this.c = database;
    }

    /** Creates the modification log and its reset statement on first use. */
    public boolean a() {
        // Always ends true; Room's tracker returns false while the database is closed.
        if (f == null) {
            SQLiteDatabase database = c.c.m().x;
            database.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            f = new q0.Statement(database.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
        }
        return true;
    }
}
