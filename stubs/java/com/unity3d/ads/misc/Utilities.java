// Plain stand-in for Unity Ads (stubs/): runs a task on the main looper.
package com.unity3d.ads.misc;

import android.os.Handler;
import android.os.Looper;

public final class Utilities {

    private Utilities() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
