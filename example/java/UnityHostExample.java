import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.unity3d.player.UnityPlayer;

import DalreRel.DalreRel_2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adserver.AdServer;
import yw.mz.game.b.Init;
import yw.mz.game.b.util.constant;

/**
 * Starts the SDK as its Unity host does, against the stand-in ad server serving -Dnetwork
 * (15, 5, 4, 10, or 1 for the SDK's own ads; none: "no ad"):
 * mvn -B test -Dtest=UnityHostExample -Dnetwork=15
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        String network = System.getProperty("network", "");
        AdServer server = new AdServer(network.isEmpty() ? null : Integer.valueOf(network));
        constant.adServerUrl = server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;

        DalreRel_2 sdk = DalreRel_2.instance();
        sdk.init("demo-appkey", "demo-channel", Init.HENGPING);
        settle();
        System.out.println("IsPlayable: " + sdk.IsPlayable() + ", IsPlayableQP: " + sdk.IsPlayableQP());
        sdk.PlayVideo("OnVideoDone");
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The own video plays over the game: the device plays it to its end.
            VideoView video = (VideoView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("own video playing: " + shadowOf(video).getVideoPath());
            shadowOf(video).getOnCompletionListener().onCompletion(null);
        }
        sdk.ShowQP("OnQPDone");
        settle();

        Init init = Init.getInstance(activity);
        init.preloadingRec(160, 160);
        settle();
        System.out.println("isShowAbleRec: " + init.isShowAbleRec());
        if (init.isShowAbleRec()) {
            System.out.println("showRec: " + init.showRec(null));
        }
        sdk.onDestroy();
        settle();

        System.out.println("the game received: " + UnityPlayer.received);
        for (String request : server.received) {
            System.out.println("the server received: " + request);
        }
        server.stop();
    }

    /** Runs the main looper, the networks' 2 s polls included, while the HTTP threads answer. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
