// Stand-in for OkGo's DownloadManager (shortened d.e.a.i.g_2): the download list kept in SQLite.
package d.e.a.i;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import d.e.a.m.e_2;
import java.io.*;
import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private static g_2 instance;
    private final SQLiteDatabase db;

    private g_2() {
        db = SQLiteDatabase.openOrCreateDatabase(new File(context().getFilesDir(), "okdownload.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS download (tag TEXT PRIMARY KEY, status INTEGER, date INTEGER, data BLOB)");
    }

    /** The application, as the platform knows it. */
    public static Context context() {
        try {
            // This stub reaches the application through the platform's AppGlobals, so unlike OkGo
            // it needs no OkGo.getInstance().init(application) call beforehand.
            return (Context) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** getInstance() */
    public static synchronized g_2 Q() {
        // A new application (each test's) keeps its list in its own files.
        if (instance == null || !instance.db.getPath().startsWith(context().getFilesDir().getPath())) instance = new g_2();
        return instance;
    }

    /** getAll() */
    public List<e_2> M() {
        return query(null, null);
    }

    /** getFinished() */
    public List<e_2> P() {
        return query("status = ?", String.valueOf(e_2.FINISH));
    }

    /** getDownloading() */
    public List<e_2> O() {
        return query("status <> ?", String.valueOf(e_2.FINISH));
    }

    public void replace(e_2 progress) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Each row keeps the whole Progress as one serialized blob beside the tag, status and
            // date columns, where OkGo stores a column per field.
            out.writeObject(progress);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ContentValues values = new ContentValues();
        values.put("tag", progress.w);
        values.put("status", progress.S0);
        values.put("date", progress.date);
        values.put("data", bytes.toByteArray());
        db.insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String tag) {
        db.delete("download", "tag = ?", new String[]{tag});
    }

    private List<e_2> query(String where, String arg) {
        List<e_2> list = new ArrayList<>();
        try (Cursor c = db.query("download", new String[]{"data"}, where, arg == null ? null : new String[]{arg}, null, null, "date")) {
            while (c.moveToNext()) {
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0)))) {
                    list.add((e_2) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return list;
    }
}
