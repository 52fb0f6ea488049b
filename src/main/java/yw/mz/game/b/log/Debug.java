package yw.mz.game.b.log;

import android.util.Log;

/**
 * The SDK's log, written to logcat.
 */
public class Debug {
    private static final String TAG = "mzsdk";

    public static void mPrintLog(String msg) {
        Log.i(TAG, msg);
    }
}
