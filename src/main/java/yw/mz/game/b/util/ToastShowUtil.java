/*
 * Shows a message in a short Android toast; it must be called on the UI thread, as ErreBackTool
 * does.
 */
package yw.mz.game.b.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the player.
 */
public class ToastShowUtil {

    public static void toastShowS(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
