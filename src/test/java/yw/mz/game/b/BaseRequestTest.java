/*
 * Robolectric tests for the request base class. A subclass wires both listeners and the common
 * parameters. The first test drives a POST and a GET against the local server and checks the
 * signed app id, the package name and a dvi holding only android_id. The second test shows which
 * dvi keys each Setting produces, and that GPS fields appear once a location is simulated.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yw.mz.game.b.TestHost.serverGot;
import static yw.mz.game.b.TestHost.waitFor;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.base.common.net.CommonRequestParams;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.setting.Setting;
import com.mobvista.msdk.setting.SettingManager;
import com.obsadex.a.a.BaseRequest;
import com.obsadex.a.a.h;
import com.obsadex.a.a.i;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yw.mz.game.b.util.constant;

/** A caller's BaseRequest sends the shared parameters; dvi follows the Setting flags. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    /**
     * Opens up BaseRequest's protected fields. The constructor fills postParams through
     * addCommonParams, so each instance captures the SDK state at construction; that is why the
     * second test builds a fresh Request after every change.
     */
    static class Request extends BaseRequest {
        /**
         * Each listener call appends a tagged string, so the test can tell POST from GET answers
         * and successes from failures.
         */
        final List<String> got = new ArrayList<>();

        Request(Context context, String url) {
            super(context);
            this.url = url;
            postParams = new CommonRequestParams();
            addCommonParams(postParams);
            postListener = new h() {
                public void onSuccess(String result) { got.add("post " + result); }
                public void onFailed(String error) { got.add("post failed " + error); }
            };
            getListener = new i() {
                public void onSuccess(String result) { got.add("get " + result); }
                public void onFailed(String error) { got.add("get failed " + error); }
            };
        }

        /**
         * Queues both messages on the base class's handler; the answers come back asynchronously,
         * hence the waitFor on the size of got.
         */
        void send() {
            handler.sendEmptyMessage(postWhat);
            handler.sendEmptyMessage(getWhat);
        }

        /**
         * Finds the dvi pair in the query string, URL-decodes it, Base64-decodes that (flag 0 is
         * Base64.DEFAULT) and parses the JSON; returns null when the parameters carry no dvi at
         * all.
         */
        JSONObject dvi() throws Exception {
            for (String pair : postParams.toQuery().split("&")) {
                if (pair.startsWith("dvi=")) {
                    return new JSONObject(new String(Base64.decode(URLDecoder.decode(pair.substring(4), "UTF-8"), 0)));
                }
            }
            return null;
        }
    }

    @Test
    public void postsCommonParamsAndGetsUrl() throws Exception {
        Activity activity = TestHost.start((Integer) null);
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        sdk.init(sdk.getMVConfigurationMap("key1", "app1"), activity.getApplication());
        // With this Setting the dvi built later holds the single key android_id, as the last
        // asserts check.
        SettingManager.getInstance().addSetting("app1", new Setting(0, 1, 0));
        com.obsadex.a_2.c = constant.adServerUrl + "/post";
        Request request = new Request(activity, constant.adServerUrl + "/get");
        request.send();
        waitFor("both answers reach the listeners", () -> request.got.size() == 2);

        assertTrue(request.got.containsAll(List.of("post {\"state\":true}", "get {\"state\":true}")));
        // The expected sign is the MD5 of the app id followed by the app key, as 32 lowercase hex
        // digits; %032x keeps leading zeros that BigInteger.toString would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("app1key1".getBytes())));
        assertTrue(serverGot("/post", "app_id=app1&sign=" + md5 + "&platform=1"));
        assertTrue(serverGot("/post", "package_name=" + activity.getPackageName()));
        // The empty part matches every request on the path, so this asserts exactly one GET
        // reached /get.
        assertEquals(1L, TestHost.count("/get", ""));
        JSONObject dvi = request.dvi();
        assertEquals(1, dvi.length());
        assertTrue(dvi.has("android_id"));
    }

    @Test
    public void dviFollowsTheSettingFlags() throws Exception {
        Activity activity = TestHost.start((Integer) null);
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        sdk.init(sdk.getMVConfigurationMap("key2", "app2"), activity.getApplication());
        // Before any Setting is added for app2, the common params carry no dvi, so dvi() returns
        // null.
        assertNull("no setting: no dvi", new Request(activity, "").dvi());

        // With this Setting and no location fix yet, dvi holds only imei and mac.
        SettingManager.getInstance().addSetting("app2", new Setting(1, 0, 1));
        assertEquals("no location yet", List.of("imei", "mac"), keys(new Request(activity, "").dvi()));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        // The Robolectric shadow enables GPS and feeds the fix, so a Request built afterwards
        // includes lat, lng and gps_type.
        LocationManager manager = activity.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        JSONObject dvi = new Request(activity, "").dvi();
        // The coordinates are stored as strings in dvi, so they are compared as text.
        assertEquals("31.2", dvi.getString("lat"));
        assertEquals("121.5", dvi.getString("lng"));
        assertEquals(LocationManager.GPS_PROVIDER, dvi.getString("gps_type"));
        assertFalse(dvi.has("android_id"));
    }

    private static List<String> keys(JSONObject json) {
        List<String> keys = new ArrayList<>();
        json.keys().forEachRemaining(keys::add);
        // A null comparator gives natural order; sorting makes the result independent of
        // JSONObject key order, so it can equal List.of("imei", "mac").
        keys.sort(null);
        return keys;
    }
}
