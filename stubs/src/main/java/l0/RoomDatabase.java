// Stand-in for Room's database.
package l0;

import android.database.Cursor;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RoomDatabase {
    /** Close lock, open helper, write-ahead logging on. */
    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    public final q0.OpenHelper c;
    public boolean f;

    public RoomDatabase(q0.OpenHelper openHelper) {
        this.c = openHelper;
    }

    public Cursor g(m.u_2 query) {
        return c.m().x.rawQuery(query.sql, null);
    }
}
