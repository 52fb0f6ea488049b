// Plain stand-in for Unity Ads (stubs/): a non-empty game id makes the rewarded video ready, an
// empty one reports an init error; show() plays it to COMPLETED, or SKIPPED when the user skips.
// Callbacks are posted to the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    private static final String PLACEMENT = "rewardedVideo";

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    private static volatile IUnityAdsListener listener;
    private static volatile boolean initialized;
    private static volatile boolean ready;

    /** Stand-in addition: the user skips the next video. */
    public static volatile boolean userSkips;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        initialized = true;
        final boolean ok = gameId != null && !gameId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    ready = true;
                    if (unityAdsListener != null) {
                        unityAdsListener.onUnityAdsReady(PLACEMENT);
                    }
                } else if (unityAdsListener != null) {
                    unityAdsListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            return;
        }
        final IUnityAdsListener current = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onUnityAdsStart(PLACEMENT);
                }
                ready = false;
                if (current != null) {
                    current.onUnityAdsFinish(PLACEMENT, userSkips ? FinishState.SKIPPED : FinishState.COMPLETED);
                }
            }
        });
    }
}
