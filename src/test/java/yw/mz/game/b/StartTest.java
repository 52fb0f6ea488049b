/*
 * Checks startup reporting. With no active network, init shows the toast "35" and sends no /active
 * request. Once the network is restored, init reports once and preloads a video and an
 * interstitial. A third init on the same day adds no second report.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static yw.mz.game.b.TestHost.waitFor;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import DalreRel.DalreRel_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

/** The start, offline ("35"), then online, reporting once a day. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void initReportsOnceADayAndPreloads() throws Exception {
        Activity activity = TestHost.start(constant.numId_Mobvista);
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Clearing the active network makes the device look offline to the SDK; the saved
        // NetworkInfo is put back afterwards.
        shadowOf(manager).setActiveNetworkInfo(null);
        DalreRel_2.instance().init("appkey", "channel", Init.HENGPING);
        waitFor("offline init shows 35", () -> "35".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, TestHost.count("/active", ""));

        shadowOf(manager).setActiveNetworkInfo(network);
        DalreRel_2.instance().init("appkey", "channel", Init.HENGPING);
        waitFor("the install is reported", () -> TestHost.count("/active", "") == 1);
        waitFor("a video and an interstitial are preloaded",
                () -> DalreRel_2.instance().IsPlayable() && PubBean.getInstance().isShowAbleQP());

        DalreRel_2.instance().init("appkey", "channel", Init.HENGPING);
        // Two simulated seconds give a second report time to arrive if init sent one, so a count
        // of 1 is meaningful.
        TestHost.idleFor(2);
        assertEquals("a second init the same day reports nothing", 1L, TestHost.count("/active", ""));
    }
}
