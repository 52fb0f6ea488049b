/*
 * Wraps the Mobvista SDK to preload and play reward videos and to preload and show full-screen
 * interstitials for one Activity. init splits a "@@@"-separated camp_id, initializes the SDK when
 * the PubBean flag says it has not been, builds the reward video handler and polls until a video
 * is ready; playBuffers then shows it. yjzqp builds an interstitial handler that show displays.
 * SDK callbacks post numbered messages to one shared Handler, which calls the stored callbacks and
 * sends an event map to NetMethead.logCommit. init must run before playBuffers and yjzqp before
 * show, because those methods use the handlers without null checks.
 */
package yw.mz.game.b.sdk.mobvistas;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.RewardVideoListener;

import java.util.HashMap;
import java.util.Map;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

public class InitMobvista {
    private static final String TAG = "InitMobvista  ";

    /**
     * Single shared instance handed out by getInstance; the reward handler and Activity below are
     * static, so they outlive any one instance.
     */
    private static InitMobvista mInitMobvista;
    /**
     * Replaced by every getInstance call, even when the instance already exists. It is used for
     * SDK init, ad handler construction and logCommit.
     */
    private static Activity mAct;
    private static String mAppKey;
    private static String mCamp_id;
    /**
     * Receives the preload result of init: Suc from message 1, or Fail("33") from message 2.
     */
    private Init.IPlayBack hcBack;
    /**
     * Set true when an interstitial finishes loading and set false again by show.
     */
    private boolean preloadisSuc;
    /**
     * Retry counter for the polling in isCanPlay. It is reset to 0 on success or after giving up,
     * so the next poll starts from zero.
     */
    private int ci = 0;

    private static MVRewardVideoHandler mMvRewardVideoHandler;
    /**
     * Message codes: 1 video ready, 2 polling gave up, 3 video watched to the end, 4 video failed
     * or closed early, 5 interstitial show failed, 6 shown, 7 clicked, 8 closed. sourceId is 1 for
     * reward video events and 4 for interstitial events. The no-argument Handler binds to the
     * Looper of the thread that creates the instance.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> map = new HashMap<String, Object>();
            switch (msg.what) {
                case 1:
                    if (hcBack != null) hcBack.Suc();
                    map.put("eventType", constant.vidoPreloadingSuc);
                    map.put("eventMsg", constant.preloadingSuc);
                    map.put("sourceId", 1);
                    break;
                case 2:
                    if (hcBack != null) hcBack.Fail("33");
                    map.put("eventType", constant.vidoPreloadingFail);
                    map.put("eventMsg", constant.preloadingFail);
                    map.put("sourceId", 1);
                    break;
                case 3:
                    if (playBack != null) playBack.Suc();
                    Debug.mPrintLog(TAG + "  视频播放结束，调用回调成功的方法");
                    map.put("eventType", constant.endPlayVido);
                    map.put("eventMsg", constant.playEnd);
                    map.put("sourceId", 1);
                    break;
                case 4:
                    // Case 4 sets no eventType or eventMsg, so the logged map carries only
                    // sourceId and the common fields.
                    if (playBack != null) playBack.Fail("PlayFail");
                    map.put("sourceId", 1);
                    Debug.mPrintLog(TAG + "  视频播放错误");
                    break;
                case 5:
                    Debug.mPrintLog(TAG + "  第三方全屏展示失败");
                    map.put("eventType", constant.h5showFial);
                    map.put("eventMsg", constant.showQpFail);
                    map.put("sourceId", 4);
                    break;
                case 6:
                    Debug.mPrintLog(TAG + "  第三方全屏展示成功");
                    map.put("eventType", constant.showSuc);
                    map.put("eventMsg", constant.showQpsuc);
                    map.put("sourceId", 4);
                    break;
                case 7:
                    Debug.mPrintLog(TAG + "  第三方全屏开始下载");
                    map.put("eventType", constant.beginDownLoad);
                    map.put("eventMsg", constant.beginDownloading);
                    map.put("sourceId", 4);
                    break;
                case 8:
                    // showBack is assigned only in show, so this case relies on show having been
                    // called first.
                    showBack.Suc();
                    Debug.mPrintLog(TAG + "  第三方全屏广闭");
                    map.put("eventType", constant.h5cancel);
                    map.put("eventMsg", constant.cancelQp);
                    map.put("sourceId", 4);
                    break;
            }
            // Common fields added for every message; a code outside 1–8 would log only these.
            map.put("id", 0);
            map.put("numId", constant.numId_Mobvista);
            map.put("eventTime", constant.getNowDate() + "");
            NetMethead.getInstance(mAct).logCommit(map);
        }
    };
    private Init.IPlayBack playBack;

    /**
     * Lazy singleton. The Activity passed here is the one every later SDK call and log commit
     * uses.
     */
    public static InitMobvista getInstance(Activity context) {
        mAct = context;
        if (mInitMobvista == null) {
            mInitMobvista = new InitMobvista();
        }
        return mInitMobvista;
    }

    public void init(Init.IPlayBack back, String appId, String camp_id) {
        String APPID = "";
        String unitid = "";
        if (camp_id.contains("@@@")) {
            String[] camp_ids = camp_id.split("@@@");
            APPID = camp_ids[0];
            if (camp_ids.length >= 2) {
                unitid = camp_ids[1];
            }
            if (camp_ids.length >= 3) {
                mRewardId = camp_ids[2];
                Debug.mPrintLog("InitMobvista   mRewardId=" + mRewardId);
            }
        }
        hcBack = back;
        mAppKey = appId;
        mCamp_id = camp_id;
        // The PubBean flag records that the SDK and reward handler were set up, so this full setup
        // path runs only while it is false.
        if (!PubBean.getInstance().isMobvista()) {
            MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
            Map<String, String> map = sdk.getMVConfigurationMap(appId, APPID);
            sdk.init(map, mAct.getApplication());
            mMvRewardVideoHandler = new MVRewardVideoHandler(mAct, unitid);
            mMvRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onVideoLoadSuccess(String unitId) {
                    Debug.mPrintLog("InitMobvista  onVideoLoadSuccess=" + unitId);

                }

                @Override
                public void onVideoLoadFail(String errorMsg) {
                    Debug.mPrintLog("InitMobvista  onVideoLoadFail=" + errorMsg);
                }

                @Override
                public void onAdShow() {
                    Debug.mPrintLog("InitMobvista  onAdShow");
                }

                @Override
                public void onAdClose(boolean isCompleteView, String s, float v) {
                    Debug.mPrintLog("InitMobvista     reward info :  RewardName:" + s + "   RewardAmout:" + v);
                    // Playback success only for a complete view; a close before the end is a failed play.
                    handler.sendEmptyMessage(isCompleteView ? 3 : 4);
                }

                @Override
                public void onShowFail(String errorMsg) {
                    Debug.mPrintLog("InitMobvista  onShowFail=" + errorMsg);
                    handler.sendEmptyMessage(4);
                }

                @Override
                public void onVideoAdClicked(String unitId) {
                    Debug.mPrintLog("InitMobvista  onVideoAdClicked");
                }
            });
            mMvRewardVideoHandler.load();
            // The flag is set after the first load so that later init calls take the else branch.
            PubBean.getInstance().setMobvista(true);
        } else {
            // This rebuilds the handler when the flag was set but no handler exists in this
            // process, and loads it before polling.
            if (mMvRewardVideoHandler == null) {
                MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
                Map<String, String> map = sdk.getMVConfigurationMap(appId, APPID);
                sdk.init(map, mAct.getApplication());
                mMvRewardVideoHandler = new MVRewardVideoHandler(mAct, unitid);
                mMvRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                    @Override
                    public void onVideoLoadSuccess(String unitId) {
                        Debug.mPrintLog("InitMobvista  onVideoLoadSuccess=" + unitId);

                    }

                    @Override
                    public void onVideoLoadFail(String errorMsg) {
                        Debug.mPrintLog("InitMobvista  onVideoLoadFail=" + errorMsg);
                    }

                    @Override
                    public void onAdShow() {
                        Debug.mPrintLog("InitMobvista  onAdShow");
                    }

                    @Override
                    public void onAdClose(boolean isCompleteView, String s, float v) {
                        Debug.mPrintLog("InitMobvista     reward info :  RewardName:" + s + "   RewardAmout:" + v);
                        handler.sendEmptyMessage(isCompleteView ? 3 : 4);
                    }

                    @Override
                    public void onShowFail(String errorMsg) {
                        Debug.mPrintLog("InitMobvista  onShowFail=" + errorMsg);
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onVideoAdClicked(String unitId) {
                        Debug.mPrintLog("InitMobvista  onVideoAdClicked");
                    }
                });
                mMvRewardVideoHandler.load();
            } else {
                // An existing handler keeps the unitid it was built with; a new camp_id passed to
                // this call does not change it.
                if (!mMvRewardVideoHandler.isReady()) {
                    mMvRewardVideoHandler.load();
                }
            }
        }
        // Polling starts on every path, so each init call ends in message 1 or 2.
        isCanPlay();
    }

    // Polls every 2 seconds, up to 10 retries, until a reward video is ready
    private void isCanPlay() {
        // This Handler also uses the calling thread's Looper, so the checks run on that thread.
        Handler mHandler = new Handler();
        // The first check runs right away. Each miss with ci below 10 reschedules after 2000 ms
        // and increments ci, so the check at ci = 10, about 20 seconds in, sends message 2. That
        // makes eleven checks at most.
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMvRewardVideoHandler.isReady()) {
                    Debug.mPrintLog(TAG + " 有已经缓冲好的视频可以播放");
                    handler.sendEmptyMessage(1);
                    ci = 0;
                } else {
                    Debug.mPrintLog(TAG + " 没有缓冲好视频" + ci);
                    if (ci < 10) {
                        mHandler.postDelayed(this, 2000);
                        ci++;
                    } else {
                        ci = 0;
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        };
        mHandler.post(mRunnable);
    }

    /**
     * Filled from the third "@@@" segment by init or yjzqp and passed to show. It stays null when
     * no call supplied three segments.
     */
    String mRewardId;

    /**
     * hs is only logged. If no video is ready, a reload starts and failure is reported at once
     * through message 4, so the caller must try again later.
     */
    public void playBuffers(Init.IPlayBack bufferBack, int hs) {
        Debug.mPrintLog(TAG + "横竖屏=" + hs);
        playBack = bufferBack;
        if (mMvRewardVideoHandler.isReady()) {
            mMvRewardVideoHandler.show(mRewardId);
        } else {
            mMvRewardVideoHandler.load();
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Kept in a field so the load-success listener can hand it to PubBean. It is overwritten by
     * each yjzqp call.
     */
    int numIDS;

    /**
     * camp_id uses the same "@@@" layout as in init. Each call replaces the interstitial
     * handler and its listener.
     */
    public void yjzqp(Init.IPlayBack back, String appKey, String camp_id, int numID) {
        Debug.mPrintLog("InitMobvista   appkey=" + appKey + " camp_id=" + camp_id);
        numIDS = numID;
        String APPID = "";
        String unitid = "";
        if (camp_id.contains("@@@")) {
            String[] camp_ids = camp_id.split("@@@");
            APPID = camp_ids[0];
            if (camp_ids.length >= 2) {
                unitid = camp_ids[1];
            }
            if (camp_ids.length >= 3) {
                mRewardId = camp_ids[2];
                Debug.mPrintLog("InitMobvista   mRewardId=" + mRewardId);
            }
        }
        // Only the SDK is initialized here. The flag is not set, so a later init still runs its
        // full setup.
        if (!PubBean.getInstance().isMobvista()) {
            MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
            Map<String, String> map = sdk.getMVConfigurationMap(appKey, APPID);
            sdk.init(map, mAct.getApplication());
        }
        HashMap<String, Object> properties = new HashMap<String, Object>();
        properties.put("unit_id", unitid);
        // Builds a new interstitial handler on each call, so an earlier handler's listener stops
        // being the one that show uses.
        mInterstitialHandler = new MVInterstitialHandler(mAct, properties);
        mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialShowSuccess() {
                handler.sendEmptyMessage(6);
                Debug.mPrintLog("InitMobvista  onInterstitialShowSuccess");
            }

            @Override
            public void onInterstitialShowFail(String errorMsg) {
                handler.sendEmptyMessage(5);
                Debug.mPrintLog("InitMobvista  onInterstitialShowFail errorMsg:" + errorMsg);
            }

            @Override
            public void onInterstitialLoadSuccess() {
                // Called directly from the SDK callback, not through the Handler, so load results
                // are not logged. The numID marks which interstitial can be shown.
                back.Suc();
                PubBean.getInstance().setQpIsShowAbleNumeID(numIDS);
                preloadisSuc = true;
                Debug.mPrintLog("InitMobvista  onInterstitialLoadSuccess");
            }

            @Override
            public void onInterstitialLoadFail(String errorMsg) {
                back.Fail(errorMsg);
                Debug.mPrintLog("InitMobvista  onInterstitialLoadFail errorMsg:" + errorMsg);
            }

            @Override
            public void onInterstitialClosed() {
                handler.sendEmptyMessage(8);
                // After a close, the next interstitial is preloaded and PubBean is told none is
                // showable until it loads.
                mInterstitialHandler.preload();
                PubBean.getInstance().setShowAbleQP(false);
                Debug.mPrintLog("InitMobvista  onInterstitialClosed");
            }

            @Override
            public void onInterstitialAdClick() {
                handler.sendEmptyMessage(7);
                Debug.mPrintLog("InitMobvista  onInterstitialAdClick");
            }
        });
        mInterstitialHandler.preload();
    }

    MVInterstitialHandler mInterstitialHandler;
    Init.IPlayBack showBack;

    /**
     * hs is unused. The result of the display arrives later through messages 5–8, and showBack
     * gets Suc only on message 8, when the interstitial closes.
     */
    public void show(Init.IPlayBack back, int hs) {
        showBack = back;
        mInterstitialHandler.show();
        preloadisSuc = false;
    }
}
