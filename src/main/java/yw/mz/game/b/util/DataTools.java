/*
 * Wraps three private SharedPreferences files, one each for strings, longs and ints, behind a
 * process-wide instance. Getters return the given default when a name is absent. Setters write
 * with apply, so later reads see the value at once while the disk write finishes in the
 * background. IsToday compares calendar dates.
 */
package yw.mz.game.b.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's stored values. Text, long and int values are kept in separate preference files, so
 * one name holds a value of each type.
 */
public class DataTools {
    private static DataTools dataTools;
    private final SharedPreferences texts, longs, ints;

    private DataTools(Context context) {
        texts = context.getSharedPreferences("mz_text", Context.MODE_PRIVATE);
        longs = context.getSharedPreferences("mz_long", Context.MODE_PRIVATE);
        ints = context.getSharedPreferences("mz_int", Context.MODE_PRIVATE);
    }

    public static synchronized DataTools getInstance(Context context) {
        if (dataTools == null) {
            // Uses the application context, so the instance outlives any Activity.
            dataTools = new DataTools(context.getApplicationContext());
        }
        return dataTools;
    }

    public String getString(String key, String def) {
        return texts.getString(key, def);
    }

    public void setString(String key, String value) {
        texts.edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return longs.getLong(key, def);
    }

    public void setLong(String key, long value) {
        longs.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int def) {
        return ints.getInt(key, def);
    }

    public void setInt(String key, int value) {
        ints.edit().putInt(key, value).apply();
    }

    /**
     * Whether time (ms since the epoch) falls on today's date.
     */
    public boolean IsToday(long time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Both dates are formatted in the default time zone: a time at 23:59 yesterday gives a
        // different string from today's and returns false.
        return format.format(new Date(time)).equals(format.format(new Date()));
    }
}
