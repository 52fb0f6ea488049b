/*
 * Acts as the single entry point an Activity drives for ad display: getInstance stores the
 * Activity statically and builds one Init whose fields fetch helper singletons for it.
 * initialization stores two ids and, when online, reports a new-install or daily-active event.
 * Video, QP and HJ ads each follow a preload-then-show cycle, with readiness kept in shared
 * PubBean flags, and a finished video or QP display starts the next preload. onResume records a
 * start time that onDestroy turns into an elapsed-time upload, so onResume must run first.
 */
package yw.mz.game.b;

import android.app.Activity;
import android.view.View;

import java.text.ParseException;

import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.NetMethead;
import yw.mz.game.b.net.jsons.bean.MZBeanData;
import yw.mz.game.b.sdk.InitGame;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.ErreBackTool;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.ToastShowUtil;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.util.e;
import yw.mz.game.b.views.ViewMethead;
import yw.mz.game.b.views.icons.IcomView;

/**
 * @描述:初始化工具类
 *
 */
public class Init {
    /**
     * 竖屏
     */
    public static final int SHUPING = 1;
    /**
     * 横屏
     */
    public static final int HENGPING = 0;
    /**
     * 视频状态
     */
    public static final int VIDEO = 1;
    /**
     * H5视频状态
     */
    public static final int H5_VIDEO = 2;
    /**
     * BANNER状态
     */
    public static final int BANNER = 3;
    /**
     * QP状态
     */
    public static final int QP = 4;
    /**
     * 互动状态
     */
    public static final int HJ = 5;
    /**
     * 当事件状态下时DownLoadVideoFail
     */
    public static final String DownLoadVideoFail = "DownLoadVideoFail";
    /**
     * PlayFail播放失败
     */
    public static final String PlayFail = "PlayFail";
    /**
     * StateIsFalse状态码为false
     */
    public static final String StateIsFalse = "StateIsFalse";
    /**
     * 数据库无数据
     */
    public static final String NoData = "DB  no data";
    private static String TAG = "Init   ";

    /**
     * Callback shared by network preloads and playback; Fail carries an error code as text, and
     * this class passes "35" whenever the network is unavailable.
     */
    public interface IPlayBack {
        void Suc();

        void Fail(String msg);
    }

    /**
     * Static so the field initializers below, which run inside the constructor, see the Activity
     * that getInstance has just set; later calls replace it, but the helper references in the
     * fields are fetched only once.
     */
    private static Activity mContext;
    private String location = "default";
    //是否为同一天
    private boolean isToday = false;
    //SDK工具
    private InitGame initGame = InitGame.getInstance(mContext);
    //本地数据
    private DataTools dataTools = DataTools.getInstance(mContext);

    //网络请求工具
    private NetMethead netMethead = NetMethead.getInstance(mContext);
    //View控制工具类
    private ViewMethead viewMethead = ViewMethead.getInstance(mContext);

    private DBTool dbTool = DBTool.getInstance(mContext);
    /**
     * HJ record read from the database after a successful HJ preload; showRec uses its id to mark
     * it as played.
     */
    MZBeanData iconBean;

    private int numId, param;

    /**
     * startTime stays 0 until onResume runs, and onDestroy treats 0 as never started.
     */
    private long startTime, endTime;

    private static Init init;


    /**
     * Refreshes the static Activity and PubBean's Activity on every call, but creates the Init
     * only on the first call.
     */
    public static Init getInstance(Activity act) {
        mContext = act;
        if (init == null) {
            init = new Init();
        }
        PubBean.getInstance().setAct(act);
        return init;
    }

    private Init() {

        PubBean.getInstance().setAct(mContext);
        try {
            // A ParseException is only printed, leaving isToday false, so the constructor then
            // logs the not-initialized message.
            isToday = dataTools.IsToday(dataTools.getLong(constant.getDecode(""), 0));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!isToday) {
            Debug.mPrintLog(TAG + " 设置为未初始化成功");
        }
    }

    /**
     * 请求初始化参数
     */

    public void initialization(String projectId, String channelId) {
        e.a(mContext);
        try {
            // Recomputed on each call rather than relying on the value found at construction.
            isToday = dataTools.IsToday(dataTools.getLong(constant.getDecode(""), 0));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        dataTools.setString(constant.getDecode(""), projectId);
        dataTools.setString(constant.getDecode(""), channelId);
        // The outer if has no braces, so the final else pairs with the network check. A stored
        // value of 0, the default when absent, counts as a first install; otherwise an active
        // event is sent only when the stored time is not today.
        if (constant.isNetworkAvailable(mContext))
            if (dataTools.getLong(constant.getDecode(""), 0) == 0) {//第一次安装
                Debug.mPrintLog(TAG + "----------新增");
                netMethead.newlyAddedActive(constant.getDecode(""));
            } else if (!isToday) {//不是同一天
                Debug.mPrintLog(TAG + "----------活跃");
                netMethead.newlyAddedActive(constant.getDecode(""));
            } else {
                Debug.mPrintLog(TAG + "----------已经上传过活跃");
            }
            else {
            Debug.mPrintLog(TAG + "没有网络不能进行初始化");
            ErreBackTool.erreCodeUI("35");
        }
    }


    /**
     * 是否可以播放
     *
     * @fn isPlayAble
     */
    public boolean isPlayAble() {
        // Both must hold: network now, and the PubBean flag that a successful video preload sets
        // and playVideo clears.
        return constant.isNetworkAvailable(mContext) && PubBean.getInstance().isPlayAble();
    }

    /**
     * 预加载视频
     *
     * @return void
     * @fn preloadingVidos
     */
    public void preloadingVidos() {
        // On success, marks video as playable in PubBean; on failure, only shows the error code.
        preloadingVidos(new IPlayBack() {
            @Override
            public void Suc() {
                PubBean.getInstance().setPlayAble(true);
                PubBean.getInstance().isMoreThanThresThreSdkLoadError(true);
            }

            @Override
            public void Fail(String msg) {
                ErreBackTool.erreCodeUI(msg);
            }
        });
    }


    /**
     * 播放视频
     *
     * @return void
     * @fn playVideo
     */
    public void playVideo(IPlayBack back) {
        // Defaults to landscape (HENGPING).
        playVideo(back, HENGPING);
    }
    /**
     * 播放视频
     *
     * @return void
     * @fn playVideo
     */
    public void playVideo(IPlayBack back, int hs) {
        if (!constant.isNetworkAvailable(mContext)) {
            back.Fail("35");
            return;
        }
        // After either outcome the playable flag is cleared and a new preload starts before the
        // caller's callback runs, so isPlayAble stays false until that preload succeeds.
        playVideos(new IPlayBack() {
            @Override
            public void Suc() {
                Debug.mPrintLog(TAG + "视频播放成功，进行从新预加载");
                PubBean.getInstance().setPlayAble(false);
                preloadingVidos();
                back.Suc();
            }

            @Override
            public void Fail(String msg) {
                PubBean.getInstance().setPlayAble(false);
                preloadingVidos();
                back.Fail(msg);
            }
        }, hs);

    }


    /**
     * 预加载互动
     *
     * @return void
     * @fn preloadingRec
     */
    public void preloadingRec(final int w, final int h) {
        // w and h are only used after a successful HJ request, when IcomView builds the view from
        // the stored record; failures are just logged.
        if (constant.isNetworkAvailable(mContext)) {
            netMethead.AllAdRequest(constant.numId_NO, HJ, new IPlayBack() {
                @Override
                public void Suc() {
                    Debug.mPrintLog(TAG + "  mz预加载成功");
                    iconBean = dbTool.getDateToBean(HJ);
                    IcomView.getInstance(mContext).getViews(iconBean, w, h);
                }

                @Override
                public void Fail(String msg) {
                    Debug.mPrintLog(TAG + "  预加载失败msg=" + msg);
                }
            });
        } else {
            Debug.mPrintLog(TAG + "没有网络不能预加载");
        }
    }

    /**
     * 是否可以展示
     *
     * @fn isShowAbleRec
     */
    public boolean isShowAbleRec() {
        return IcomView.getInstance(mContext).isShowAble();
    }

    /**
     * 互动弹框
     *
     * @fn showRec
     */
    public View showRec(IPlayBack back) {
        // Marks the shown HJ record as played in the database before returning the view IcomView
        // built during preloadingRec.
        if (iconBean != null && !"".equals(iconBean.getId())&&iconBean.getId()!=null)
        dbTool.updateState("" + iconBean.getId(), DBTool.stateIsPlay);
        return IcomView.getInstance(mContext).getView();
    }

    /**
     * 预加载QP弹窗
     */
    public void preloadingQP() {
        // Has no network check, unlike the video and HJ preloads; the outcome alone decides
        // PubBean's QP flag.
        netMethead.AllAdRequest(constant.numId_NO, QP, new IPlayBack() {
            @Override
            public void Suc() {
                Debug.mPrintLog(TAG + "QP预加载成功");
                PubBean.getInstance().setShowAbleQP(true);
            }

            @Override
            public void Fail(String msg) {
                Debug.mPrintLog(TAG + "QP预加载失败msg=" + msg);
                PubBean.getInstance().setShowAbleQP(false);
            }
        });
    }

    /**
     * 是否可以显示
     */
    public boolean isShowAbleQP() {
        boolean b = false;
        if (PubBean.getInstance().isShowAbleQP()) {
            b = true;
        } else {
            preloadingQP();
            // The flag is read right after the request is started, while its result arrives later
            // through the callback.
            b = PubBean.getInstance().isShowAbleQP();
        }
        return b;
    }

    /**
     * QP弹框
     *
     * @return void
     * @fn showQP
     */
    public void showQP(Activity act, IPlayBack back) {
        // The QP number id stored in PubBean is passed to initGame along with a fixed landscape
        // orientation.
        int nids = PubBean.getInstance().isQpIsShowAbleNumeID();
        Debug.mPrintLog(TAG + "  numids   qp" + nids);
        initGame.qpShow(new IPlayBack() {
                            @Override
                            public void Suc() {
                                back.Suc();
                                // Only a successful display starts the next QP preload; a failure
                                // is just passed on.
                                preloadingQP();
                            }

                            @Override
                            public void Fail(String msg) {
                                back.Fail(msg);
                            }
                        }
                , HENGPING, nids);
    }

    /**
     * 获取展示的开始时间
     *
     * @fn onStartTime
     */
    private void onStartTime() {
        Debug.mPrintLog(TAG + "----------初始化时间");
        startTime = System.currentTimeMillis();
    }

    public void onResume() {
        // Resets the start time on every resume, so onDestroy measures from the most recent
        // resume.
        onStartTime();
        initGame.onResume();
    }

    public void onPause() {
        initGame.onPuse();
    }

    public void onDestroy() {
        Debug.mPrintLog("走方法onDestroy()");
        initGame.onDestroy();
        if (constant.isNetworkAvailable(mContext)) {
            Debug.mPrintLog(TAG + "----------上传开始时间");
            // A zero start time means onResume never ran, so a toast is shown instead of an
            // upload.
            if (startTime == 0) {
                ToastShowUtil.toastShowS(mContext, "请先掉用onStart()方法");
            } else {
                endTime = System.currentTimeMillis();
                // Only a positive span is uploaded, as milliseconds in text, for example start
                // 1000 and end 61000 sends "60000".
                if (endTime > startTime) {
                    netMethead.TimeCommit("" + (endTime - startTime));
                }
            }
        } else {
            Debug.mPrintLog(TAG + "没有网络无法上传时间");
        }
    }


    /**
     * 网络预加载视频数据
     *
     * @param back
     */
    private void preloadingVidos(final IPlayBack back) {
        if (constant.isNetworkAvailable(mContext)) {
            // Requests VIDEO ads with numId_NO; back may be null, and the success path checks for
            // it.
            netMethead.AllAdRequest(constant.numId_NO, VIDEO, new IPlayBack() {
                @Override
                public void Suc() {
                    if (back != null) {
                        back.Suc();
                    }
                    Debug.mPrintLog(TAG + "预加载成功");
                }

                @Override
                public void Fail(String msg) {
                    if (back != null) {
                        back.Fail(msg);
                    }
                    Debug.mPrintLog(TAG + "预加载失败msg=" + msg);
                }
            });
        } else {
            // Reports "35" to the callback and also shows it through ErreBackTool.
            back.Fail("35");
            Debug.mPrintLog(TAG + "没有网络不能预加载视频");
            ErreBackTool.erreCodeUI("35");
        }
    }


    /**
     * 调用视频展示
     *
     * @param back
     */
    private void playVideos(IPlayBack back, int hs) {
        // Picks a player by the stored "numid": a value equal to constant.numId_MZ uses
        // ViewMethead, any other value up to 100 (including the default 0) goes to initGame with
        // that id, and larger values fail with the stored "msg" number, for example numid 150 and
        // msg 12 gives Fail("12").
        int order = dataTools.getInt("numid", 0);
        if (order == constant.numId_MZ) {
            viewMethead.showVideo(back, hs);
        } else if (order <= 100) {
            initGame.playVideo(back, order, hs);
        } else {
            Debug.mPrintLog(TAG + "视频播放失败");
            back.Fail("" + dataTools.getInt("msg", 0));
        }
    }

}
