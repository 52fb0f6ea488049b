/*
 * Drives the AdMob path end to end under Robolectric. After a portrait init it waits for both a
 * video and an interstitial. It then plays a normal video, a skipped one that must report
 * PlayFail, and one after the skip, and shows the interstitial. Finally it checks that pause and
 * resume reach the rewarded video ad, and that destroy uploads one session time.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yw.mz.game.b.TestHost.gameGot;
import static yw.mz.game.b.TestHost.waitFor;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import DalreRel.DalreRel_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

/** Google AdMob: video (one skipped), interstitial, and the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GoogleTest {

    @Test
    public void videoInterstitialAndLifecycle() throws Exception {
        TestHost.start(constant.numId_google);
        DalreRel_2 sdk = DalreRel_2.instance();
        sdk.init("appkey", "channel", Init.SHUPING);
        waitFor("video ready", sdk::IsPlayable);
        waitFor("interstitial ready", PubBean.getInstance()::isShowAbleQP);

        sdk.PlayVideo("OnVideoDone");
        waitFor("the game gets its video callback", () -> gameGot("OnVideoDone:"));
        waitFor("the next video is preloaded", sdk::IsPlayable);
        // userSkips makes the next video close before its reward; it is reset before the following
        // play so later videos complete.
        MobileAds.userSkips = true;
        sdk.PlayVideo("OnVideoSkipped");
        waitFor("a video closed before its reward is no success", () -> gameGot("OnVideoSkipped:PlayFail"));
        MobileAds.userSkips = false;
        waitFor("the next video is preloaded", sdk::IsPlayable);
        sdk.PlayVideo("OnVideoAfterSkip");
        waitFor("a video after a skipped one plays", () -> gameGot("OnVideoAfterSkip:"));
        sdk.ShowQP("OnQPDone");
        waitFor("the game gets its interstitial callback", () -> gameGot("OnQPDone:"));

        Init init = Init.getInstance(TestHost.activity);
        RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(TestHost.activity);
        // Pause goes through Init while resume goes through DalreRel_2, so both entry points are
        // checked against the same ad instance.
        init.onPause();
        assertTrue(ad.isPaused());
        sdk.onResume();
        assertFalse(ad.isPaused());
        Thread.sleep(5);
        sdk.onDestroy();
        waitFor("the session time is uploaded", () -> TestHost.count("/time", "") == 1);
    }
}
