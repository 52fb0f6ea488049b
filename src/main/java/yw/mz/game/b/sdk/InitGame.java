/*
 * Routes ad requests from the game to one of several network wrappers, chosen by an integer numId
 * compared against the constants in constant. A single instance, built once from the first
 * Activity passed in, holds the wrapper singletons. preloadingVidos and preloadingQP start loading
 * rewarded video or full-screen ads, and playVideo and qpShow then show what was loaded through
 * the same wrapper, so a show call for a numId should follow its preload. Lifecycle calls are
 * forwarded only to the mInitGoogle wrapper.
 */
package yw.mz.game.b.sdk;

import android.app.Activity;

import java.util.HashMap;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.sdk.googles.InitGoogle;
import yw.mz.game.b.sdk.mobvistas.InitMobvista;
import yw.mz.game.b.sdk.oneway.InitOneWay;
import yw.mz.game.b.sdk.unitys.UnityInterstitial;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

public class InitGame {
    private  String TAG="InitGame   ";
    private Activity mContext;
    DataTools dataTool;
    private static InitGame initGame = null;
    private boolean isunityOk,pressShow;
    UnityInterstitial unity;
    InitMobvista mInitMobvista;
    InitGoogle mInitGoogle;
    InitOneWay mInitOneWay;

    /**
     * Each wrapper singleton is fetched once here; the wrappers keep their own load state, so the
     * fields in this class only route calls to them.
     */
    private InitGame(Activity act) {
        mContext=act;
        dataTool=DataTools.getInstance(act);
        unity=UnityInterstitial.getInstance(act);
        mInitMobvista=InitMobvista.getInstance(act);
		mInitGoogle=InitGoogle.getInstance(act);
        mInitOneWay=InitOneWay.getInstance(act);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls ignore act,
     * so the Activity kept in mContext is always the one from the first call.
     */
    public static synchronized InitGame getInstance(Activity act) {
        if (initGame == null) {
            initGame = new InitGame(act);
        }
        return initGame;
    }
    /**
     * A numId with no matching case does nothing, and back is never invoked for it, so the caller
     * gets no result either way.
     */
    public void preloadingVidos(Init.IPlayBack back, String projectId, String channelId, int numId){
        Debug.mPrintLog("InitGame 预加载========appKey="+projectId+"   channel="+channelId+"  numID="+numId);
        switch (numId){
            case constant.numId_Mobvista:            // mobvista
                mInitMobvista.init(back,projectId,channelId);
                break;
            case constant.numId_unity:             // unity
                // unity.start takes only projectId and the callback, so channelId is dropped for
                // this network.
                unity.start(projectId,back);
                break;
            case constant.numId_google:                  // Google平台
                mInitGoogle.init(back,projectId, channelId);
                break;
			case constant.numId_oneway_mobi:             // Oneway平台
                mInitOneWay.init(back,projectId,channelId);
                break;
        }
    }

    /**
     * style selects the network and hs is passed only to mInitMobvista. For the cases that only
     * record numId, no ad is shown and back is not called, yet the log event is still sent. An
     * unmatched style sends the event with no numId entry.
     */
    public void playVideo(Init.IPlayBack back, int style, int hs){
        HashMap<String,Object> map=new HashMap<>();
        switch (style) {
            case constant.numId_YuMi:
                map.put("numId",constant.numId_YuMi);
                break;
            case constant.numId_Mobvista:
                mInitMobvista.playBuffers(back,hs);
                map.put("numId",constant.numId_Mobvista);
                break;
            case constant.numId_unity:
                unity.show(back);
                map.put("numId",constant.numId_unity);
                break;
            case constant.numId_Vungle://         vungle
                map.put("numId",constant.numId_Vungle);
                break;
            case constant.numId_appcoach://	   appcoach
                map.put("numId",constant.numId_appcoach);
                break;
            case constant.numId_DianView://		点乐平台	点乐积分墙平台
                map.put("numId",constant.numId_DianView);
                break;
            case constant.numId_DuoMeng://		多盟	多盟视频平台
                map.put("numId",constant.numId_DuoMeng);
                break;
            case constant.numId_inmobi:
                map.put("numId",constant.numId_inmobi);
                break;
            case constant.numId_google:           // Google平台
                mInitGoogle.playVideo(back);
                map.put("numId",constant.numId_google);
                break;
            case constant.numId_oneway_mobi:                 // Oneway平台
                mInitOneWay.playVideo(back);
                map.put("numId",constant.numId_oneway_mobi);
                break;
        }

        Debug.mPrintLog("第三方SDK的日志上传");
        map.put("eventMsg",constant.beginPlayVidos);
        map.put("sourceId",1);
        map.put("eventType",constant.beginPlayVido);
        map.put("id", 0);
        map.put("eventTime",""+constant.getNowDate());
        // The event is committed as soon as the show call returns, so it records the request to
        // play, not the moment playback actually starts.
        NetMethead.getInstance(mContext).logCommit(map);
    }
    /**
     * Only two networks take full-screen preloads here. numId is passed on to the wrapper, and
     * mInitGoogle stores it in PubBean once its ad loads.
     */
    public void preloadingQP(Init.IPlayBack back, String projectId, String channelId, int numId){
        Debug.mPrintLog("InitGame Qp预加载========appKey="+projectId+"   channel="+channelId+"  numID="+numId);
        switch (numId){
            case constant.numId_Mobvista:         // mobvista
                mInitMobvista.yjzqp(back,projectId, channelId,numId);
                break;
            case constant.numId_google:                  // Google平台
                mInitGoogle.yjzQP(back,projectId, channelId,numId);
                break;

        }
    }

    /**
     * mInitGoogle.showQP shows the interstitial that yjzQP created, so preloadingQP must have run
     * with the same numId before this call.
     */
    public void qpShow(Init.IPlayBack back, int hs, int numId) {
        switch (numId){
            case constant.numId_Mobvista:         // mobvista
                mInitMobvista.show(back,hs);
                break;
            case constant.numId_google:                  // Google平台
                mInitGoogle.showQP(back, hs);
                break;
        }
    }

    public void onResume(){
        mInitGoogle.onResume();
    }
    public void onPuse(){
        mInitGoogle.onPause();
    }

    /**
     * Only logs when the flag from PubBean.getDuoMeng is false; no resources are released here.
     */
    public  void onDestroy() {
        if (!PubBean.getInstance().getDuoMeng()) {
            Debug.mPrintLog(TAG+"dm没有初始化");
        }


    }
}
