// Stand-in for LitePal's LitePalSupport: a model row that saves itself to and deletes itself from SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import java.lang.reflect.Field;
import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        String table = LitePal.table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                else values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            // Unlike LitePal, whose save() returns false on failure, this stub throws here.
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            return LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.getDatabase().insert(table, null, values);
        return baseObjId > 0;
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePal.getDatabase().delete(LitePal.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Called by queries: the id of the row this object was read from. */
    public void assignId(long id) {
        baseObjId = id;
    }
}
