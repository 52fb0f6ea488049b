/*
 * Wraps Unity Ads interstitial video in a singleton. start clears a shared error flag and the poll
 * count, initializes Unity Ads, and polls until an ad is ready. show then displays the ad. The
 * listener registered in init sets the PubBean error flag, which ends the polling early with
 * message 2, and it turns finish states into messages 3 or 4. On handler, messages 1 and 2 go to
 * mBack and messages 3 and 4 go to playBack, and each is then logged. myact is set only when the
 * singleton is first created, so later getInstance calls with another activity keep using the
 * first one.
 */
package yw.mz.game.b.sdk.unitys;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.misc.Utilities;

import java.util.HashMap;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

public class UnityInterstitial {


    private static final String TAG = "UnityInterstitial  ";


    private static UnityInterstitial myunityInterstitial;
    /**
     * Set only on first creation; getInstance ignores later activities.
     */
    private static Activity myact;
    /**
     * mBack is set by start for preload results, and playBack is set by show for play results.
     */
    Init.IPlayBack mBack, playBack;
    private int ci = 0;

    /**
     * Unlike the OneWay wrapper, a second call with a different activity does not replace myact.
     */
    public static UnityInterstitial getInstance(Activity act) {
        if (myunityInterstitial == null) {
            myunityInterstitial = new UnityInterstitial();
            myact = act;
        }
        return myunityInterstitial;
    }

    public void start(String unitID, Init.IPlayBack myresultInterface) {

        // Cleared before init so an error or a count left by an earlier run cannot end this run's
        // polling early.
        PubBean.getInstance().setError(false);
        ci = 0;
        mBack = myresultInterface;
        Debug.mPrintLog("UnityInterstitial  unityInterstitial++appKey=" + unitID);
        // Both branches call init, so UnityAds.initialize and a new listener registration run on
        // every start; the branch only changes the log line.
        if (!UnityAds.isInitialized()) {
            init(unitID);
        } else {
            Debug.mPrintLog("UnityInterstitial   已近初始化过了");
            init(unitID);
        }
        //判断广告能否播放
        isCanPlay();
    }

    private void init(String unitID) {
        UnityAds.initialize(myact, unitID, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(final String zoneId) {
                // Only logs on the UI thread; readiness is detected by isCanPlay polling
                // UnityAds.isReady, not by this callback.
                Utilities.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The zone id only picks the log text; an unlisted id logs nothing.
                        switch (zoneId) {
                            case "video":
                            case "defaultZone":
                            case "defaultVideoAndPictureZone":
                            {
                                Debug.mPrintLog("UnityInterstitial  video++" + zoneId);
                            }
                            break;
                            case "rewardedVideo":
                            case "rewardedVideoZone":
                            case "incentivizedZone":
                            {
                                Debug.mPrintLog("UnityInterstitial  预加载完成++" + zoneId);
                            }
                            break;
                        }
                    }
                });
            }

            @Override
            public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String message) {
                Debug.mPrintLog("UnityInterstitial  onUnityAdsError++" + message + "    unityAdsError=" + unityAdsError.toString());
                // Read by the polling runnable, which then reports message 2 on its next check
                // instead of waiting out its count.
                PubBean.getInstance().setError(true);
            }

            @Override
            public void onUnityAdsStart(final String zoneId) {
                Debug.mPrintLog("UnityInterstitial  onUnityAdsStart" + zoneId);
            }

            @Override
            public void onUnityAdsFinish(final String zoneId, final UnityAds.FinishState finishState) {
                Debug.mPrintLog("UnityInterstitial  onUnityAdsFinish  String= " + zoneId + " finishState=" + finishState.toString());
                // playBack gets Suc only for COMPLETED; SKIPPED or ERROR is a failed play.
                handler.sendEmptyMessage(finishState == UnityAds.FinishState.COMPLETED ? 3 : 4);
            }

        });

    }

    //判断广告能否被播放
    private void isCanPlay() {
        // Needs a Looper on the calling thread, so start must run on a thread that has one, such
        // as the UI thread.
        Handler mHandler = new Handler();
        // The first check runs at once, then one every 2000 ms while ci < 10. Without an error
        // that is 11 checks over about 20 s before message 2. ci is reset on success, on giving up
        // and at each start.
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (UnityAds.isReady()) {
                    Debug.mPrintLog("UnityInterstitial   有已经缓冲好的视频可以播放");
                    handler.sendEmptyMessage(1);//缓冲成功
                    ci = 0;
                } else {
                    Debug.mPrintLog("UnityInterstitial   没有缓冲好视频" + ci + "  error=" + PubBean.getInstance().isError());
                    if (ci < 10) {
                        // When the error flag is set, message 2 is sent and the runnable is not
                        // posted again. For example, an error seen at the fourth check ends
                        // polling there, about 6 s in, with ci left at 4 until the next start.
                        if (PubBean.getInstance().isError()) {  //失败,通知app
                            handler.sendEmptyMessage(2);
                        } else {
                            mHandler.postDelayed(this, 2000);
                        }
                        ci++;
                    } else {
                        //失败,通知app
                        ci = 0;
                        handler.sendEmptyMessage(2);

                    }
                }
            }
        };
        mHandler.post(mRunnable);
    }

    /**
     * The callback is stored before the check so the immediate message 4 reaches it.
     */
    public void show(Init.IPlayBack back) {
        playBack = back;
        if (UnityAds.isReady()) {
            UnityAds.show(myact);
        } else {
            //播放失败
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Bound to the Looper of the thread that first builds the singleton; every result callback and
     * log commit runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> map = new HashMap<String, Object>();
            switch (msg.what) {
                case 1: //缓冲成功
                    if (mBack != null)
                        mBack.Suc();
                    map.put("eventType", constant.vidoPreloadingSuc);
                    map.put("eventMsg", constant.preloadingSuc);
                    break;
                case 2: //缓冲失败
                    if (mBack != null)
                        mBack.Fail("33");
                    map.put("eventType", constant.vidoPreloadingFail);
                    map.put("eventMsg", constant.preloadingFail);
                    break;
                case 3:
                    //play完成
                    if (playBack != null)
                        playBack.Suc();
                    Debug.mPrintLog("UnityInterstitial    视频播放结束，调用回调成功的方法");
                    map.put("eventType", constant.endPlayVido);
                    map.put("eventMsg", constant.playEnd);
                    break;
                // No eventType or eventMsg is added here, so this log carries only the common
                // keys.
                case 4:
                    //播放失败
                    if (playBack != null)
                        playBack.Fail("PlayFail");
                    Debug.mPrintLog("UnityInterstitial    视频播放错误");
                    break;
            }
            // Added for every message; numId tells these logs apart from the OneWay wrapper's,
            // which otherwise use the same keys.
            map.put("id", 0);
            map.put("numId", constant.numId_unity);
            map.put("sourceId", 1);
            map.put("eventTime", constant.getNowDate() + "");
            NetMethead.getInstance(myact).logCommit(map);
        }
    };
}
