package yw.mz.game.b.util;

import android.content.Context;

/**
 * Called once when the SDK initialises. Its only part is the hidden strings, which are not decoded
 * here (see constant.getDecode), so it does nothing.
 */
public class e {

    public static void a(Context context) {
    }
}
