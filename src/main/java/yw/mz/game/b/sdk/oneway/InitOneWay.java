/*
 * Wraps the OneWay video ad SDK in a singleton. init registers an SDK listener, then polls until
 * an ad is ready, and playVideo shows that ad. Each outcome becomes a numbered message on handler:
 * 1 is preload success, 2 is preload failure, 3 is play completed and 4 is play failed. Messages 1
 * and 2 go to hcBack, 3 and 4 go to playBack, and each message is then logged through NetMethead.
 * mAct is static and replaced on every getInstance call, so the latest activity is used for init,
 * showing, toasts and logging.
 */
package yw.mz.game.b.sdk.oneway;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;
import mobi.oneway.sdk.OnewaySdkListener;
import mobi.oneway.sdk.OnewayVideoFinishType;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.ToastShowUtil;
import yw.mz.game.b.util.constant;

public class InitOneWay {

    private static final String TAG = "InitOneWay  ";
    private static InitOneWay mInitOneWay;
    /**
     * Shared by all calls and overwritten by each getInstance, even when the instance already
     * exists.
     */
    private static Activity mAct;
    private static String mAppKey;            //用户输入的自己SDK的key
    private static String mCamp_id;
    /**
     * Poll counter for isCanPlay; reaching 30 ends the polling with message 2.
     */
    private int ci = 0;
    /**
     * Set by playVideo; gets the result of messages 3 and 4.
     */
    private Init.IPlayBack playBack;
    /**
     * Set by init; gets the preload result of messages 1 and 2.
     */
    private Init.IPlayBack hcBack;

    /**
     * Stores the activity before returning the shared instance, so a later call switches the
     * activity used by every method.
     */
    public static InitOneWay getInstance(Activity context) {
        mAct = context;
        if (mInitOneWay == null)
            mInitOneWay = new InitOneWay();
        return mInitOneWay;
    }

    /**
     * Call this before playVideo, because completion (messages 3 and 4) is reported only through
     * the listener registered here.
     */
    public void init(Init.IPlayBack back, String publishId, String camp_id) {
        hcBack = back;
        mAppKey = publishId;
        mCamp_id = camp_id;
        // The PubBean flag means the first init in the process always registers the listener.
        // Later inits register it again only when no ad is currently playable.
        if (!PubBean.getInstance().getsOneway()) {
            OnewaySdk.init(mAct, publishId, new OnewaySdkListener() {

                @Override
                public void onSdkError(OnewaySdkError error, String msg) {
                    Debug.mPrintLog("InitOneWay      onSdkError=" + msg + " OnewaySdkError= " + error.toString());
                }

                @Override
                public void onAdStart(String placementId) {
                    Debug.mPrintLog("InitOneWay      onAdStart");
                }

                @Override
                public void onAdReady(String placementId) {
                    Debug.mPrintLog("InitOneWay      onAdReady");
                }

                @Override
                public void onAdFinish(String placementId, OnewayVideoFinishType type) {
                    Debug.mPrintLog("InitOneWay      onAdFinish");
                    // playBack gets Suc only for a completed video; a skip or an error is a failed play.
                    handler.sendEmptyMessage(type == OnewayVideoFinishType.COMPLETED ? 3 : 4);
                }
            });
            // Set only after OnewaySdk.init returns, so a later init takes the else branch.
            PubBean.getInstance().setOneway(true);
        } else {
            // If an ad is already playable, no new listener is registered and the earlier listener
            // keeps reporting finishes.
            if (!OnewaySdk.isPlacementAdPlayable())
                OnewaySdk.init(mAct, publishId, new OnewaySdkListener() {

                    @Override
                    public void onSdkError(OnewaySdkError error, String msg) {
                        Debug.mPrintLog("InitOneWay      onSdkError=" + msg + " OnewaySdkError= " + error.toString());
                    }

                    @Override
                    public void onAdStart(String placementId) {
                        Debug.mPrintLog("InitOneWay      onAdStart");
                    }

                    @Override
                    public void onAdReady(String placementId) {
                        Debug.mPrintLog("InitOneWay      onAdReady");
                    }

                    @Override
                    public void onAdFinish(String placementId, OnewayVideoFinishType type) {
                        Debug.mPrintLog("InitOneWay      onAdFinish");
                        handler.sendEmptyMessage(type == OnewayVideoFinishType.COMPLETED ? 3 : 4);
                    }
                });
        }

        //判断广告能否播放
        isCanPlay();

    }

    //判断广告能否播放
    private void isCanPlay() {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none,
        // so init must run on a Looper thread such as the UI thread.
        Handler mHandler = new Handler();
        // The first check runs at once, then one every 2000 ms while ci < 30. That gives about 31
        // checks over 60 s before message 2. ci is reset here, so every init gets all its checks.
        ci = 0;
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (OnewaySdk.isPlacementAdPlayable()) {
                    ToastShowUtil.toastShowS(mAct, "InitOneWay    有已经缓冲好的视频可以播放");
                    Debug.mPrintLog("InitOneWay   有已经缓冲好的视频可以播放");
                    // Polling stops here because the runnable is not posted again after success.
                    handler.sendEmptyMessage(1);
                } else {
                    Debug.mPrintLog("InitOneWay   没有缓冲好视频" + ci);
                    if (ci < 30) {
                        mHandler.postDelayed(this, 2000);
                        ci++;
                    } else {
                        //失败,通知app
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        };
        mHandler.post(mRunnable);
    }

    /**
     * The callback is stored first so that message 4, sent at once when nothing is playable, still
     * reaches it.
     */
    public void playVideo(Init.IPlayBack bufferBack) {
        playBack = bufferBack;
        if (OnewaySdk.isPlacementAdPlayable()) {
            OnewaySdk.showAdVideo(mAct);
        } else {
            // Reports failure straight away instead of waiting or preloading.
            handler.sendEmptyMessage(4);
        }

    }

    /**
     * Bound to the Looper of the thread that first creates the instance through getInstance, so
     * all callbacks run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> map = new HashMap<String, Object>();
            switch (msg.what) {
                case 1: //缓冲成功
                    if (hcBack != null)
                        hcBack.Suc();
                    map.put("eventType", constant.vidoPreloadingSuc);
                    map.put("eventMsg", constant.preloadingSuc);
                    break;
                case 2: //缓冲失败
                    if (hcBack != null)
                        hcBack.Fail("33");
                    map.put("eventType", constant.vidoPreloadingFail);
                    map.put("eventMsg", constant.preloadingFail);
                    break;
                case 3:
                    //play完成
                    if (playBack != null)
                        playBack.Suc();
                    Debug.mPrintLog("InitOneWay    视频播放结束，调用回调成功的方法");
                    map.put("eventType", constant.endPlayVido);
                    map.put("eventMsg", constant.playEnd);
                    break;
                // Adds no eventType or eventMsg, so the log sent for a failed play carries only
                // the common keys below.
                case 4:
                    //播放失败
                    if (playBack != null)
                        playBack.Fail("PlayFail");
                    Debug.mPrintLog("InitOneWay    视频播放错误");
                    break;
            }

            // These keys are added for every message, including ones with no case, so each handled
            // message sends exactly one log.
            map.put("id", 0);
            map.put("numId", constant.numId_oneway_mobi);
            map.put("sourceId", 1);
            map.put("eventTime", constant.getNowDate() + "");
            NetMethead.getInstance(mAct).logCommit(map);
        }
    };

}
