package yw.mz.game.b.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's constants: network ids, event types and messages of the event log, and the ad
 * server's address.
 */
public class constant {
    /**
     * The ad server's address, such as "http://host:port". The host sets it before init.
     */
    public static String adServerUrl;

    /**
     * The SDK's own ads.
     */
    public static final int numId_MZ = 1;
    /**
     * No network named: the ad server chooses.
     */
    public static final int numId_NO = 0;
    public static final int numId_Vungle = 2;
    public static final int numId_appcoach = 3;
    public static final int numId_google = 4;
    public static final int numId_unity = 5;
    public static final int numId_DianView = 7;
    public static final int numId_YuMi = 8;
    public static final int numId_inmobi = 9;
    public static final int numId_oneway_mobi = 10;
    public static final int numId_DuoMeng = 12;
    public static final int numId_Mobvista = 15;

    // Event types and messages of the event log
    public static final int vidoPreloadingSuc = 1;
    public static final int vidoPreloadingFail = 2;
    public static final int beginPlayVido = 3;
    public static final int endPlayVido = 4;
    public static final int showSuc = 5;
    public static final int h5showFial = 6;
    public static final int beginDownLoad = 7;
    public static final int h5cancel = 8;
    public static final String preloadingSuc = "preloading success";
    public static final String preloadingFail = "preloading failed";
    public static final String beginPlayVidos = "begin playing video";
    public static final String playEnd = "video played to the end";
    public static final String showQpsuc = "interstitial shown";
    public static final String showQpFail = "interstitial failed";
    public static final String beginDownloading = "interstitial clicked, download begins";
    public static final String cancelQp = "interstitial closed";

    /**
     * The SDK's hidden strings are given back as they are: nothing decodes them.
     */
    public static String getDecode(String s) {
        return s;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
