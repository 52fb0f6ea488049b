/*
 * Runs the Mobvista path in landscape. It waits for a preloaded video and interstitial and their
 * preload log event, plays a video and checks the end-of-play log, then calls playVideo twice in a
 * row so the second finds nothing and fails. Next it plays a skipped video that must report
 * PlayFail, and shows an interstitial whose close is logged before the next one preloads.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertTrue;
import static yw.mz.game.b.TestHost.gameGot;
import static yw.mz.game.b.TestHost.serverGot;
import static yw.mz.game.b.TestHost.waitFor;

import com.mobvista.msdk.out.MVRewardVideoHandler;

import DalreRel.DalreRel_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

/**
 * Mobvista: preload and play a video (a failed and a skipped one too),
 * preload and show an interstitial, with their event logs.
 */
@RunWith(RobolectricTestRunner.class)
public class MobvistaTest {

    @Test
    public void videoAndInterstitialReachTheGame() throws Exception {
        TestHost.start(constant.numId_Mobvista);
        DalreRel_2 sdk = DalreRel_2.instance();
        sdk.init("appkey", "channel", Init.HENGPING);
        waitFor("video ready", sdk::IsPlayable);
        waitFor("interstitial ready", PubBean.getInstance()::isShowAbleQP);
        assertTrue(sdk.IsPlayableQP());
        // Event logs are matched by the eventType field in the /log request body, using the SDK's
        // own constant values.
        waitFor("preload logged", () -> serverGot("/log", "\"eventType\":" + constant.vidoPreloadingSuc));

        sdk.PlayVideo("OnVideoDone");
        waitFor("the game gets its video callback", () -> gameGot("OnVideoDone:"));
        waitFor("play logged", () -> serverGot("/log", "\"eventType\":" + constant.endPlayVido));
        waitFor("the next video is preloaded", sdk::IsPlayable);

        TestHost.Back back = new TestHost.Back();
        Init init = Init.getInstance(TestHost.activity);
        // Two back-to-back calls share one preloaded video: the first gets Suc and the second gets
        // Init.PlayFail, in that order.
        init.playVideo(back);
        init.playVideo(back);
        waitFor("the second show finds no video and fails", () -> back.got.equals(List.of("Suc", Init.PlayFail)));
        waitFor("the next video is preloaded", sdk::IsPlayable);
        // From here on the handler's videos close early; only the skipped video below relies on
        // it.
        MVRewardVideoHandler.userSkips = true;
        sdk.PlayVideo("OnVideoSkipped");
        waitFor("a video closed before its end is no success", () -> gameGot("OnVideoSkipped:PlayFail"));

        sdk.ShowQP("OnQPDone");
        waitFor("the game gets its interstitial callback", () -> gameGot("OnQPDone:"));
        waitFor("close logged", () -> serverGot("/log", "\"eventType\":" + constant.h5cancel));
        waitFor("the next interstitial is preloaded", PubBean.getInstance()::isShowAbleQP);
    }
}
