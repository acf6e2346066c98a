/*
 * Stores playlists, their members and a play history in one SQLite database and exposes them
 * through generic query, insert, update and delete calls. The first path segment of the URI picks
 * the table, and selection, projection and sort order go straight to SQLite. Every write notifies
 * observers of the URI it was given, and query cursors watch that same URI, so open lists reload
 * after changes. The tables and a default playlist are made when the database is first created.
 */
package app.playlist.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.solletor.main.R;

/**
 * Playlists, their members and the play history in SQLite. The first path segment of a URI names
 * the table.
 */
public class VideoCacheContentProvider extends ContentProvider {

    /**
     * Callers pass these URIs through getContentUri before use, so the provider is reached under
     * the app's own authority.
     */
    public static final class Contract {

        public static final class Playlists {

            public static final Uri CONTENT_URI = Uri.parse("content://videocache/playlists");

            public static final String NAME = "name";

            /**
             * The playlist made with the database. It cannot be deleted.
             */
            public static final long DEFAULT_ID = 1;

            /**
             * A member row links to its playlist through playlist_id, and play_order sets its
             * place within that playlist.
             */
            public static final class Members {

                public static final Uri CONTENT_URI = Uri.parse("content://videocache/members");

                public static final String PLAYLIST_ID = "playlist_id";

                public static final String PLAY_ORDER = "play_order";

                public static final String TITLE = "title";

                public static final String URI = "uri";

                public static final String THUMBNAIL = "thumbnail";

            }

        }

        public static final class History {

            public static final Uri CONTENT_URI = Uri.parse("content://videocache/history");

            public static final String URI = "uri";

        }

    }

    private SQLiteOpenHelper helper;

    /**
     * Puts this app's own authority on a contract URI.
     */
    public static Uri getContentUri(Context context, Uri uri) {
        // Keeps the scheme and path, so table(uri) still sees e.g. "members" as the first segment;
        // only the authority becomes the package name plus ".provider".
        return uri.buildUpon().authority(context.getPackageName() + ".provider").build();
    }

    @Override
    public boolean onCreate() {
        // Creating the helper opens nothing; the database file and tables are made on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new SQLiteOpenHelper(getContext(), "videocache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " playlist_id INTEGER, play_order INTEGER, title TEXT, uri TEXT, thumbnail TEXT)");
                db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT)");
                ContentValues values = new ContentValues();
                // The default playlist is the first insert into an empty AUTOINCREMENT table, so
                // it gets _id 1, which matches Playlists.DEFAULT_ID.
                values.put(Contract.Playlists.NAME, getContext().getString(R.string.default_playlist));
                db.insert("playlists", null, values);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Selection arguments are bound by SQLite; there is no group-by or having.
        Cursor c = helper.getReadableDatabase().query(table(uri), projection, selection,
                selectionArgs, null, null, sortOrder);
        // Lets observers of this cursor hear about any later notifyChange on the same URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row is not inserted, and that id is then
        // appended to the returned URI.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        // Notifies the URI as given, so a write through .../members reaches cursors queried on
        // .../members.
        notifyChange(uri);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        notifyChange(uri);
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        notifyChange(uri);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

}
