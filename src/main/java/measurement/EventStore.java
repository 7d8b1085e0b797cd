/*
 * Component that keeps events in a private SQLite file. record opens the file, creates the events
 * table when missing, inserts one row and closes the file again. resetData deletes the whole file.
 * Because record recreates the table each time, logging works again right after a reset.
 */
package measurement;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import base.Component;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The app's local store of measurement data.
 */
public final class EventStore extends Component {
    public EventStore(MeasurementApp app) {
        super(app);
    }

    public void resetData() {
        assertOnWorker();
        ((MeasurementApp) owner).context.deleteDatabase("measurement_local.db");
    }

    /** Keeps a logged event, with the origin it came from, in the local database. */
    public void record(String origin, String name, Bundle params) {
        ContentValues values = new ContentValues();
        values.put("origin", origin);
        values.put("name", name);
        values.put("params", toJson(params));
        SQLiteDatabase db = ((MeasurementApp) owner).context.openOrCreateDatabase("measurement_local.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS events (origin TEXT NOT NULL, name TEXT NOT NULL, params TEXT NOT NULL)");
        db.insert("events", null, values);
        db.close();
    }

    // An event's params as a JSON object, its keys in order.
    public static String toJson(Bundle params) {
        // TreeMap sorts the keys, so equal params always give the same JSON whatever the bundle's
        // order; keys b then a come out as a, b. params must not be null.
        Map<String, Object> map = new TreeMap<>();
        for (String key : params.keySet()) {
            map.put(key, params.get(key));
        }
        return new JSONObject(map).toString();
    }
}
