// Working replacement of Mobvista's CommonDeviceUtil (stubs/).
package com.mobvista.msdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/** Device values read from Android; "" (or -1/0 for ints) on failure. */
@SuppressWarnings("deprecation")
public class CommonDeviceUtil {

    public static String getPackageName(Context context) {
        try {
            return nz(context.getPackageName());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return nz(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The Configuration orientation (ORIENTATION_PORTRAIT / ORIENTATION_LANDSCAPE ...). */
    public static int orientation(Context context) {
        try {
            return context.getResources().getConfiguration().orientation;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getModel() {
        return nz(Build.MODEL);
    }

    public static String getPhoneBrand() {
        return nz(Build.BRAND);
    }

    /** No Google Play services here, so no advertising id. */
    public static String getGoogleAdId() {
        return "";
    }

    public static String getMCC(Context context) {
        String op = networkOperator(context);
        return op.length() >= 3 ? op.substring(0, 3) : "";
    }

    public static String getMNC(Context context) {
        String op = networkOperator(context);
        return op.length() > 3 ? op.substring(3) : "";
    }

    /** The active NetworkInfo's type, or -1. */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info == null ? -1 : info.getType();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Language code of the context's configuration locale, e.g. "en". */
    public static String getLanguage(Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            return locale == null ? "" : nz(locale.getLanguage());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTimeZone() {
        try {
            return nz(TimeZone.getDefault().getID());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDefaultUserAgent_UI() {
        try {
            return nz(System.getProperty("http.agent"));
        } catch (Exception e) {
            return "";
        }
    }

    /** versionName of the Play Store package, "" if absent. */
    public static String getGoogleVersion(Context context) {
        try {
            return nz(context.getPackageManager().getPackageInfo("com.android.vending", 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    public static int getDisplayW(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getDisplayH(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return nz(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return nz(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        try {
            return nz(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    private static String networkOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return nz(tm.getNetworkOperator());
        } catch (Exception e) {
            return "";
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
