/*
 * Query interface over a held content provider client that is released by close.
 */
package hooks;

import android.database.Cursor;
import android.net.Uri;

/** Queries a content provider through a held client, and releases it. */
public interface Hook {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
