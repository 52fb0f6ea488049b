/*
 * Covers the SDK's own video ads. A portrait init downloads a video to a file recorded in the
 * database. PlayVideo shows it in a dialog over the activity, and completion notifies the game and
 * removes the database entry. A second play with nothing stored gets NoData. After the next
 * preload, playVideo plays on a newly built activity in landscape, and a playback error reports
 * PlayFail and closes the dialog.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yw.mz.game.b.TestHost.gameGot;
import static yw.mz.game.b.TestHost.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import DalreRel.DalreRel_2;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.net.jsons.bean.MZBeanData;
import yw.mz.game.b.util.constant;

/**
 * The SDK's own video: download, play over the game (a recreated one too), NoData
 * and PlayFail.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnVideoTest {

    @Test
    public void ownVideoIsDownloadedAndPlayed() throws Exception {
        Activity activity = TestHost.start(constant.numId_MZ);
        DalreRel_2 sdk = DalreRel_2.instance();
        sdk.init("appkey", "channel", Init.SHUPING);
        waitFor("own video ready", sdk::IsPlayable);
        DBTool db = DBTool.getInstance(activity);
        MZBeanData bean = db.getDateToBean(Init.VIDEO);
        // The bean's file path points to the downloaded copy, which the VideoView is later
        // expected to play.
        assertTrue(new File(bean.getFile()).exists());

        sdk.PlayVideo("OnVideoDone");
        VideoView video = shownVideo();
        // Init.SHUPING asks for portrait, and the activity's orientation is set when the video is
        // shown.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(bean.getFile(), shadowOf(video).getVideoPath());
        // The registered completion listener is called directly to end playback at once.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(gameGot("OnVideoDone:"));
        assertNull("the played ad is marked played", db.getDateToBean(Init.VIDEO));

        TestHost.Back back = new TestHost.Back();
        Init.getInstance(activity).playVideo(back);
        // The ad was used up and no new one has loaded yet, so this call fails with NoData instead
        // of PlayFail.
        assertEquals(List.of(Init.NoData), back.got);

        waitFor("the next video is preloaded", sdk::IsPlayable);
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing Init.HENGPING through the recreated activity's Init checks that the dialog and
        // the landscape orientation follow the new activity, not the first one.
        Init.getInstance(recreated).playVideo(back, Init.HENGPING);
        video = shownVideo();
        assertEquals("it plays over the recreated activity",
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, recreated.getRequestedOrientation());
        // An error callback ends playback: PlayFail is appended after NoData, and the dialog must
        // be dismissed.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(List.of(Init.NoData, Init.PlayFail), back.got);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static VideoView shownVideo() {
        // Showing is posted to the main looper, so the looper is drained before the latest dialog
        // is read; the VideoView is the first child of the dialog's content frame.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (VideoView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }
}
