package yw.mz.game.b.util;

import android.app.Activity;

import yw.mz.game.b.log.Debug;

/**
 * Shows an error code to the player.
 */
public class ErreBackTool {

    /**
     * Shows code on the UI thread of the activity kept in PubBean, and logs it.
     */
    public static void erreCodeUI(final String code) {
        Debug.mPrintLog("ErreBackTool   erreCode=" + code);
        final Activity act = PubBean.getInstance().getAct();
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastShowUtil.toastShowS(act, code);
            }
        });
    }
}
