// Plain stand-in for the OneWay SDK (stubs/): a non-empty publish id makes the video playable, an
// empty one reports an SDK error; showAdVideo() plays it to COMPLETED, or SKIPPED when the user
// skips. Callbacks are posted to the main looper.
package mobi.oneway.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class OnewaySdk {

    private static final String PLACEMENT = "video";

    private static volatile OnewaySdkListener listener;
    private static volatile boolean playable;

    /** Stand-in addition: the user skips the next video. */
    public static volatile boolean userSkips;

    private OnewaySdk() {
    }

    public static void init(Activity activity, String publishId, final OnewaySdkListener sdkListener) {
        listener = sdkListener;
        final boolean ok = publishId != null && !publishId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    playable = true;
                    if (sdkListener != null) {
                        sdkListener.onAdReady(PLACEMENT);
                    }
                } else if (sdkListener != null) {
                    sdkListener.onSdkError(OnewaySdkError.INITIALIZE_FAILED, "empty publish id");
                }
            }
        });
    }

    public static boolean isPlacementAdPlayable() {
        return playable;
    }

    public static void showAdVideo(Activity activity) {
        if (!playable) {
            return;
        }
        final OnewaySdkListener current = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onAdStart(PLACEMENT);
                }
                playable = false;
                if (current != null) {
                    current.onAdFinish(PLACEMENT, userSkips ? OnewayVideoFinishType.SKIPPED : OnewayVideoFinishType.COMPLETED);
                }
            }
        });
    }
}
