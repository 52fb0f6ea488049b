/*
 * Starts the server with no network, so every ad request gets state false with AdServer.NO_AD_MSG.
 * Init must show Init.StateIsFalse as a toast and leave neither video nor interstitial ready.
 * PlayVideo must then send the game nothing, and a direct playVideo must fail with the server's
 * msg code as text.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yw.mz.game.b.TestHost.waitFor;

import com.unity3d.player.UnityPlayer;

import DalreRel.DalreRel_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;
import yw.mz.game.b.util.PubBean;

/** A "no ad" answer: nothing is playable, and play fails with the server's msg code. */
@RunWith(RobolectricTestRunner.class)
public class NoAdTest {

    @Test
    public void noAdLeavesNothingPlayable() throws Exception {
        TestHost.start((Integer) null);
        DalreRel_2 sdk = DalreRel_2.instance();
        sdk.init("appkey", "channel", Init.HENGPING);
        waitFor("the player is told", () -> Init.StateIsFalse.equals(ShadowToast.getTextOfLatestToast()));
        TestHost.idleFor(1);
        assertFalse(sdk.IsPlayable());
        assertFalse(PubBean.getInstance().isShowAbleQP());

        sdk.PlayVideo("OnVideoDone");
        TestHost.idleFor(1);
        // PlayVideo with nothing loaded sends no message to the game at all, not even a failure.
        assertTrue(UnityPlayer.received.isEmpty());
        TestHost.Back back = new TestHost.Back();
        Init.getInstance(TestHost.activity).playVideo(back);
        // The failure text is the msg number turned into a string, which "" + NO_AD_MSG
        // reproduces.
        assertEquals(List.of("" + AdServer.NO_AD_MSG), back.got);
    }
}
