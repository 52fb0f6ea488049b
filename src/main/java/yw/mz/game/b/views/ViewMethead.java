/*
 * Plays the newest unplayed own video from DBTool full screen, in a non-cancellable Dialog over
 * the Activity held by PubBean. It reports through the IPlayBack it is given: Fail with NoData
 * when there is no playable file, Fail with PlayFail on a player error, and Suc after the video
 * completes. On completion the ad is marked played, so it is not chosen again.
 */
package yw.mz.game.b.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.widget.VideoView;

import java.io.File;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.net.jsons.bean.MZBeanData;
import yw.mz.game.b.util.PubBean;

/**
 * Plays the SDK's own downloaded video full screen over the game.
 */
public class ViewMethead {
    private static ViewMethead viewMethead;
    /**
     * Comes from the first caller and is kept for the singleton's life; contexts passed to later
     * calls are ignored.
     */
    private final Context mContext;

    private ViewMethead(Context context) {
        mContext = context;
    }

    public static synchronized ViewMethead getInstance(Context context) {
        if (viewMethead == null) {
            viewMethead = new ViewMethead(context);
        }
        return viewMethead;
    }

    /**
     * Plays the newest unplayed video, landscape for Init.HENGPING and portrait for Init.SHUPING.
     * At its end the ad is marked played and back.Suc() is called.
     */
    public void showVideo(final Init.IPlayBack back, int hs) {
        final DBTool dbTool = DBTool.getInstance(mContext);
        final MZBeanData bean = dbTool.getDateToBean(Init.VIDEO);
        // No row, a row without a file, or a file deleted since download all give NoData.
        if (bean == null || bean.getFile() == null || !new File(bean.getFile()).exists()) {
            back.Fail(Init.NoData);
            return;
        }
        // PubBean's Activity must have been set; showVideo does not check it for null.
        Activity act = PubBean.getInstance().getAct();
        // Any value other than SHUPING, including HENGPING, gives landscape.
        act.setRequestedOrientation(hs == Init.SHUPING ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        final Dialog dialog = new Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The back key cannot close the dialog, so only completion or an error ends it.
        dialog.setCancelable(false);
        VideoView videoView = new VideoView(act);
        dialog.setContentView(videoView);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dialog.dismiss();
                // The row is marked played only on completion; after an error it stays unplayed
                // and will be picked again.
                dbTool.updateState(bean.getId(), DBTool.stateIsPlay);
                back.Suc();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dialog.dismiss();
                back.Fail(Init.PlayFail);
                // Returning true tells MediaPlayer the error was handled, so the completion
                // listener is not called after it.
                return true;
            }
        });
        videoView.setVideoPath(bean.getFile());
        dialog.show();
        videoView.start();
    }
}
