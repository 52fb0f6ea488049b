// Plain stand-in of Mobvista's MVRewardVideoHandler (stubs/).
package com.mobvista.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MVRewardVideoHandler {
    private final String unitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;
    private boolean ready;

    /** Stand-in addition: the user closes the next video before its end. */
    public static boolean userSkips;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (unitId != null && !unitId.isEmpty()) {
                ready = true;
                if (listener != null) listener.onVideoLoadSuccess(unitId);
            } else if (listener != null) {
                listener.onVideoLoadFail("empty unit id");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        // No video plays: onAdShow and onAdClose fire in one task, with rewardId as the reward
        // name and a fixed amount of 1.
        main.post(() -> {
            if (ready) {
                if (listener != null) listener.onAdShow();
                ready = false;
                if (listener != null) listener.onAdClose(!userSkips, rewardId, 1f);
            } else if (listener != null) {
                listener.onShowFail("not ready");
            }
        });
    }
}
