/*
 * Plays rewarded video on Unity Ads and then on OneWay in one session. On each network it plays
 * one video to the game, waits for the next preload, and expects PlayFail for a skipped video. The
 * switch comes from serving a OneWay answer and calling PreloadVideos, so the same SDK instance
 * picks up the new network.
 */
package yw.mz.game.b;

import static yw.mz.game.b.TestHost.gameGot;
import static yw.mz.game.b.TestHost.waitFor;

import com.unity3d.ads.UnityAds;

import DalreRel.DalreRel_2;

import mobi.oneway.sdk.OnewaySdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;
import yw.mz.game.b.util.constant;

/** Video preload and play on Unity Ads, then on OneWay, a skipped video on each. */
@RunWith(RobolectricTestRunner.class)
public class NetworksTest {

    @Test
    public void unityAdsThenOneWayPlayToTheGame() throws Exception {
        TestHost.start(constant.numId_unity);
        DalreRel_2 sdk = DalreRel_2.instance();
        sdk.init("appkey", "channel", Init.HENGPING);
        waitFor("Unity Ads video ready", sdk::IsPlayable);
        sdk.PlayVideo("OnUnityDone");
        waitFor("the game gets the Unity Ads callback", () -> gameGot("OnUnityDone:"));
        waitFor("the next Unity Ads video is preloaded", sdk::IsPlayable);
        UnityAds.userSkips = true;
        sdk.PlayVideo("OnUnitySkipped");
        waitFor("a skipped Unity Ads video is no success", () -> gameGot("OnUnitySkipped:PlayFail"));
        UnityAds.userSkips = false;
        waitFor("the next Unity Ads video is preloaded", sdk::IsPlayable);

        // Replaces the server and the SDK's server URL; nothing asks the new server until the next
        // preload, hence the PreloadVideos call.
        TestHost.serve(new AdServer(constant.numId_oneway_mobi));
        sdk.PreloadVideos();
        waitFor("OneWay video ready", sdk::IsPlayable);
        sdk.PlayVideo("OnOneWayDone");
        waitFor("the game gets the OneWay callback", () -> gameGot("OnOneWayDone:"));
        // Checks OneWay's own playable flag as well as the SDK's before the skipped play.
        waitFor("the next OneWay video is preloaded", () -> OnewaySdk.isPlacementAdPlayable() && sdk.IsPlayable());
        OnewaySdk.userSkips = true;
        sdk.PlayVideo("OnOneWaySkipped");
        waitFor("a skipped OneWay video is no success", () -> gameGot("OnOneWaySkipped:PlayFail"));
    }
}
