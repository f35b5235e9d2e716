// Stand-in for LitePal's FluentQuery: a parameterised query that reads rows back into objects.
package org.litepal;

import android.database.Cursor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.*;
import org.litepal.crud.LitePalSupport;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> type) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> rows = new ArrayList<>();
        // Rows come back in id order here, while LitePal adds no ORDER BY unless order() is
        // called.
        try (Cursor c = LitePal.getDatabase().query(LitePal.table(type), null, where, args, null, null, "id")) {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T row = ctor.newInstance();
                for (Field f : LitePal.columns(type)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(row, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                    else f.set(row, c.getInt(i) != 0);
                }
                ((LitePalSupport) row).assignId(c.getLong(c.getColumnIndexOrThrow("id")));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
