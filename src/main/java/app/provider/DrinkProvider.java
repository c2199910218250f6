/*
 * Content provider over one SQLite file, drinks.db, with one table per name in
 * DrinkContract.TABLES. Each table has a text _id primary key, name and thumb. query, insert and
 * delete find their table from the uri's last path segment. query ties the cursor to that uri, and
 * insert and delete notify it, so cursors watching a list screen's uri learn of writes to its
 * table.
 */
package app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;

/**
 * Stores the drinks of each list screen in its own table, named by the uri's last segment, and
 * tells the loaders on that uri of every write.
 */
public class DrinkProvider extends ContentProvider {
    private SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        // The helper opens the file lazily, so the tables are made on the first
        // getReadableDatabase or getWritableDatabase call, not here.
        dbHelper = new SQLiteOpenHelper(getContext(), "drinks.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : DrinkContract.TABLES) {
                    db.execSQL("CREATE TABLE " + table + " (_id TEXT PRIMARY KEY, name TEXT, thumb TEXT)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getLastPathSegment();
        // An item uri such as .../gin/5 is rejected too, because its last segment is 5.
        if (!Arrays.asList(DrinkContract.TABLES).contains(table)) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = dbHelper.getReadableDatabase()
                .query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor for changes to this exact uri, which insert and delete notify.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // On a duplicate _id this adds no row, but the change is still notified and a uri is still
        // returned.
        dbHelper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned uri ends in the _id, for example .../gin/5 for _id 5.
        return Uri.withAppendedPath(uri, values.getAsString("_id"));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
