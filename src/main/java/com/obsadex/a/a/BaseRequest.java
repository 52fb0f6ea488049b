/*
 * Base for network requests. Subclasses set url, postParams and the listeners, then post a message
 * whose what equals getWhat or postWhat to handler, which builds a g and issues a GET or a POST.
 * The handler reads these shared protected fields when it runs, so they must be set before the
 * message is posted. addCommonParams adds app identity, a signature, device and app details and,
 * when the app's setting allows it, a Base64-encoded JSON of device identifiers and location.
 */
package com.obsadex.a.a;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mobvista.msdk.base.common.net.CommonRequestParams;
import com.mobvista.msdk.base.common.task.CommonTaskLoader;
import com.mobvista.msdk.base.controller.MVSDKContext;
import com.mobvista.msdk.base.utils.CommonBase64Util;
import com.mobvista.msdk.base.utils.CommonDeviceUtil;
import com.mobvista.msdk.base.utils.CommonMD5;
import com.mobvista.msdk.setting.Setting;
import com.mobvista.msdk.setting.SettingManager;

import org.json.JSONObject;

public abstract class BaseRequest {

    /**
     * Created in the constructor only when a context is given; otherwise it stays null.
     */
    protected CommonTaskLoader taskLoader;

    protected String url;
    protected CommonRequestParams getParams;
    protected CommonRequestParams postParams;

    protected h postListener;
    protected i getListener;
    protected Context context;

    /**
     * Message codes that the handler dispatches on: 0 starts a GET of url and 1 starts a POST.
     */
    protected int getWhat = 0;
    protected int postWhat = 1;
    /**
     * Bound to the main looper, so each request starts on the main thread no matter which thread
     * posts the message.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == getWhat) {
                // A GET needs a context and a non-empty url; otherwise the message is dropped
                // silently. It sends a fresh, empty parameter set, not getParams.
                if (context != null) {
                    g request = new g(context);
                    if (request != null && !TextUtils.isEmpty(url)) {
                        request.get(url, new CommonRequestParams(), getListener);
                    }
                }

            } else if (msg.what == postWhat) {
                // The POST branch has no context check. It sends postParams to com.obsadex.a_2.c
                // and does not use url.
                g request = new g(context);
                if (request != null) {
                    request.post(com.obsadex.a_2.c, postParams, postListener);
                }
            }
        }
    };

    public BaseRequest(Context context) {
        this.context = context;
        // taskLoader is always null at this point in a new object, so only the context test
        // decides whether a loader is created.
        if (taskLoader == null && context != null) {
            taskLoader = new CommonTaskLoader(context);
        }
    }



    protected void addCommonParams(CommonRequestParams params) {
        params.add("app_id", MVSDKContext.getInstance().getAppId());
        // The sign is the MD5 of the app id followed directly by the app key; for example, id "12"
        // and key "ab" hash the string "12ab".
        params.add("sign", CommonMD5.getMD5(MVSDKContext.getInstance().getAppId() + MVSDKContext.getInstance().getAppKey()));
        params.add("platform", "1");
        params.add("os_version", Build.VERSION.RELEASE);
        params.add("package_name", CommonDeviceUtil.getPackageName(context));
        params.add("app_version_name", CommonDeviceUtil.getVersionName(context));
        // Numeric values become strings by appending "".
        params.add("app_version_code", CommonDeviceUtil.getVersionCode(context)+"");
        params.add("orientation", CommonDeviceUtil.orientation(context)+"");
        params.add("model", CommonDeviceUtil.getModel());
        params.add("brand", CommonDeviceUtil.getPhoneBrand());
        params.add("gaid", CommonDeviceUtil.getGoogleAdId());
        params.add("mnc", CommonDeviceUtil.getMNC(context));
        params.add("mcc", CommonDeviceUtil.getMCC(context));
        params.add("network_type", CommonDeviceUtil.getNetworkType(context)+"");
        params.add("language", CommonDeviceUtil.getLanguage(context));
        params.add("timezone", CommonDeviceUtil.getTimeZone());
        params.add("useragent", CommonDeviceUtil.getDefaultUserAgent_UI());
        params.add("sdk_version", "MAL_8.3.3");
        params.add("gp_version", CommonDeviceUtil.getGoogleVersion(context));
        // Width and height are joined by "x"; for example, 1080 and 1920 give "1080x1920".
        params.add("screen_size", CommonDeviceUtil.getDisplayW(context)+"x"+CommonDeviceUtil.getDisplayH(context));

        // Device info allowed by the app's setting, sent as Base64-encoded JSON
        Setting setting = SettingManager.getInstance().getSettingByAppId(MVSDKContext.getInstance().getAppId());
        // If the app id has no setting, no dvi parameter is added.
        if (setting != null) {
            JSONObject dvi = new JSONObject();
            try {
                // Each group is included only when its flag equals exactly 1; any other value
                // leaves that group out.
                if (setting.getUpmi() == 1) {
                    dvi.put("imei", CommonDeviceUtil.getIMEI(context));
                    dvi.put("mac", CommonDeviceUtil.getMacAddress(context));
                }
                if (setting.getUpaid() == 1) {
                    dvi.put("android_id", CommonDeviceUtil.getAndroidID(context));
                }
                if (setting.getUplc() == 1) {
                    Location location = MVSDKContext.getInstance().getLocation();
                    // Location fields are added only when a location is available, and the
                    // provider name is sent as gps_type.
                    if (location != null) {
                        String lat = location.getLatitude() + "";
                        String lng = location.getLongitude() + "";
                        String t = location.getTime() + "";
                        String acc = location.getAccuracy() + "";
                        String type = location.getProvider();

                        dvi.put("lat", lat);
                        dvi.put("lng", lng);
                        dvi.put("gpst", t);
                        dvi.put("gps_accuracy", acc);
                        dvi.put("gps_type", type);
                    }
                }

                // dvi is still added when every flag is off, because an empty JSONObject prints
                // "{}", which is not empty.
                String dviStr = dvi.toString();
                if (!TextUtils.isEmpty(dviStr)) {
                    String dviString = CommonBase64Util.newBase64Encode(dviStr);
                    if (!TextUtils.isEmpty(dviString)) {
                        params.add("dvi", dviString);
                    }
                }


            } catch (Exception e) {
                // An exception here is printed and swallowed; the parameters added earlier remain,
                // and dvi is left out.
                e.printStackTrace();
            }


        }
    }
}
