/*
 * Keeps the SDK's own ads in a single SQLite table behind a process-wide helper. insert stores an
 * ad as unplayed, getDateToBean returns the most recently inserted unplayed ad of a type, and
 * updateState changes the state of the rows with a given id, so a later lookup passes over those
 * marked played.
 */
package yw.mz.game.b.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import yw.mz.game.b.net.jsons.bean.MZBeanData;

/**
 * The SQLite table of the SDK's own ads.
 */
public class DBTool extends SQLiteOpenHelper {
    public static final int stateNoPlay = 0;
    public static final int stateIsPlay = 1;
    private static final String TABLE = "mz_ads";
    private static DBTool dbTool;

    private DBTool(Context context) {
        super(context, "mz_ads.db", null, 1);
    }

    public static synchronized DBTool getInstance(Context context) {
        if (dbTool == null) {
            // Uses the application context, so the singleton keeps no reference to whichever
            // Activity first asked for it.
            dbTool = new DBTool(context.getApplicationContext());
        }
        return dbTool;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrementing _id records insertion order, which getDateToBean sorts on. The id
        // column holds the ad's own id as text with no uniqueness constraint, so inserting the
        // same ad twice gives two rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, type INTEGER,"
                + " video TEXT, icon TEXT, click TEXT, file TEXT, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(MZBeanData bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("type", bean.getType());
        values.put("video", bean.getVideoUrl());
        values.put("icon", bean.getIconUrl());
        values.put("click", bean.getClickUrl());
        values.put("file", bean.getFile());
        values.put("state", stateNoPlay);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The newest unplayed ad of this type, or null.
     */
    public MZBeanData getDateToBean(int type) {
        // Sorting by _id descending with limit "1" picks the newest row; type is bound as text, so
        // type 1 matches "1".
        Cursor cursor = getReadableDatabase().query(TABLE, null, "type=? AND state=?",
                new String[]{"" + type, "" + stateNoPlay}, null, null, "_id DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            MZBeanData bean = new MZBeanData(cursor.getString(cursor.getColumnIndexOrThrow("id")), type,
                    cursor.getString(cursor.getColumnIndexOrThrow("video")),
                    cursor.getString(cursor.getColumnIndexOrThrow("icon")),
                    cursor.getString(cursor.getColumnIndexOrThrow("click")));
            bean.setFile(cursor.getString(cursor.getColumnIndexOrThrow("file")));
            return bean;
        } finally {
            cursor.close();
        }
    }

    public void updateState(String id, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // Updates every row carrying this id, including duplicates.
        getWritableDatabase().update(TABLE, values, "id=?", new String[]{id});
    }
}
