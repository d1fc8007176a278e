/*
 * An SQLite helper for a Files table of recent documents. One instance per application context is
 * kept through getInstance, and it holds a writable database opened in the constructor. Reads go
 * through query, which sorts by _last_view newest first and maps each row with fromCursor into a
 * RecentFile. Writes insert a row or update or delete one by _id. getInProgressFiles keeps only
 * the records whose name exists as a file in AppUtils' in-progress folder.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import models.RecentFile;
import utils.AppUtils;

/** The viewer's recent-files database: table Files, one row per opened or saved document. */
public final class CameraEventHub extends SQLiteOpenHelper {
    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static CameraEventHub instance;

    public final SQLiteDatabase database;
    /**
     * The projection used by query. fromCursor reads only _id, _name, _uri, _original_uri and
     * _page from it.
     */
    public final String[] columns = {"_id", "_name", "_size", "_last_view", "_uri", "_is_password_protected", "_original_uri", "_page"};
    private final Context context;

    private CameraEventHub(Context context) {
        super(context, "files.db", null, 1);
        this.context = context;
        // Opening here runs onCreate on first use, so the table exists before any query.
        this.database = getWritableDatabase();
    }

    public static synchronized CameraEventHub getInstance(Context context) {
        // The instance is rebuilt only when a different application context arrives. Otherwise
        // callers share one object.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CameraEventHub(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT, _size INTEGER, _last_view INTEGER,"
                + " _uri TEXT, _is_password_protected INTEGER DEFAULT 0, _original_uri TEXT, _page INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static String joinColumns(String[] columns) {
        return String.join(", ", columns);
    }

    public static RecentFile fromCursor(Cursor cursor) {
        RecentFile file = new RecentFile();
        file.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        file.name = cursor.getString(cursor.getColumnIndexOrThrow("_name"));
        String uri = cursor.getString(cursor.getColumnIndexOrThrow("_uri"));
        String original = cursor.getString(cursor.getColumnIndexOrThrow("_original_uri"));
        file.uri = uri == null ? null : Uri.parse(uri);
        // A row without an original Uri falls back to its current Uri. So originalUri is null only
        // when _uri is null as well.
        file.originalUri = original == null ? file.uri : Uri.parse(original);
        file.page = cursor.getInt(cursor.getColumnIndexOrThrow("_page"));
        return file;
    }

    private List<RecentFile> query(String selection, String... args) {
        List<RecentFile> list = new ArrayList<>();
        // Called with a null selection and no args, this returns every row.
        Cursor cursor = database.query("Files", columns, selection, args, null, null, "_last_view DESC");
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    public RecentFile getFile(int id) {
        List<RecentFile> list = query("_id = ?", String.valueOf(id));
        // Returns the first match, which is the most recently viewed row when several share the
        // value, or null when none match.
        return list.isEmpty() ? null : list.get(0);
    }

    public RecentFile findByUri(String uri) {
        List<RecentFile> list = query("_uri = ?", uri);
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean hasFile(String uri) {
        return findByUri(uri) != null;
    }

    /** Records whose edited copy waits in the in-progress folder, most recently viewed first. */
    public List<RecentFile> getInProgressFiles() {
        List<RecentFile> list = new ArrayList<>();
        // Checks the disk once per row, so the cost grows with the table.
        for (RecentFile file : query(null)) {
            if (file.name != null && new File(AppUtils.getInProgressDir(context), file.name).exists()) {
                list.add(file);
            }
        }
        return list;
    }

    public RecentFile createFile(String uri, String name) {
        ContentValues values = new ContentValues();
        values.put("_name", name);
        values.put("_uri", uri);
        values.put("_original_uri", uri);
        values.put("_last_view", new Date().getTime());
        // insert returns -1 on failure. getFile then looks up id -1, which no AUTOINCREMENT row
        // has, and returns null.
        long id = database.insert("Files", null, values);
        return getFile((int) id);
    }

    /** A file Uri whose file is gone. */
    public boolean isStale(Uri uri) {
        // Only file-scheme Uris can be stale here. Content Uris always count as not stale.
        return "file".equals(uri.getScheme()) && !new File(uri.getPath()).exists();
    }

    public void deleteFile(RecentFile file) {
        database.delete("Files", "_id = ?", new String[]{String.valueOf(file.id)});
    }

    public void updateCurrentPage(Integer page, long id) {
        ContentValues values = new ContentValues();
        // A null page stores NULL in _page, not the column's default of 0.
        values.put("_page", page);
        database.update("Files", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void updateLastView(int id, Date date) {
        ContentValues values = new ContentValues();
        values.put("_last_view", date.getTime());
        database.update("Files", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void setPasswordProtected(int id, boolean isProtected) {
        ContentValues values = new ContentValues();
        values.put("_is_password_protected", isProtected ? 1 : 0);
        database.update("Files", values, "_id = ?", new String[]{String.valueOf(id)});
    }
}
