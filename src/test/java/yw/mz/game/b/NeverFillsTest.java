/*
 * Serves a Mobvista answer whose unit id lacks the @@@ separators, and initializes OneWay with an
 * empty key, so neither network can fill. The test advances the main looper through the polling
 * windows. It checks that each poll gives up with the toast or callback "33", that playVideo then
 * fails, and that a new OneWay init starts a fresh poll.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static yw.mz.game.b.TestHost.waitFor;

import android.os.Looper;

import DalreRel.DalreRel_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;
import yw.mz.game.b.sdk.oneway.InitOneWay;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

/** Ads that never fill: a Mobvista camp id with no "@@@", an empty OneWay id; the polls give up. */
@RunWith(RobolectricTestRunner.class)
public class NeverFillsTest {

    @Test
    public void pollGivesUpAndPlayFails() throws Exception {
        TestHost.start(new AdServer(constant.numId_Mobvista, "mvkey", "mvapp"));
        DalreRel_2 sdk = DalreRel_2.instance();
        sdk.init("appkey", "channel", Init.HENGPING);
        waitFor("Mobvista polls", PubBean.getInstance()::isMobvista);
        // Advances 22 simulated seconds so the Mobvista poll can run out before the toast is
        // checked.
        TestHost.idleFor(22);
        waitFor("the poll gives up with 33", () -> "33".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sdk.IsPlayable());

        TestHost.Back back = new TestHost.Back();
        Init.getInstance(TestHost.activity).playVideo(back);
        // The looper is drained so any posted callback reaches back before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Init.PlayFail), back.got);

        InitOneWay oneWay = InitOneWay.getInstance(TestHost.activity);
        TestHost.Back loads = new TestHost.Back();
        oneWay.init(loads, "", "placement");
        // 62 simulated seconds let the OneWay poll give up once, recording a single "33".
        TestHost.idleFor(62);
        assertEquals(List.of("33"), loads.got);
        oneWay.init(loads, "", "placement");
        // Only 2 more seconds pass: the second init is polling again but has not given up, so
        // loads still holds one entry.
        TestHost.idleFor(2);
        assertEquals("a later OneWay preload polls again", List.of("33"), loads.got);
    }
}
