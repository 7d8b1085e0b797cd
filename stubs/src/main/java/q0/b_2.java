// Stand-in for AndroidX SQLite's framework database.
package q0;

import android.database.sqlite.SQLiteDatabase;

public final class b_2 {
    public final SQLiteDatabase x;

    public b_2(SQLiteDatabase database) {
        this.x = database;
    }

    public void a() {
        x.beginTransactionNonExclusive();
    }

    public void l() {
        x.setTransactionSuccessful();
    }

    public void b() {
        x.endTransaction();
    }
}
