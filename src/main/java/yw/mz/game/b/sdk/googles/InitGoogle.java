/*
 * Wraps the Google Mobile Ads SDK for two ad kinds: a rewarded video (init, playVideo) and an
 * interstitial (yjzQP, showQP). SDK callbacks and the polling loop post numbered messages to one
 * Handler instead of reporting directly. That Handler invokes the stored callback where there is
 * one and uploads an event map tagged with numId_google. init must run before playVideo, and yjzQP
 * before showQP, because the later calls use the ad objects the earlier ones create.
 */
package yw.mz.game.b.sdk.googles;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

public class InitGoogle  {
    private static final String TAG="InitGoogle  ";
    /**
     * Guards mIsRewardedVideoLoading, which is cleared in SDK callbacks and tested in init, so
     * only one rewarded load request is pending at a time.
     */
    private final Object mLock = new Object();
    /**
     * playBack receives playback results (codes 3 and 4) and hcBack receives preload results
     * (codes 1 and 2); each is replaced by the next playVideo or init call.
     */
    private Init.IPlayBack playBack,hcBack;
    private RewardedVideoAd mAd;
    private static Activity mAct;
    private boolean mIsRewardedVideoLoading, mRewarded;
    private static InitGoogle mInitGoogle;
    /**
     * Counts polling attempts in isCanPlay and is reset to 0 whenever a poll ends in success or
     * failure.
     */
    private int ci = 0;
    private static String mAppKey, mCamp_id;
    /**
     * Not synchronized, and each call replaces the static mAct even when the instance already
     * exists, so later SDK calls and log uploads use the latest Activity.
     */
    public static  InitGoogle getInstance(Activity context){
        mAct = context;
        if (mInitGoogle == null) {
            mInitGoogle = new InitGoogle();
        }
        return mInitGoogle;
    }
    /**
     * Created with the instance, so it binds to the Looper of the thread that first calls
     * getInstance, and every message below is handled on that thread. Codes 1 to 4 concern the
     * rewarded video (sourceId 1), and codes 5 to 8 concern the interstitial (sourceId 4).
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HashMap<String,Object> map=new HashMap<>();
            switch (msg.what){
                case 1:
                    if (hcBack != null) {
                        hcBack.Suc();
                    }
                    map.put("eventType",constant.vidoPreloadingSuc);
                    map.put("eventMsg",constant.preloadingSuc);
                    map.put("sourceId",1);
                    break;
                case 2:
                    if (hcBack != null) {
                        hcBack.Fail("33");
                    }
                    map.put("eventType",constant.vidoPreloadingFail);
                    map.put("eventMsg",constant.preloadingFail);
                    map.put("sourceId",1);
                    break;
                case 3://视频结束
                    if (playBack != null) {
                        playBack.Suc();//视频播放完成的回调
                    }
                    Debug.mPrintLog(TAG+"  视频播放结束，调用回调成功的方法");
                    map.put("eventType",constant.endPlayVido);
                    map.put("eventMsg",constant.playEnd);
                    map.put("sourceId",1);
                    break;
                case 4://视频播放出错
                    if (playBack != null) {
                        playBack.Fail("PlayFail");
                    }
                    Debug.mPrintLog(TAG+"  视频播放错误");
                    // Code 4 sets no eventType or eventMsg, so a failed play uploads only
                    // sourceId, id, numId and eventTime.
                    map.put("sourceId",1);
                    break;
                case 5:
                    //第三方Qp预加载失败
                    Debug.mPrintLog(TAG+"  第三方预加载失败");
                    map.put("eventType",constant.h5showFial);
                    map.put("eventMsg",constant.showQpFail);
                    map.put("sourceId",4);
                    break;
                case 6:
                    //第三方全屏展示成功
                    Debug.mPrintLog(TAG+"  第三方全屏展示成功");
                    map.put("eventType",constant.showSuc);
                    map.put("eventMsg",constant.showQpsuc);
                    map.put("sourceId",4);
                    break;
                case 7:
                    //第三方全屏开始下载
                    Debug.mPrintLog(TAG+"  第三方全屏开始下载");
                    map.put("eventType",constant.beginDownLoad);
                    map.put("eventMsg",constant.beginDownloading);
                    map.put("sourceId",4);
                    break;
                case 8:
                    //第三方全屏广闭
                    Debug.mPrintLog(TAG+"  第三方全屏广闭");
                    map.put("eventType",constant.h5cancel);
                    map.put("eventMsg",constant.cancelQp);
                    map.put("sourceId",4);
                    break;
            }
            // These fields are added after the switch, so any what value, even an unmatched one,
            // still uploads a map.
            map.put("id",0);
            map.put("numId",constant.numId_google);
            map.put("eventTime",""+constant.getNowDate());
            NetMethead.getInstance(mAct).logCommit(map);

        }
    };


    /**
     * APP_ID initializes the SDK and camp_id is the rewarded ad unit that is requested. The
     * listener is set again on every call and replaces the earlier one.
     */
    public void init(Init.IPlayBack back,String APP_ID,String camp_id){
        Debug.mPrintLog(TAG + " App_ID=" + APP_ID + "   camp_id=" + camp_id);
        hcBack=back;
        mAppKey=APP_ID;
        mCamp_id=camp_id;
        MobileAds.initialize(mAct, APP_ID);
        mAd = MobileAds.getRewardedVideoAdInstance(mAct);
        // Load callbacks only clear the loading flag. The result reaches hcBack through the
        // polling in isCanPlay. Closing the ad counts as success (code 3) only when onRewarded
        // fired; else it is a failed play (code 4).
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Debug.mPrintLog(TAG + " onRewarded");
                mRewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Debug.mPrintLog(TAG + " onRewardedVideoAdLeftApplication");
                // 视频播放点击会调用这个回调
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Debug.mPrintLog(TAG + " onRewardedVideoAdClosed");
                handler.sendEmptyMessage(mRewarded ? 3 : 4);
                mRewarded = false;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                synchronized (mLock) {
                    mIsRewardedVideoLoading = false;
                }
                // Called when an ad request failed.
                Debug.mPrintLog(TAG + " onRewardedVideoAdFailedToLoad  errorCode=" + i);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                synchronized (mLock) {
                    mIsRewardedVideoLoading = false;
                }
                // Called when an ad is loaded.

                Debug.mPrintLog(TAG + " onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Debug.mPrintLog(TAG + " onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Debug.mPrintLog(TAG + " onRewardedVideoStarted");
            }
        });
        // The PubBean flag marks that a first load was already requested. On the first call a load
        // is requested unless one is pending; later calls request one only when no ad is loaded,
        // so a ready ad is kept for playback.
        if(!PubBean.getInstance().getGooleans()){
            PubBean.getInstance().setGooleans(true);
            synchronized (mLock) {
                if (!mIsRewardedVideoLoading) {
                    mIsRewardedVideoLoading = true;
                    Bundle extras = new Bundle();
                    extras.putBoolean("_noRefresh", true);
                    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    mAd.loadAd(camp_id, adRequest);
                }
            }
        }else {
            if (!mAd.isLoaded()) {
                synchronized (mLock) {
                    if (!mIsRewardedVideoLoading) {
                        mIsRewardedVideoLoading = true;
                        Bundle extras = new Bundle();
                        extras.putBoolean("_noRefresh", true);
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                        mAd.loadAd(camp_id, adRequest);
                    }
                }
            }
        }
        // Polling starts whether or not a new request was made, so an ad that is already loaded
        // reports success on the first check.
        isCanPlay();
    }

//轮训判断当前是否有视频可以播放
    private void isCanPlay() {
        // new Handler() binds to the calling thread's Looper, so init must be called on a thread
        // that has one, such as the main thread.
        final Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if(mAd.isLoaded()){
                    ci=0;
                    handler.sendEmptyMessage(1);
                }else {
                    Debug.mPrintLog(TAG + " 等待google返回结果ci=" + ci);
                        // The first check runs at once, then up to 10 retries follow at 2000 ms
                        // intervals. If the ad is still not loaded at the 11th check, about 20
                        // seconds in, code 2 reports failure. Because ci is a field, overlapping
                        // polls from repeated init calls advance the same counter.
                        if (ci < 10) {
                            mHandler.postDelayed(this, 2000);
                            ci = ci + 1;
                        }else {
                            ci=0;
                            handler.sendEmptyMessage(2);
                        }
                }

            }
        };
        mHandler.post(mRunnable);
    }




    //播放视频
    public void playVideo(Init.IPlayBack bufferBack){
        // Stored before the check so that both the immediate code-4 failure and the later close
        // result reach this caller.
        playBack=bufferBack;
        if(mAd!=null) {
            if (mAd.isLoaded()) {
                mAd.show();//播放视频
            } else {
                handler.sendEmptyMessage(4);
            }
        }else {
            handler.sendEmptyMessage(4);
        }
    }

    /*QP*/
    Init.IPlayBack showBack;
    String mUnitID;
    InterstitialAd interstitial;
    int numIDS;
    /**
     * numID is kept so that onAdLoaded can record this network in PubBean as the one with a
     * showable full-screen ad. Each call creates a new InterstitialAd, which replaces the one that
     * showQP will show.
     */
    public void yjzQP(final Init.IPlayBack back, String appKey, String unitID, int numID){
        numIDS=numID;
        Debug.mPrintLog(TAG + "unitId=" + unitID);
        mUnitID=unitID;
        /* 预加载*/
        interstitial = new InterstitialAd(mAct);
        interstitial.setAdUnitId(mUnitID);//插屏广告ID
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // back is the preload caller, and it is called on every load, including the reload
                // requested after each close.
                back.Suc();
                PubBean.getInstance().setQpIsShowAbleNumeID(numIDS);
                Debug.mPrintLog(TAG + "onAdLoaded");
            }

            @Override
            public void onAdClosed() {
                // The next ad is requested as soon as one closes so a later showQP has one ready.
                // Its onAdLoaded then calls the preload callback back again.
                interstitial.loadAd(adRequest);
                handler.sendEmptyMessage(8);
                PubBean.getInstance().setShowAbleQP(false);
                // showBack is the callback from the last showQP call, and it is told success
                // whenever the ad closes.
                showBack.Suc();
                Debug.mPrintLog(TAG + "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                //加载失败
                back.Fail(""+errorCode);
                Debug.mPrintLog(TAG + "onAdFailedToLoad="+errorCode);
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onAdLeftApplication() {
                Debug.mPrintLog(TAG + "onAdLeftApplication");
                handler.sendEmptyMessage(7);
            }

            @Override
            public void onAdOpened() {
                Debug.mPrintLog(TAG + "onAdOpened");
                handler.sendEmptyMessage(6);
            }
        });
        interstitial.loadAd(adRequest);
    }

    /**
     * hs is not read. Results arrive later through the listener set in yjzQP: onAdOpened posts
     * code 6, and onAdClosed reports to back.
     */
    public void showQP(final Init.IPlayBack back, int hs){
        showBack=back;
        interstitial.show();//展示全屏广告
    }



    /**
     * Passes Activity pause to the rewarded ad using the stored Activity; nothing happens before
     * init has created mAd.
     */
    public void onPause() {
        if (mAd != null) {
            mAd.pause(mAct);
        }
    }

    /**
     * Passes Activity resume to the rewarded ad using the latest Activity given to getInstance.
     */
    public void onResume() {
        if (mAd != null) {
            mAd.resume(mAct);
        }
    }

}
