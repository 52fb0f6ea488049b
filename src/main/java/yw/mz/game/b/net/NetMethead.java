/*
 * Sends JSON POSTs to paths under constant.adServerUrl from a cached thread pool. Each parsed JSON
 * answer, or null on any failure, is handed back through a main-looper Handler. Every request body
 * starts from ids(). AllAdRequest uses the answer to route the ad: interstitials go to
 * InitGame.preloadingQP, ads from numId_MZ go to saveAd, which stores them in DBTool after
 * downloading any video, and other videos go to InitGame.preloadingVidos. The "numid" value
 * written to DataTools records which source holds the current video.
 */
package yw.mz.game.b.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.MZBeanData;
import yw.mz.game.b.sdk.InitGame;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

/**
 * Talks to the SDK's ad server at constant.adServerUrl. Every request runs off the main thread and
 * answers on it.
 */
public class NetMethead {
    private static final String TAG = "NetMethead   ";
    /**
     * "numid" stored when the server has no ad: above 100, so Init.playVideos fails with "msg".
     */
    private static final int NO_AD = 101;
    private static NetMethead netMethead;
    private final Context mContext;
    private final DataTools dataTools;
    /**
     * Shared by post and by saveAd's downloads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The server's answer, or null when the request failed.
     */
    private interface IAnswer {
        void back(JSONObject json);
    }

    private NetMethead(Context context) {
        // The application context is kept, so the singleton holds no Activity.
        mContext = context.getApplicationContext();
        dataTools = DataTools.getInstance(mContext);
    }

    public static synchronized NetMethead getInstance(Context context) {
        if (netMethead == null) {
            netMethead = new NetMethead(context);
        }
        return netMethead;
    }

    /**
     * Reports a new install or the day's first activity; once the server takes it, now is stored
     * as the time of the last report.
     */
    public void newlyAddedActive(String kind) {
        HashMap<String, Object> map = ids();
        map.put("kind", kind);
        post("active", map, new IAnswer() {
            @Override
            public void back(JSONObject json) {
                // Only an answer whose "state" is true records the time; a failed request (null)
                // or a false state leaves the stored time unchanged.
                if (json != null && json.optBoolean("state")) {
                    dataTools.setLong(constant.getDecode(""), System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Asks the server which network serves an ad of this type, and preloads it there.
     */
    public void AllAdRequest(int numId, final int type, final Init.IPlayBack back) {
        HashMap<String, Object> map = ids();
        map.put("numId", numId);
        map.put("type", type);
        post("ad", map, new IAnswer() {
            @Override
            public void back(JSONObject json) {
                // A null answer means the request, the status or the JSON parsing failed, and it
                // is reported as "35", apart from StateIsFalse.
                if (json == null) {
                    back.Fail("35");
                    return;
                }
                if (!json.optBoolean("state")) {
                    Debug.mPrintLog(TAG + "no ad, msg=" + json.optInt("msg"));
                    // Only a video request stores NO_AD and the server's msg; other types just get
                    // the failure callback.
                    if (type == Init.VIDEO) {
                        dataTools.setInt("numid", NO_AD);
                        dataTools.setInt("msg", json.optInt("msg"));
                    }
                    back.Fail(Init.StateIsFalse);
                    return;
                }
                // The branches are tested in order, so an interstitial answer is always preloaded
                // as QP even if numId is numId_MZ. Any other type with numId_MZ goes to saveAd. A
                // non-video, non-MZ answer matches no branch and back is not called.
                int id = json.optInt("numId");
                String appKey = json.optString("appKey");
                String unitId = json.optString("unitId");
                // Reads the Activity from PubBean, which must have been set before the answer
                // arrives.
                InitGame initGame = InitGame.getInstance(PubBean.getInstance().getAct());
                if (type == Init.QP) {
                    initGame.preloadingQP(back, appKey, unitId, id);
                } else if (id == constant.numId_MZ) {
                    saveAd(json.optJSONObject("ad"), type, back);
                } else if (type == Init.VIDEO) {
                    dataTools.setInt("numid", id);
                    initGame.preloadingVidos(back, appKey, unitId, id);
                }
            }
        });
    }

    /**
     * Saves an own ad; a video's file is downloaded first.
     */
    private void saveAd(JSONObject ad, final int type, final Init.IPlayBack back) {
        final MZBeanData bean = new MZBeanData(ad.optString("id"), type, ad.optString("video"),
                ad.optString("icon"), ad.optString("click"));
        // Non-video own ads are stored at once without a file, and Suc follows immediately.
        if (type != Init.VIDEO) {
            DBTool.getInstance(mContext).insert(bean);
            back.Suc();
            return;
        }
        // The name comes from the ad id: id "42" gives files/mz_video_42, so the same id reuses
        // the same file.
        final File file = new File(mContext.getFilesDir(), "mz_video_" + bean.getId());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try (InputStream in = new URL(bean.getVideoUrl()).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                    ok = true;
                } catch (IOException e) {
                    Debug.mPrintLog(TAG + "download failed: " + e);
                    ok = false;
                }
                final boolean downloaded = ok;
                // Returns to the main thread, so the database insert and the callbacks run there;
                // on failure nothing is inserted and "numid" is left as it was.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!downloaded) {
                            back.Fail(Init.DownLoadVideoFail);
                            return;
                        }
                        bean.setFile(file.getPath());
                        DBTool.getInstance(mContext).insert(bean);
                        // "numid" is set only after the row exists, so it never names the own
                        // source before a file is stored.
                        dataTools.setInt("numid", constant.numId_MZ);
                        back.Suc();
                    }
                });
            }
        });
    }

    /**
     * Sends the session time in ms.
     */
    public void TimeCommit(String time) {
        HashMap<String, Object> map = ids();
        map.put("time", time);
        // No answer is given, so the reply is ignored.
        post("time", map, null);
    }

    public void logCommit(HashMap<String, Object> map) {
        post("log", map, null);
    }

    private HashMap<String, Object> ids() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appkey", dataTools.getString(constant.getDecode(""), ""));
        map.put("channel", dataTools.getString(constant.getDecode(""), ""));
        return map;
    }

    private void post(final String path, HashMap<String, Object> map, final IAnswer answer) {
        // JSONObject serialises the map's values, so numbers stay numbers, for example
        // {"numId":15,"type":1} beside the id fields.
        final String body = new JSONObject(map).toString();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    // The address is read on the worker thread when the request is sent. If it is
                    // still null the URL becomes "null/ad", which throws MalformedURLException;
                    // that is caught and the answer becomes null.
                    HttpURLConnection conn = (HttpURLConnection) new URL(constant.adServerUrl + "/" + path).openConnection();
                    // No method is set; HttpURLConnection switches to POST once the output stream
                    // is requested.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    // For an error status such as 404 or 500, getInputStream throws, so the answer
                    // becomes null.
                    try (InputStream in = conn.getInputStream()) {
                        copy(in, result);
                    }
                    // A body that is not a JSON object throws here and also produces a null
                    // answer.
                    json = new JSONObject(result.toString("UTF-8"));
                } catch (Exception e) {
                    Debug.mPrintLog(TAG + path + " failed: " + e);
                }
                final JSONObject answered = json;
                if (answer != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            answer.back(answered);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies in 8 KB chunks until read returns -1; it leaves closing the streams to the callers'
     * try-with-resources.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
