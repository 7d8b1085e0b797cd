/*
 * Owns the upload SQLite file and gives out its writable handle, on the worker thread only. The
 * schema of three tables is created the first time the file is opened. isAvailable turns an open
 * failure into false plus a logged error, and prune compacts the file once the component is
 * initialized.
 */
package measurement;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import base.Component;

/**
 * The upload controller's SQLite database. An upload component: counted in the controller's
 * components.
 */
public final class UploadDatabase extends Component {
    /**
     * SQLiteOpenHelper opens nothing in its constructor; the file is created or opened on the
     * first getWritableDatabase.
     */
    private final SQLiteOpenHelper openHelper;

    public UploadDatabase(UploadController controller) {
        super(controller.app, controller);
        // Version 1 with no factory, so the default cursor factory is used.
        openHelper = new SQLiteOpenHelper(controller.app.context, "measurement_upload.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // onCreate runs only when the file does not exist yet; an existing file keeps
                // whatever tables it already has.
                db.execSQL("CREATE TABLE trigger_uris (trigger_uri TEXT NOT NULL, timestamp_millis INTEGER NOT NULL, source INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE conditional_properties (app_id TEXT NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY (app_id, name))");
                db.execSQL("CREATE TABLE events (app_id TEXT NOT NULL, name TEXT NOT NULL, params TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        assertOnWorker();
        // The helper caches the open handle, so repeated calls are cheap; the first call can throw
        // SQLiteException.
        return openHelper.getWritableDatabase();
    }

    // False when the database can't be opened.
    public boolean isAvailable() {
        try {
            // Opening is the whole check, and the handle stays open and cached on success.
            getDatabase();
            return true;
        } catch (SQLiteException e) {
            ((MeasurementApp) owner).log.error.logValue(e, "Error opening database");
            // Only SQLiteException is caught; the thread assertion inside getDatabase still throws
            // off the worker.
            return false;
        }
    }

    /** Compacts the database file, dropping the pages that deleted rows left free. */
    public void prune() {
        assertOnWorker();
        assertInitialized();
        // SQLite rejects VACUUM inside a transaction, so this must not be called while one is open
        // on this handle.
        getDatabase().execSQL("VACUUM");
    }
}
