// Stand-in for the host's media provider (authority "media"): Robolectric's own fake one gives no
// rows back to a query here, so the start and the tests register this one. Rows live in memory,
// one list a collection (e.g. external/images/media); each row's file is written under external
// storage at relative_path/_display_name.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_display_name", "mime_type", "relative_path", "_data"};
    private final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    private static String collection(Uri uri) {
        String path = uri.getPath();
        return uri.getLastPathSegment().matches("\\d+") ? path.substring(0, path.lastIndexOf('/')) : path;
    }

    // The rows of the uri's collection (or the one row it names) that match "column = ?".
    private ArrayList<ContentValues> select(Uri uri, String selection, String[] args) {
        ArrayList<ContentValues> found = new ArrayList<ContentValues>();
        boolean byId = uri.getLastPathSegment().matches("\\d+");
        for (ContentValues row : rows) {
            if (!row.getAsString("collection").equals(collection(uri))) continue;
            if (byId && row.getAsLong("_id") != ContentUris.parseId(uri)) continue;
            // Only one "column = ?" selection is understood: text after the first '=' is ignored,
            // and args[0] is compared with the column's value as a string. Android's provider
            // takes any SQL WHERE clause.
            if (selection != null && !String.valueOf(row.get(selection.split("=")[0].trim())).equals(args[0])) continue;
            found.add(row);
        }
        return found;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", ++lastId);
        row.put("collection", collection(uri));
        row.put("_data", new File(new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path")), values.getAsString("_display_name")).toString());
        rows.add(row);
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ArrayList<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) new File(row.getAsString("_data")).delete();
        rows.removeAll(found);
        return found.size();
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection and sortOrder are ignored, so every cursor has these five columns with rows
        // in insertion order. Android's provider returns only the requested columns, in the
        // requested order.
        MatrixCursor c = new MatrixCursor(COLUMNS);
        for (ContentValues row : select(uri, selection, selectionArgs)) {
            Object[] values = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) values[i] = row.get(COLUMNS[i]);
            c.addRow(values);
        }
        return c;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ArrayList<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) row.putAll(values);
        return found.size();
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Iterator<ContentValues> it = select(uri, null, null).iterator();
        if (!it.hasNext()) throw new FileNotFoundException(uri.toString());
        File f = new File(it.next().getAsString("_data"));
        f.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        Iterator<ContentValues> it = select(uri, null, null).iterator();
        return it.hasNext() ? it.next().getAsString("mime_type") : null;
    }
}
