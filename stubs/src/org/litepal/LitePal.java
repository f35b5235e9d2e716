// Stand-in for LitePal: rows of LitePalSupport classes kept in SQLite, one table per class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;
import org.litepal.crud.LitePalSupport;

public class LitePal {
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    /** where("col = ?", arg...): the first string is the condition, the rest its parameters. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (db == null) {
            try {
                // No LitePal.initialize(context) is needed here, as the application comes from the
                // platform's AppGlobals.
                Context context = (Context) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
                db = SQLiteDatabase.openOrCreateDatabase(new File(context.getFilesDir(), "litepal.db"), null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return db;
    }

    /** The stored fields of a model class: declared, non-static, of a supported type. */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                boolean supported = t == String.class || t == int.class || t == Integer.class || t == long.class
                        || t == Long.class || t == boolean.class || t == Boolean.class;
                if (supported && !f.isSynthetic() && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /** The table of a model class, created on first use. */
    public static synchronized String table(Class<?> type) {
        String name = type.getSimpleName().toLowerCase(Locale.ROOT);
        // Unlike LitePal, which builds tables from the classes listed in litepal.xml, this stub
        // creates one on first use and never alters an existing table.
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
            getDatabase().execSQL(sql.append(')').toString());
        }
        return name;
    }
}
